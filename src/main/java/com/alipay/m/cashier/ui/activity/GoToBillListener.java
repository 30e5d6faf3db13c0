/*
 * Handles the cancel dialog's bill button. It logs the negative choice with the fragment type and
 * opens the bill list for the preorder's order type, without finishing the cashier page.
 */
package com.alipay.m.cashier.ui.activity;

import android.content.DialogInterface;

import com.alipay.m.cashier.ui.logging.CashierBehaviorLogger;
import com.alipay.m.cashier.util.CashierNavigator;

class GoToBillListener implements DialogInterface.OnClickListener {
    final CashierProcessActivity activity;

    GoToBillListener(CashierProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CashierBehaviorLogger.logProcessBackDialogNegative(activity.getFragmentType());
        CashierNavigator.openBillList(activity.preorderResponse.type, false);
    }

}
