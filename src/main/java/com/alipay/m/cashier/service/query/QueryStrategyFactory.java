package com.alipay.m.cashier.service.query;

import com.alipay.m.cashier.extservice.model.CashierPreorderResponse;

public class QueryStrategyFactory {

    public static QueryStrategy create(CashierPreorderResponse response) {
        // Picks the strategy by preorder type: 1 legacy trade, 2 trade, 3 fund order. Any other
        // type yields null, so callers must check.
        return response.type == 1 ? new LegacyTradeQueryStrategy(response) :
                response.type == 2 ? new TradeQueryStrategy(response) :
                        response.type == 3 ? new FundOrderQueryStrategy(response) :
                                null;
    }
}
