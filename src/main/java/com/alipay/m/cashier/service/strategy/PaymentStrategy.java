/*
 * Base for the payment strategies: holds the preorder response and OTP data given at construction
 * and leaves request building, result conversion and execution to subclasses.
 */
package com.alipay.m.cashier.service.strategy;

import com.alipay.m.cashier.biz.model.OtpData;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayResponse;
import com.alipay.m.cashier.extservice.model.CashierPreorderResponse;

/**
 * 支付策略的基类
 * 
 */
public abstract class PaymentStrategy {

	/** 收银台预下单响应 */
	CashierPreorderResponse	response;
	/** 动态码对象 */
	OtpData				otpData;

	/**
	 * Both are stored as given, without null checks, in package-private fields that subclasses
	 * read directly.
	 */
	public PaymentStrategy(CashierPreorderResponse response, OtpData otpData) {
		this.response = response;
		this.otpData = otpData;
	}

	/** 
	 * 构建请求对象
	 */
	protected abstract Object buildRequest();

	/** 
	 * 转换请求结果对象
	 */
	protected abstract CashierOrderAndPayResponse convertResult(Object response);

	/**
	 * 执行支付
	 */
	public abstract CashierOrderAndPayResponse execute();
}
