/*
 * Base for order queries: it holds the preorder response whose outTradeNo and type subclasses use.
 * Building the request, sending it in execute and mapping the reply in toResponse are left to
 * subclasses.
 */
package com.alipay.m.cashier.service.query;

import com.alipay.m.cashier.extservice.model.CashierOrderAndPayResponse;
import com.alipay.m.cashier.extservice.model.CashierPreorderResponse;

public abstract class QueryStrategy {
    CashierPreorderResponse preorderResponse;

    public QueryStrategy(CashierPreorderResponse preorderResponse) {
        this.preorderResponse = preorderResponse;
    }

    protected abstract CashierOrderAndPayResponse toResponse(Object o);

    protected abstract Object buildRequest();


    public abstract CashierOrderAndPayResponse execute();
}
