/*
 * Carries the outcome of a cashier call: a numeric result, error code, error message, display
 * message and external trade number, all as public fields.
 */
package com.alipay.m.cashier.extservice.model;

/**
 * 收银台对外响应基类。result 取 BaseResponse 的 FAIL/SUCCESS/UNKNOW 等值。
 */
public class CashierBaseResponse {
	public int result;
	public String errorCode;
	public String errorMsg;
	public String displayMsg;
	public String outTradeNo;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
}
