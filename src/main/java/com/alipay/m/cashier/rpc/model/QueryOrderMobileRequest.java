/*
 * Common order request plus a trade number; RpcServiceManager also builds one after
 * create-and-pay, using the trade number that call returned.
 */
package com.alipay.m.cashier.rpc.model;

public class QueryOrderMobileRequest extends BaseMobileRequest {
    private String tradeNo;

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getTradeNo() {
        return tradeNo;
    }
}
