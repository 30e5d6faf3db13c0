/*
 * Dismisses the dialog it was built with on any click of the view it is attached to, which for the
 * preorder guide is the whole overlay.
 */
package com.alipay.m.cashier.ui.activity;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    final CashierPreorderActivity activity;
    final Dialog dialog;

    DialogDismissListener(CashierPreorderActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
