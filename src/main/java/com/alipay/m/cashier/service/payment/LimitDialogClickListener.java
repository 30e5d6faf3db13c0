/*
 * Handles the button of the limit alert that OrderPaymentCallback shows, by starting the contract
 * promotion flow through CashierNavigator. Neither the dialog nor the button index is used.
 */
package com.alipay.m.cashier.service.payment;

import android.content.DialogInterface;

import com.alipay.m.cashier.util.CashierNavigator;

class LimitDialogClickListener implements DialogInterface.OnClickListener {
    final OrderPaymentCallback owner;

    LimitDialogClickListener(OrderPaymentCallback parent) {
        owner = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CashierNavigator.applyForContractPromotion();
    }
}
