/*
 * Stand-in for com.leo.afbaselibrary (not served): sizes on this screen.
 */
package com.leo.afbaselibrary.utils;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtil {

    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int sp2px(float sp) {
        return Math.round(sp * Resources.getSystem().getDisplayMetrics().scaledDensity);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
