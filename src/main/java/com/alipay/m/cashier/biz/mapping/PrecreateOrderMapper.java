/*
 * Maps an order request with no dynamic id to the precreate gateway method. It first copies the
 * common fields, then the order, buyer, seller, amount and royalty fields, and fixes the dynamic
 * id type and channel code. Its build method is also the base that the create-and-pay mapper
 * extends, since both produce the same mobile request class.
 */
package com.alipay.m.cashier.biz.mapping;

import com.alipay.m.cashier.biz.model.BaseRequest;
import com.alipay.m.cashier.biz.model.OrderPaymentRequest;
import com.alipay.m.cashier.rpc.model.BaseMobileRequest;
import com.alipay.m.cashier.rpc.model.CreateAndPaymentOrderMobileRequest;
import com.alipay.m.infrastructure.utils.StringUtil;

/**
 * 预下单.
 */
public class PrecreateOrderMapper extends BaseRequestMapper implements RequestMapper {

    @Override
    public BaseMobileRequest toMobileRequest(BaseRequest bizRequest) {
        return buildRequest(bizRequest);
    }

    /**
     * Casts without checking, so it assumes supports has already accepted an order request; any
     * other request type throws ClassCastException.
     */
    public CreateAndPaymentOrderMobileRequest buildRequest(BaseRequest bizRequest) {
        CreateAndPaymentOrderMobileRequest rpcRequest = new CreateAndPaymentOrderMobileRequest();
        fillCommonFields(rpcRequest, bizRequest);

        OrderPaymentRequest orderPaymentRequest = (OrderPaymentRequest) bizRequest;

        rpcRequest.setProductCode(orderPaymentRequest.getProductCode());
        rpcRequest.setOutTradeNo(orderPaymentRequest.getOutTradeNo());
        rpcRequest.setBuyerId(orderPaymentRequest.getBuyerId());
        rpcRequest.setBuyerEmail(orderPaymentRequest.getBuyerEmail());
        rpcRequest.setSellerId(orderPaymentRequest.getSellerId());
        rpcRequest.setSellerEmail(orderPaymentRequest.getSellerEmail());
        rpcRequest.setCurrency(orderPaymentRequest.getCurrency());

        rpcRequest.setTotalFee(orderPaymentRequest.getTotalFee());
        rpcRequest.setSubject(orderPaymentRequest.getSubject());
        rpcRequest.setBody(orderPaymentRequest.getBody());
        rpcRequest.setRoyaltyType(orderPaymentRequest.getRoyaltyType());
        rpcRequest.setRoyaltyParameters(orderPaymentRequest.getRoyaltyParameters());
        rpcRequest.setMemo(orderPaymentRequest.getMemo());

        rpcRequest.setDynamicIdType("QR_CODE");
        // For requests routed to this mapper the dynamic id is null or blank, since supports
        // rejects any other.
        rpcRequest.setDynamicId(orderPaymentRequest.getDynamicId());// 动态码

        rpcRequest.setMerchantOrderNo(orderPaymentRequest.getMerchantOrderNo());

        rpcRequest.setCreateChannel("AC0002000000020003");// 预下单

        rpcRequest.setTimeOutRules(orderPaymentRequest.getTimeOutRules());

        rpcRequest.setOriginalRequest(orderPaymentRequest.getOriginalRequest());

        return rpcRequest;
    }

    @Override
    public boolean supports(BaseRequest bizRequest) {
        // Accepts exactly the order requests the create-and-pay mapper rejects (null, empty or
        // blank dynamic id), so each order request matches one of the two.
        return (bizRequest instanceof OrderPaymentRequest) && StringUtil.isBlank(((OrderPaymentRequest)bizRequest).getDynamicId());
    }

    @Override
    public String getMethodName() {
        return "alipay.acquire.order.precreate";
    }
}
