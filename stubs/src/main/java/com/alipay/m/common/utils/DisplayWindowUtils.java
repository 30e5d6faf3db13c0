package com.alipay.m.common.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/** Stand-in for the merchant platform's screen-size helper. */
public class DisplayWindowUtils {
    /** 2 above high density (big images), 1 from medium to high density, 3 below (small images). */
    public static int getDisplayLevel(Context context) {
        int dpi = context.getResources().getDisplayMetrics().densityDpi;
        if (dpi > DisplayMetrics.DENSITY_HIGH) {
            return 2;
        }
        return dpi >= DisplayMetrics.DENSITY_MEDIUM ? 1 : 3;
    }

    /** The given share of the window width in pixels, e.g. 0.6 of 1080 gives 648. */
    public static int getWindowWidthByPercent(Activity activity, float percent) {
        return (int) (activity.getResources().getDisplayMetrics().widthPixels * percent);
    }
}
