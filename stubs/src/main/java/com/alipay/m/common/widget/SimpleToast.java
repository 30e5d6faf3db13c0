package com.alipay.m.common.widget;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the merchant platform's toast: a plain Toast the caller shows. */
public class SimpleToast {
    public static Toast makeToast(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }
}
