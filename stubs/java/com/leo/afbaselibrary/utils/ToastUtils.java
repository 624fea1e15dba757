/*
 * Stand-in for com.leo.afbaselibrary (not served): toasts.
 */
package com.leo.afbaselibrary.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showToast(Context context, String msg, int duration) {
        Toast.makeText(context.getApplicationContext(), msg, duration).show();
    }

    public static void toast(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }
}
