/*
 * Callbacks PayController makes on the UI side as an order moves through sent, accepted, finished
 * or unknown.
 */
package com.alipay.m.cashier.ui.logging;

import com.alipay.m.cashier.extservice.model.CashierOrderAndPayResponse;

public interface PayStateListener {
    void onOrderAndPay();

    void onPayAccept(CashierOrderAndPayResponse cashierOrderAndPayResponse);

    void onPayFinish(CashierOrderAndPayResponse cashierOrderAndPayResponse);

    void onPayUnknown();
}
