/*
 * Extends the common order request with a single trade number, set and read through plain
 * accessors.
 */
package com.alipay.m.cashier.rpc.model;

public class CancelOrderMobileRequest extends BaseMobileRequest{
    private String tradeNo;

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getTradeNo() {
        return tradeNo;
    }  
    
}
