/*
 * Plain stand-in for com.leo.afbaselibrary's JniProvider: its values live in a native library
 * that can't be had here, so it yields none.
 */
package com.leo.afbaselibrary.utils;

import android.content.Context;

public class JniProvider {

    public static String getParam(Context context, int index) {
        return null;
    }
}
