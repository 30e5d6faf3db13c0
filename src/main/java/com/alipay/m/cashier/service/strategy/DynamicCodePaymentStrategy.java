/*
 * Variant of OrderPaymentStrategy that keeps its execute and convertResult but builds the request
 * differently.
 */
package com.alipay.m.cashier.service.strategy;

import com.alipay.m.cashier.biz.model.OrderPaymentRequest;
import com.alipay.m.cashier.biz.model.OtpData;
import com.alipay.m.cashier.extservice.model.CashierPreorderResponse;
import com.alipay.m.cashier.util.CashierRefectUtil;

/**
 * 动态码支付策略
 *
 */
public class DynamicCodePaymentStrategy extends OrderPaymentStrategy {

	public DynamicCodePaymentStrategy(CashierPreorderResponse response, OtpData otpData) {
		super(response, otpData);
	}

	@Override
	protected Object buildRequest() {
		OrderPaymentRequest request = new OrderPaymentRequest();
		request.setDynamicId(otpData.getData());
		request.setDynamicIdType(otpData.getType());
		// Rather than setting amount, memo and order numbers one by one as the parent does, this
		// applies setAllField with the preorder's original request and attaches that request too.
		CashierRefectUtil.setAllField(request, response.originalRequest);
		request.setOriginalRequest(response.originalRequest);
		return request;
	}
}
