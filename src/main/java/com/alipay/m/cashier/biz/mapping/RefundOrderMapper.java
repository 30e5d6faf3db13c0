/*
 * Maps a refund request to the order-refund gateway method, sending the common fields plus the
 * refund request number, trade number, amount, reason and password.
 */
package com.alipay.m.cashier.biz.mapping;

import com.alipay.m.cashier.biz.model.BaseRequest;
import com.alipay.m.cashier.biz.model.RefundRequest;
import com.alipay.m.cashier.rpc.model.BaseMobileRequest;
import com.alipay.m.cashier.rpc.model.RefundOrderMobileRequest;

/**
 * 退款.
 */

public class RefundOrderMapper extends BaseRequestMapper implements RequestMapper {

    @Override
    public BaseMobileRequest toMobileRequest(BaseRequest bizRequest) {
        return buildRequest(bizRequest);
    }

    public RefundOrderMobileRequest buildRequest(BaseRequest bizRequest) {
        RefundOrderMobileRequest rpcRequest = new RefundOrderMobileRequest();
        fillCommonFields(rpcRequest, bizRequest);

        // Unchecked cast: callers must pass only a request that supports has accepted, or a
        // ClassCastException is thrown.
        RefundRequest refundRequest = (RefundRequest) bizRequest;
        rpcRequest.setOutRequestNo(refundRequest.getOutRequestNo());
        rpcRequest.setTradeNo(refundRequest.getTradeNo());
        rpcRequest.setAmount(refundRequest.getAmount());
        rpcRequest.setRefundReason(refundRequest.getRefundReason());
        rpcRequest.setPassword(refundRequest.getPassword());

        return rpcRequest;
    }

    @Override
    public boolean supports(BaseRequest bizRequest) {
        // Matches any RefundRequest without looking at its fields, so an incomplete refund is
        // still mapped and sent.
        return (bizRequest instanceof RefundRequest);
    }

    @Override
    public String getMethodName() {
        return "alipay.acquire.order.refund";
    }
}
