package com.alipay.m.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the merchant platform's dialog helper, on the platform AlertDialog and
 * ProgressDialog. A null title, message or button text leaves that part out.
 */
public class DialogHelper {
    private final Activity activity;
    private ProgressDialog progressDialog;

    public DialogHelper(Activity activity) {
        this.activity = activity;
    }

    public void alert(String title, String msg, String positive, DialogInterface.OnClickListener positiveListener,
                      String negative, DialogInterface.OnClickListener negativeListener) {
        alert(title, msg, positive, positiveListener, negative, negativeListener, true, null, true, false);
    }

    /**
     * contentView goes under the message; canceledOnTouchOutside closes it on a tap outside;
     * messageCentered centres the message text.
     */
    public void alert(String title, String msg, String positive, DialogInterface.OnClickListener positiveListener,
                      String negative, DialogInterface.OnClickListener negativeListener, boolean cancelable,
                      View contentView, boolean canceledOnTouchOutside, boolean messageCentered) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(msg).setView(contentView)
                .setPositiveButton(positive, positiveListener).setNegativeButton(negative, negativeListener)
                .setCancelable(cancelable).create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
        if (messageCentered) {
            ((TextView) dialog.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
        }
    }

    public void showProgressDialog(String msg, boolean cancelable, DialogInterface.OnCancelListener cancelListener,
                                   boolean showSpinner) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(cancelable);
        progressDialog.setOnCancelListener(cancelListener);
        progressDialog.show();
        if (!showSpinner) {
            progressDialog.findViewById(android.R.id.progress).setVisibility(View.GONE);
        }
    }

    public void dismissProgressDialog() {
        progressDialog.dismiss();
    }
}
