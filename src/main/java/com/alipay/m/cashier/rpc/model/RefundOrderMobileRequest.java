/*
 * Refund request that adds amount, request number, password, reason and trade number to the common
 * order fields. All are plain strings that RpcServiceManager passes straight to the refund RPC.
 */
package com.alipay.m.cashier.rpc.model;

public class RefundOrderMobileRequest extends BaseMobileRequest {
    private String amount;

    private String outRequestNo;

    /**
     * Kept as given and returned unchanged by getPassword; nothing in this class masks or clears
     * it.
     */
    private String password;

    private String refundReason;

    private String tradeNo;

    public String getAmount() {
        return amount;
    }

    public String getOutRequestNo() {
        return outRequestNo;
    }

    public String getPassword() {
        return password;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    /**
     * The amount is stored as given; this class checks no format or range.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setOutRequestNo(String outRequestNo) {
        this.outRequestNo = outRequestNo;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
