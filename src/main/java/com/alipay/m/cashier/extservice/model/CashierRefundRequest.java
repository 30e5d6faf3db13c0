/*
 * Holds the input of CashierService.refund: trade number, amount, reason and password, all strings
 * stored exactly as given.
 */
package com.alipay.m.cashier.extservice.model;

public class CashierRefundRequest {
	
    /**
     * 支付宝交易号
     */
    private String  tradeNo;
    /**
     * 退款金额
     */
    private String  amount;
    /**
     * 退款原因
     */
    private String  refundReason;
    /**
     * 加密密码
     */
    private String  password;

	public String getTradeNo() {
		return tradeNo;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getRefundReason() {
		return refundReason;
	}

	public void setRefundReason(String refundReason) {
		this.refundReason = refundReason;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	@Override
	public String toString() {
		// Prints all four fields, with tradeNo under the label outTradeNo.
		return "RefundRequest [outTradeNo=" + tradeNo + ", amount=" + amount
				+ ", refundReason=" + refundReason + ", password=" + password
				+ "]";
	}

}
