/*
 * Works out how many pay channels are available and whether the sound wave channel (value 2)
 * applies. It also saves that choice to a Bundle and restores it, and it records or removes trades
 * through PayChannelAccesser.
 */
package com.alipay.m.cashier.ui.logging;

import android.os.Bundle;

import com.alipay.m.infrastructure.setting.PayChannelAccesser;

import java.util.List;

public class PayChannelController {
    private static final String KEY_IS_SOUND_WAVE = "PayChannelControllerisSoundWave";
    private static final String KEY_SIZE = "PayChannelControllersize";
    private static final String LOG_TAG = "PayChannelController";
    private int channelCount;
    private boolean soundWaveSelected;

    public void refreshChannels() {
        // The channel list is fetched twice: once for the count and once for the entries.
        this.channelCount = PayChannelAccesser.availableChannelList().size();
        List<Integer> channels = PayChannelAccesser.availableChannelList();
        // With a single channel, that channel decides the flag. Otherwise the channel currently
        // selected in PayChannelAccesser decides it.
        if (getChannelCount() == 1) {
            this.soundWaveSelected = channels.get(0) == 2;
        } else {
            this.soundWaveSelected = PayChannelAccesser.getPayChannel() == 2;
        }
    }

    public int getChannelCount() {
        return this.channelCount;
    }

    public boolean isSoundWave() {
        return this.soundWaveSelected;
    }

    public void saveState(Bundle outState) {
        outState.putInt(KEY_SIZE, this.channelCount);
        outState.putBoolean(KEY_IS_SOUND_WAVE, this.soundWaveSelected);
    }

    /**
     * If the keys are missing, Bundle's defaults apply, giving a count of 0 and false.
     */
    public void restoreState(Bundle inState) {
        this.channelCount = inState.getInt(KEY_SIZE);
        this.soundWaveSelected = inState.getBoolean(KEY_IS_SOUND_WAVE);
    }

    /**
     * Registers the trade under the given channel and marks it successful straight away.
     */
    public static void startTrade(String outTradeNo, int payChannel) {
        PayChannelAccesser.startTrading(outTradeNo, payChannel);
        PayChannelAccesser.tradeSuccess(outTradeNo);
    }

    public static void removeTrade(String outTradeNo) {
        PayChannelAccesser.removeTrade(outTradeNo);
    }
}
