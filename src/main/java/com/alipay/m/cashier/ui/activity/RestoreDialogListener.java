/*
 * Handles the restore dialog's button by opening the bill list for the preorder's order type. That
 * response was read from the intent before the dialog was shown.
 */
package com.alipay.m.cashier.ui.activity;

import android.content.DialogInterface;

import com.alipay.m.cashier.util.CashierNavigator;

class RestoreDialogListener implements DialogInterface.OnClickListener {

    final CashierProcessActivity activity;

    RestoreDialogListener(CashierProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CashierNavigator.openBillList(activity.preorderResponse.type, false);
    }
}
