/*
 * Handles the cancel dialog's bench button. It logs the positive choice with the current fragment
 * type, finishes the cashier page, then opens the portal app.
 */
package com.alipay.m.cashier.ui.activity;

import android.content.DialogInterface;

import com.alipay.m.cashier.ui.logging.CashierBehaviorLogger;
import com.alipay.m.cashier.util.CashierNavigator;

class ExitCashierListener implements DialogInterface.OnClickListener {
    final CashierProcessActivity activity;

    ExitCashierListener(CashierProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CashierBehaviorLogger.logProcessBackDialogPositive(activity.getFragmentType());
        activity.finish();
        CashierNavigator.openPortalApp();
    }

}
