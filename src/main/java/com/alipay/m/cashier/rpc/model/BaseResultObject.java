/*
 * Result fields shared by every order RPC: a result code, the merchant order number, detail error
 * code and description, and a message fit to show the user directly.
 */
package com.alipay.m.cashier.rpc.model;

public class BaseResultObject {

    /** 操作结果码 */
    private String resultCode;
    
    /** 商户平台订单号 */
    private String outTradeNo;

    /** 错误明细码 */
    private String detailErrorCode;

    /** 错误明细描述 */
    private String detailErrorDesc;

    /** 可以直接展示给用户的错误信息 */
    private String displayMessage;

    /**
     * RpcServiceManager compares this with BEYOND_PER_RECEIPT_RESTRICTION after a pre-create to
     * decide whether to query upgrade limit levels.
     */
    public String getDetailErrorCode() {
        return detailErrorCode;
    }

    public String getDetailErrorDesc() {
        return detailErrorDesc;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    /**
     * RpcServiceManager treats only an exact SUCCESS here as the trigger for follow-up queries
     * after query and create-and-pay.
     */
    public String getResultCode() {
        return resultCode;
    }

    public void setDetailErrorCode(String detailErrorCode) {
        this.detailErrorCode = detailErrorCode;
    }

    public void setDetailErrorDesc(String detailErrorDesc) {
        this.detailErrorDesc = detailErrorDesc;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    
}
