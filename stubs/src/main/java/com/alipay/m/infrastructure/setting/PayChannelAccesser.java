package com.alipay.m.infrastructure.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alipay.m.infrastructure.AlipayMerchantApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the merchant platform's pay channel settings, kept in SharedPreferences: the
 * channels the merchant may take payments through (0 QR code, 2 sound wave, ...) and the channel of
 * the last trade that succeeded.
 */
public class PayChannelAccesser {
    private static final String PREFS = "pay_channel";
    private static final String KEY_CHANNELS = "available_channels";
    private static final String KEY_PAY_CHANNEL = "pay_channel";
    private static final String TRADE_PREFIX = "trade_";

    private static SharedPreferences prefs() {
        return AlipayMerchantApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The available channel numbers; 0 and 2 unless the platform set others. */
    public static List<Integer> availableChannelList() {
        List<Integer> channels = new ArrayList<Integer>();
        for (String channel : TextUtils.split(prefs().getString(KEY_CHANNELS, "0,2"), ",")) {
            channels.add(Integer.valueOf(channel));
        }
        return channels;
    }

    /** Platform side: sets the available channels. */
    public static void setAvailableChannelList(List<Integer> channels) {
        prefs().edit().putString(KEY_CHANNELS, TextUtils.join(",", channels)).apply();
    }

    /** The channel of the last trade that succeeded; 0 (QR code) at first. */
    public static int getPayChannel() {
        return prefs().getInt(KEY_PAY_CHANNEL, 0);
    }

    public static void startTrading(String outTradeNo, int channel) {
        prefs().edit().putInt(TRADE_PREFIX + outTradeNo, channel).apply();
    }

    /** Makes the trade's channel the current one; an unknown trade changes nothing. */
    public static void tradeSuccess(String outTradeNo) {
        SharedPreferences prefs = prefs();
        if (prefs.contains(TRADE_PREFIX + outTradeNo)) {
            prefs.edit().putInt(KEY_PAY_CHANNEL, prefs.getInt(TRADE_PREFIX + outTradeNo, 0)).apply();
        }
    }

    public static void removeTrade(String outTradeNo) {
        prefs().edit().remove(TRADE_PREFIX + outTradeNo).apply();
    }
}
