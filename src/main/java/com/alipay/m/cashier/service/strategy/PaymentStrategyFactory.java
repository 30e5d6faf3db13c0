/*
 * Picks a payment strategy from the preorder response type: ORDER_H5 gives
 * DynamicCodePaymentStrategy, ORDER_SELF gives OrderPaymentStrategy, ORDER_DTX gives
 * CreateOrderStrategy.
 */
package com.alipay.m.cashier.service.strategy;

import com.alipay.m.cashier.biz.model.OtpData;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayRequest;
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
		if (response.type == CashierOrderAndPayRequest.ORDER_H5) { 
			return new DynamicCodePaymentStrategy(response, otpData);
			//订单支付
		} else if (response.type == CashierOrderAndPayRequest.ORDER_SELF) {
			return new OrderPaymentStrategy(response, otpData);
			//创建并支付
		} else if (response.type == CashierOrderAndPayRequest.ORDER_DTX) {
			return new CreateOrderStrategy(response, otpData);
		}
		// Any other type yields null, which TradeService turns into a null result for the
		// callback.
		return null;
	}
}
