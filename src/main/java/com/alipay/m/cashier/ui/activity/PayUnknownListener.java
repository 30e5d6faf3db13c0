/*
 * Handles the only button of the unknown-payment dialog. It logs with the fragment type and opens
 * the bill list for the preorder's order type; the cashier page itself is not finished.
 */
package com.alipay.m.cashier.ui.activity;

import android.content.DialogInterface;

import com.alipay.m.cashier.ui.logging.CashierBehaviorLogger;
import com.alipay.m.cashier.util.CashierNavigator;

class PayUnknownListener implements DialogInterface.OnClickListener {
    final CashierProcessActivity activity;

    PayUnknownListener(CashierProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CashierBehaviorLogger.logProcessBackDialogNegative(activity.getFragmentType());
        CashierNavigator.openBillList(activity.preorderResponse.type, false);

    }
}
