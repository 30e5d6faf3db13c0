/*
 * Result type that adds a trade number and a retry flag to the common result fields.
 */
package com.alipay.m.cashier.rpc.model;

public class CancelOrderResultObject extends BaseResultObject {
    // 支付宝交易号
    private String tradeNo;
    // 是否需要重试撤销操作（Y or N）
    private String retryFlag = "Y";
    
    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    /**
     * The field starts as Y, so it reads Y until this setter replaces it, including with null.
     */
    public void setRetryFlag(String retryFlag) {
        this.retryFlag = retryFlag;
    }

    public String getRetryFlag() {
        return retryFlag;
    }
}
