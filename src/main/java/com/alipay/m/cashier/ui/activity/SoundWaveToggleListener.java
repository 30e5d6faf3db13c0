/*
 * Logs the toggle's state on each click. CompoundButton flips before calling click listeners, so
 * the logged value is the new mode; the fragment swap is done by SoundWaveCheckListener.
 */
package com.alipay.m.cashier.ui.activity;

import android.view.View;

import com.alipay.m.cashier.ui.logging.CashierBehaviorLogger;

class SoundWaveToggleListener implements View.OnClickListener {
    final CashierProcessActivity activity;

    SoundWaveToggleListener(CashierProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CashierBehaviorLogger.logProcessCheckedChanged(activity.soundWaveToggle.isChecked());
    }

}
