/*
 * Pays an order through PaymentServiceImpl using the OTP code plus amount, memo and order numbers
 * from the preorder response, then converts the PayResponse into a CashierOrderAndPayResponse.
 * execute runs buildRequest, the pay call and convertResult in that order, and
 * DynamicCodePaymentStrategy reuses all of it except buildRequest.
 */
package com.alipay.m.cashier.service.strategy;

import com.alipay.m.cashier.biz.PaymentServiceImpl;
import com.alipay.m.cashier.biz.model.BaseResponse;
import com.alipay.m.cashier.biz.model.OrderPaymentRequest;
import com.alipay.m.cashier.biz.model.OtpData;
import com.alipay.m.cashier.biz.model.PayResponse;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayResponse;
import com.alipay.m.cashier.extservice.model.CashierPreorderResponse;

/**
 * 下单支付策略
 * 
 */
public class OrderPaymentStrategy extends PaymentStrategy {

	public OrderPaymentStrategy(CashierPreorderResponse response, OtpData otpData) {
		super(response, otpData);
	}

	/**
	 * 构建请求对象
	 */
	@Override
	protected Object buildRequest() {
		OrderPaymentRequest request = new OrderPaymentRequest();
		request.setDynamicId(otpData.getData());
		request.setDynamicIdType(otpData.getType());
		request.setTotalFee(response.amount);
		request.setBody(response.memo);
		request.setMerchantOrderNo(response.merchantOrderNo);
		request.setOutTradeNo(response.outTradeNo);
		return request;
	}

	@Override
	protected CashierOrderAndPayResponse convertResult(Object payObj) {
		PayResponse payResponse = (PayResponse) payObj;
		CashierOrderAndPayResponse response = new CashierOrderAndPayResponse();

		response.result = payResponse.getResult();
		response.errorCode = payResponse.getDetailErrorCode();
		response.errorMsg = payResponse.getDetailErrorDesc();
		response.displayMsg = payResponse.getDisplayMessage();
		response.payerName = payResponse.getPayerName();
		response.payAmount = payResponse.getAmount();
		// outTradeNo is echoed from the preorder response, while trade number and amount come from
		// the pay reply.
		response.outTradeNo = this.response.outTradeNo;
		response.tradeNo = payResponse.getTradeNo();
		// 1 表示支付成功
		if (response.getResult() == BaseResponse.SUCCESS) {
			// Discount info and quota alert are copied only on success; otherwise they keep their
			// defaults, and quotaAlert maps true to 1 and false to 0.
			response.discountInfo = payResponse.getDiscountInfo();
			response.quotaAlert = payResponse.isQuotaAlert() ? 1 : 0;
		}
		response.type = this.response.type;
		return response;
	}

	@Override
	public CashierOrderAndPayResponse execute() {
		OrderPaymentRequest requestObject = (OrderPaymentRequest)buildRequest();
		PayResponse payResponse = PaymentServiceImpl.getInstance().pay(requestObject);
		return convertResult(payResponse);
	}
}
