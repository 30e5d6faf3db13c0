/*
 * Micro-application that brings up the preorder cashier screen each time the framework starts or
 * restarts it, while create, stop and destroy do nothing. The screen is launched through the
 * framework's micro-application context, with the intent aimed at the activity class using the
 * merchant application's base context.
 */
package com.alipay.m.cashier.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.alipay.m.cashier.ui.activity.CashierPreorderActivity;
import com.alipay.m.infrastructure.AlipayMerchantApplication;
import com.alipay.mobile.framework.app.ActivityApplication;

/**
 * 收银.
 *
 */

public class CashierApp extends ActivityApplication {

    protected static final String TAG = "CashierApp";

    /**
     * Static and public, so any code in the process can read or replace it; nothing in this class
     * sets it.
     */
    public static Parcelable sharedParcelable;

    @Override
    public String getEntryClassName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle params) {

    }

    @Override
    protected void onStart() {
        startCashierActivity();
    }

    @Override
    protected void onRestart(Bundle params) {
        startCashierActivity();
    }

    @Override
    protected void onStop() {

    }

    @Override
    protected void onDestroy(Bundle params) {
    }

    private void startCashierActivity(){
        Intent intent = new Intent();
        intent.setClass(AlipayMerchantApplication.getInstance().getBaseContext(), CashierPreorderActivity.class);
        getMicroApplicationContext().startActivity(this, intent);
    }

}
