package com.alipay.m.cashier.service.strategy;

import com.alipay.m.cashier.biz.model.OtpData;
import com.alipay.m.cashier.extservice.model.CashierPreorderResponse;

/**
 * 支付策略工厂类
 * 
 *
 */
public class PaymentStrategyFactory {

	/**
	 * 根据交易类型创建相应的策略
	 */
	public static PaymentStrategy create(CashierPreorderResponse response, OtpData otpData) {
		//动态码
		if (response.type == 1) { 
			return new DynamicCodePaymentStrategy(response, otpData);
			//订单支付
		} else if (response.type == 2) {
			return new OrderPaymentStrategy(response, otpData);
			//创建并支付
		} else if (response.type == 3) {
			return new CreateOrderStrategy(response, otpData);
		}
		// Any other type gives null, and TradeService then delivers a null result to the callback.
		return null;
	}
}
