/*
 * Starts and stops the waiting sound for one pay type through the shared SoundEffectPlayer. On
 * start it also warns with a toast when the network is unavailable.
 */
package com.alipay.m.cashier.ui.logging;

import com.alipay.m.cashier.util.CashierUiUtil;
import com.alipay.mobile.common.logging.LogCatLog;

public class WaitingController {
    public static final String TAG = "CashierWaitingController";
    private SoundEffectPlayer player;
    private int payType;

    /**
     * payType is used directly as the sound type, so only 0 and 2 map to an asset.
     */
    public WaitingController(int payType) {
        LogCatLog.d(TAG, "type=" + payType);
        this.payType = payType;
        this.player = SoundEffectPlayer.getInstance();
    }

    public void stop() {
        LogCatLog.d(TAG, "stop");
        this.player.stopSound();
    }

    public void start() {
        LogCatLog.d(TAG, "start");
        // Plays only once per type until resetPlayedTypes is called, so repeated starts stay
        // silent.
        this.player.playSound(this.payType);
        if (!CashierUiUtil.isNetworkAvailable()) {
            CashierUiUtil.showCenterToast("请检查网络！");
        }
    }
}
