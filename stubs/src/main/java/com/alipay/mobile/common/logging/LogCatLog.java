package com.alipay.mobile.common.logging;

import android.util.Log;

/** Stand-in for the merchant platform's logger: hands each line on to android.util.Log. */
public class LogCatLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, Throwable t) {
        Log.e(tag, Log.getStackTraceString(t));
    }
}
