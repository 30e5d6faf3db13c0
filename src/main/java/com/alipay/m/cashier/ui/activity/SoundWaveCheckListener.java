/*
 * Switches the waiting fragment whenever the toggle's checked state changes: checked shows
 * soundwave and unchecked shows the QR code. Each switch also re-enables the cancel dialog on
 * back.
 */
package com.alipay.m.cashier.ui.activity;

import android.widget.CompoundButton;

import com.alipay.mobile.common.logging.LogCatLog;

class SoundWaveCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CashierProcessActivity activity;

    SoundWaveCheckListener(CashierProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        LogCatLog.d("DataController", "onCheckedChanged");
        activity.showFragment(isChecked);

    }

}
