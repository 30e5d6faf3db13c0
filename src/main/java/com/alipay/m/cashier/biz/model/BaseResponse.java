/*
 * Common outcome fields of every cashier response: the numeric result, the raw result code it is
 * classified from, display and detail error texts, and the merchant order number.
 */
package com.alipay.m.cashier.biz.model;

/**
 * 响应基类
 */
public abstract class BaseResponse {
    /**
     * Values for result; an int field starts at 0, so a response whose result is never set reads
     * as FAIL.
     */
    public static final int FAIL = 0;
    public static final int SUCCESS = 1;
    public static final int UNKNOW = 2;
    public static final int ACCEPT = 4;
    public static final int SESSION_TIMEOUT = 5;

    protected String displayMessage;
    protected String detailErrorCode;
    protected String detailErrorDesc;
    /**
     * Raw gateway code kept alongside the numeric result derived from it.
     */
    protected String resultCode;
    protected int result;
    protected String  outTradeNo;
    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }
    public String getDisplayMessage() {
        return displayMessage;
    }

    public String getDetailErrorCode() {
        return detailErrorCode;
    }

    public String getDetailErrorDesc() {
        return detailErrorDesc;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setDetailErrorCode(String detailErrorCode) {
        this.detailErrorCode = detailErrorCode;
    }

    public void setDetailErrorDesc(String detailErrorDesc) {
        this.detailErrorDesc = detailErrorDesc;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }
}
