/*
 * Builds an order payment request from the cashier request's amount and memo, then hands off to
 * AgentRewardPayment, which looks up an agent ID and sends the pre-order. The orderRequest field
 * is shared state. AgentRewardPayment adds extend params to it and sends it, and both converters
 * read its order numbers and body when the reply arrives. ValidatedPaymentTask reuses this flow
 * with a different request builder.
 */
package com.alipay.m.cashier.service.payment;

import android.app.Activity;

import com.alipay.m.cashier.biz.model.OrderPaymentRequest;
import com.alipay.m.cashier.biz.model.PreOrderResponse;
import com.alipay.m.cashier.extservice.CashierServiceCallback;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayRequest;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayResponse;
import com.alipay.m.cashier.extservice.model.CashierPreorderResponse;
import com.alipay.m.cashier.util.CashierUiUtil;
import com.alipay.m.infrastructure.utils.UUIDUtil;

/**
 * The payment task that pre-orders the amount and memo of the cashier request.
 */
public class OrderPaymentTask extends CashierPaymentTask {

    /**
     * Filled by buildOrderPaymentRequest. It must be set before AgentRewardPayment runs and before
     * either converter reads it.
     */
    protected OrderPaymentRequest orderRequest;

    public OrderPaymentTask(Activity activity, CashierOrderAndPayRequest request, CashierServiceCallback callback) {
        super(activity, request, callback);
    }

    @Override
    protected Object buildRequest() {
        return buildOrderPaymentRequest();
    }

    protected OrderPaymentRequest buildOrderPaymentRequest() {
        orderRequest = new OrderPaymentRequest();
        orderRequest.setTotalFee(request.getAmount());
        orderRequest.setBody(request.getMemo());
        orderRequest.setMerchantOrderNo(UUIDUtil.getDateStartedUudiStr());
        // Reads the merchant order number set on the line above, so these two steps must stay in
        // this order.
        orderRequest.setOutTradeNo(CashierUiUtil.generateOutTradeNo(orderRequest.getMerchantOrderNo()));
        return orderRequest;
    }

    @Override
    public void prepare() {
        super.prepare();
        // This must run before the agent lookup, because AgentRewardPayment.sendPreOrder sends
        // parent.orderRequest. Null means the request was rejected and the caller already answered.
        if (buildOrderPaymentRequest() == null) {
            return;
        }
        AgentRewardPayment agentRewardPayment = new AgentRewardPayment(this);
        agentRewardPayment.loadSystemParameters();
    }

    @Override
    protected CashierPreorderResponse toPreOrderResponse(Object o) {
        PreOrderResponse preOrderResponse = (PreOrderResponse) o;
        CashierPreorderResponse response = new CashierPreorderResponse();
        response.result = preOrderResponse.getResult();
        response.errorCode = preOrderResponse.getDetailErrorCode();
        response.errorMsg = preOrderResponse.getDetailErrorDesc();
        // CashierUiUtil chooses the QR image URL from the whole response rather than from a single
        // copied field.
        response.qrUrl = CashierUiUtil.getPicUrlForDisplay(preOrderResponse);
        response.qrCode = preOrderResponse.getQrCode();
        response.type = request.getType();
        // H5 orders report the total fee parsed into orderRequest; every other type reports the
        // amount from the cashier request.
        if(response.type == CashierOrderAndPayRequest.ORDER_H5) {
            response.amount = orderRequest.getTotalFee();
        } else {
            response.amount = request.getAmount();
        }
        response.merchantOrderNo = orderRequest.getMerchantOrderNo();
        response.outTradeNo = orderRequest.getOutTradeNo();
        // Only ValidatedPaymentTask sets the original request (to the URL); this class's own
        // builder never sets it.
        response.originalRequest = orderRequest.getOriginalRequest();
        response.memo = orderRequest.getBody();
        return response;
    }

    @Override
    protected CashierOrderAndPayResponse toOrderAndPayResponse(Object o) {
        PreOrderResponse preOrderResponse = (PreOrderResponse) o;
        CashierOrderAndPayResponse response = new CashierOrderAndPayResponse();
        response.result = preOrderResponse.getResult();
        response.errorCode = preOrderResponse.getDetailErrorCode();
        response.errorMsg = preOrderResponse.getDetailErrorDesc();
        response.displayMsg = preOrderResponse.getDisplayMessage();
        // Flags the result as a pre-order reply for an outside caller. The 2000 path in
        // OrderPaymentCallback sets only the first flag.
        response.isPreOrder = 1;
        response.isForOutside = 1;
        return response;
    }
}
