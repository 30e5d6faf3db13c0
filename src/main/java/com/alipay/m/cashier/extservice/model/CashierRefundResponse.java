/*
 * Holds the refund outcome returned through CashierServiceCallback: the inherited result fields
 * plus the trade number, buyer identifiers and a fund-change value, all strings that are null
 * until set.
 */
package com.alipay.m.cashier.extservice.model;

public class CashierRefundResponse extends CashierBaseResponse {
	/**
	 * 支付宝交易号
	 */
	private String tradeNo;
	private String buyerLogonId;
	private String buyerUserId;
	private String fundChange;

	public String getTradeNo() {
		return tradeNo;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}

	public String getBuyerLogonId() {
		return buyerLogonId;
	}

	public void setBuyerLogonId(String buyerLogonId) {
		this.buyerLogonId = buyerLogonId;
	}

	public String getBuyerUserId() {
		return buyerUserId;
	}

	public void setBuyerUserId(String buyerUserId) {
		this.buyerUserId = buyerUserId;
	}

	public String getFundChange() {
		return fundChange;
	}

	public void setFundChange(String fundChange) {
		this.fundChange = fundChange;
	}

}
