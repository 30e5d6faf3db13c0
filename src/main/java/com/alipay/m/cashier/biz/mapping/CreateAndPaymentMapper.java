/*
 * Maps an order request that carries a dynamic id to the create-and-pay gateway method by reusing
 * the precreate mapping and overriding the fields that differ.
 */
package com.alipay.m.cashier.biz.mapping;

import com.alipay.m.cashier.biz.model.BaseRequest;
import com.alipay.m.cashier.biz.model.OrderPaymentRequest;
import com.alipay.m.cashier.rpc.model.BaseMobileRequest;
import com.alipay.m.cashier.rpc.model.CreateAndPaymentOrderMobileRequest;
import com.alipay.m.infrastructure.utils.StringUtil;

/**
 * 下单并支付.
 */
public class CreateAndPaymentMapper extends PrecreateOrderMapper {

    @Override
    public BaseMobileRequest toMobileRequest(BaseRequest bizRequest) {
        return buildRequest(bizRequest);
    }

    @Override
    public CreateAndPaymentOrderMobileRequest buildRequest(BaseRequest bizRequest) {
        CreateAndPaymentOrderMobileRequest rpcRequest = super.buildRequest(bizRequest);

        // Replaces the channel code set by the parent build.
        rpcRequest.setCreateChannel("AC0002000000020001");

        // Takes the dynamic id type from the request instead of the parent's fixed "QR_CODE"; the
        // dynamic id is then set again from the same request.
        rpcRequest.setDynamicIdType(((OrderPaymentRequest)bizRequest).getDynamicIdType());

        rpcRequest.setDynamicId(((OrderPaymentRequest)bizRequest).getDynamicId());

        return rpcRequest;
    }

    @Override
    public boolean supports(BaseRequest bizRequest) {
        return (bizRequest instanceof OrderPaymentRequest) && StringUtil.isNotBlank(((OrderPaymentRequest)bizRequest).getDynamicId());
    }

    @Override
    public String getMethodName() {
        return "alipay.acquire.order.createandpayment";
    }
}
