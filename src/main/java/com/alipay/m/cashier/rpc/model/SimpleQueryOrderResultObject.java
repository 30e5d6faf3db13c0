/*
 * Carries the result of an order query: amount, partner, buyer identity, trade number, status, the
 * upgrade flag and a list of fund bills, on top of whatever BaseResultObject holds. It only stores
 * and returns values; nothing is validated or derived.
 */
package com.alipay.m.cashier.rpc.model;

import java.util.List;

public class SimpleQueryOrderResultObject extends BaseResultObject {

	/**
	 * The amount is kept as text exactly as set; no parsing or formatting happens here.
	 */
	private String					totalFee;
	private String					partner;
	/**
	 * 支付宝登录号
	 */
	private String					buyerLogonId;
	/**
	 * 买家的真实姓名（相当于普通账户名）
	 */
	private String					buyerName;
	/**
	 * 买家支付宝账户ID
	 */
	private String					buyerUserId;
	/**
	 * 支付宝交易号
	 */
	private String					tradeNo;
	

	/**
	 * 交易状态
	 */
	private String					tradeStatus;

	/**
	 * 是否预授权升级为直连：
	 * true：升级；
	 */
	private boolean				upgradeNotify;

	
	/**
	 * Stays null until setFundBillList is called; the setter keeps the list reference it is given
	 * and the getter returns that same reference.
	 */
	private List<TradeFundBill>		fundBillList;
	
	/**
	 * Returns false until set, since a boolean field starts as false.
	 */
	public boolean isUpgradeNotify() {
		return upgradeNotify;
	}

	public void setUpgradeNotify(boolean upgradeNotify) {
		this.upgradeNotify = upgradeNotify;
	}


	public String getTotalFee() {
		return totalFee;
	}

	public void setTotalFee(String totalFee) {
		this.totalFee = totalFee;
	}

	public String getBuyerLogonId() {
		return buyerLogonId;
	}

	public String getBuyerName() {
		return buyerName;
	}

	public String getBuyerUserId() {
		return buyerUserId;
	}

	public String getPartner() {
		return partner;
	}

	public String getTradeNo() {
		return tradeNo;
	}

	public String getTradeStatus() {
		return tradeStatus;
	}

	public void setBuyerLogonId(String buyerLogonId) {
		this.buyerLogonId = buyerLogonId;
	}

	public void setBuyerName(String buyerName) {
		this.buyerName = buyerName;
	}

	public void setBuyerUserId(String buyerUserId) {
		this.buyerUserId = buyerUserId;
	}

	public void setPartner(String partner) {
		this.partner = partner;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}

	public void setTradeStatus(String tradeStatus) {
		this.tradeStatus = tradeStatus;
	}

	public List<TradeFundBill> getFundBillList() {
		return fundBillList;
	}

	public void setFundBillList(List<TradeFundBill> fundBillList) {
		this.fundBillList = fundBillList;
	}

}
