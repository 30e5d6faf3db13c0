package com.alipay.mobile.framework.app;

import android.os.Bundle;

import com.alipay.mobile.framework.MicroApplicationContext;

/**
 * Stand-in for the merchant platform's app base class. MicroApplicationContext drives the
 * protected lifecycle hooks through the perform methods.
 */
public abstract class ActivityApplication {
    private MicroApplicationContext context;

    public abstract String getEntryClassName();

    protected abstract void onCreate(Bundle params);

    protected abstract void onStart();

    protected abstract void onRestart(Bundle params);

    protected abstract void onStop();

    protected abstract void onDestroy(Bundle params);

    public MicroApplicationContext getMicroApplicationContext() {
        return context;
    }

    /** Platform side: a first start, onCreate then onStart. */
    public final void performStart(MicroApplicationContext context, Bundle params) {
        this.context = context;
        onCreate(params);
        onStart();
    }

    /** Platform side: a start of the running app. */
    public final void performRestart(Bundle params) {
        onRestart(params);
    }

    /** Platform side: the app is finished, onStop then onDestroy. */
    public final void performFinish(Bundle params) {
        onStop();
        onDestroy(params);
    }
}
