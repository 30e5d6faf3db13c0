/*
 * Adds nothing to TradeQueryStrategy, so ORDER_H5 queries build, send and map exactly as
 * ORDER_SELF ones do.
 */
package com.alipay.m.cashier.service.query;

import com.alipay.m.cashier.extservice.model.CashierPreorderResponse;

public class LegacyTradeQueryStrategy extends TradeQueryStrategy {

    public LegacyTradeQueryStrategy(CashierPreorderResponse response) {
        super(response);
    }
}
