/*
 * Maps a query request to the order-query gateway method, sending the common fields plus the trade
 * number.
 */
package com.alipay.m.cashier.biz.mapping;

import com.alipay.m.cashier.biz.model.BaseRequest;
import com.alipay.m.cashier.biz.model.QueryRequest;
import com.alipay.m.cashier.rpc.model.BaseMobileRequest;
import com.alipay.m.cashier.rpc.model.QueryOrderMobileRequest;

public class QueryOrderMapper extends BaseRequestMapper implements RequestMapper {
    @Override
    public BaseMobileRequest toMobileRequest(BaseRequest bizRequest) {
        return buildRequest(bizRequest);
    }

    /**
     * Casts without checking, so it must only be given a request that supports accepted.
     */
    public QueryOrderMobileRequest buildRequest(BaseRequest bizRequest) {
        QueryOrderMobileRequest rpcRequest = new QueryOrderMobileRequest();
        fillCommonFields(rpcRequest, bizRequest);
        rpcRequest.setTradeNo(((QueryRequest) bizRequest).getTradeNo());

        return rpcRequest;
    }

    @Override
    public boolean supports(BaseRequest bizRequest) {
        // Matches every QueryRequest regardless of content, including one whose trade number is
        // null.
        return bizRequest instanceof QueryRequest;
    }

    @Override
    public String getMethodName() {
        return "alipay.acquire.order.query";
    }
}
