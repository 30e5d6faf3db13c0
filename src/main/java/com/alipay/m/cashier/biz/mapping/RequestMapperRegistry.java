/*
 * Holds the four gateway mappers and returns the first one that accepts a request.
 */
package com.alipay.m.cashier.biz.mapping;

import com.alipay.m.cashier.biz.model.BaseRequest;
import com.alipay.m.cashier.rpc.model.BaseMobileRequest;

import java.util.ArrayList;
import java.util.List;

public class RequestMapperRegistry {
    private List<RequestMapper<? extends BaseMobileRequest>> mappers = new ArrayList<RequestMapper<? extends BaseMobileRequest>>();

    /**
     * Scans in insertion order and returns null when no mapper matches.
     */
    public RequestMapper<?> findMapper(BaseRequest bizRequest) {
        for (RequestMapper mapper : mappers) {
            if (mapper.supports(bizRequest)) {
                return mapper;
            }
        }

        return null;
    }

    public RequestMapperRegistry() {
        // The two order mappers split on whether the dynamic id is blank, so neither can shadow
        // the other even though they come first.
        mappers.add(new CreateAndPaymentMapper());
        mappers.add(new PrecreateOrderMapper());
        mappers.add(new QueryOrderMapper());
        mappers.add(new RefundOrderMapper());
    }
}
