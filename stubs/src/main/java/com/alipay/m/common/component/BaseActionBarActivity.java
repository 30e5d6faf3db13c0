package com.alipay.m.common.component;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;

import com.alipay.m.common.utils.DialogHelper;

/**
 * Stand-in for the merchant platform's screen base class: an action bar (the theme's platform one)
 * with home as up, dialogs, and a behaviour-log hook run when back is pressed.
 */
public class BaseActionBarActivity extends FragmentActivity {
    protected DialogHelper mDialogHelper = new DialogHelper(this);

    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar());
    }

    protected void setupActionBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /** Subclasses log the back press here. */
    protected void monitorLog() {
    }

    @Override
    public void onBackPressed() {
        monitorLog();
        super.onBackPressed();
    }

    public void alert(String title, String msg, String positive, DialogInterface.OnClickListener positiveListener,
                      String negative, DialogInterface.OnClickListener negativeListener) {
        mDialogHelper.alert(title, msg, positive, positiveListener, negative, negativeListener);
    }
}
