/*
 * Picks the query strategy from the preorder's type: ORDER_H5 gives LegacyTradeQueryStrategy,
 * ORDER_SELF gives TradeQueryStrategy and ORDER_DTX gives FundOrderQueryStrategy.
 */
package com.alipay.m.cashier.service.query;

import com.alipay.m.cashier.extservice.model.CashierOrderAndPayRequest;
import com.alipay.m.cashier.extservice.model.CashierPreorderResponse;

public class QueryStrategyFactory {

    public static QueryStrategy create(CashierPreorderResponse response) {
        // Any other type yields null, so callers must check before calling execute.
        return response.type == CashierOrderAndPayRequest.ORDER_H5 ? new LegacyTradeQueryStrategy(response) :
                response.type == CashierOrderAndPayRequest.ORDER_SELF ? new TradeQueryStrategy(response) :
                        response.type == CashierOrderAndPayRequest.ORDER_DTX ? new FundOrderQueryStrategy(response) :
                                null;
    }
}
