package cn.bridevex.mentor.utils;

import android.content.Context;

public class ScreenUtils {

    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** Pixels to dp. */
    public static float dip2px(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
