/*
 * Refund result adding buyer logon id, buyer user id, a fund change value and the trade number.
 * RpcServiceManager returns it from the refund call without changes or follow-up queries.
 */
package com.alipay.m.cashier.rpc.model;

public class RefundOrderResultObject extends BaseResultObject {
    private String buyerLogonId;

    private String buyerUserId;

    /**
     * Held as a string; nothing in the shown code parses or checks it.
     */
    private String fundChange;

    private String tradeNo;

    public String getBuyerLogonId() {
        return buyerLogonId;
    }

    public String getBuyerUserId() {
        return buyerUserId;
    }

    public String getFundChange() {
        return fundChange;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setBuyerLogonId(String buyerLogonId) {
        this.buyerLogonId = buyerLogonId;
    }

    public void setBuyerUserId(String buyerUserId) {
        this.buyerUserId = buyerUserId;
    }

    public void setFundChange(String fundChange) {
        this.fundChange = fundChange;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
