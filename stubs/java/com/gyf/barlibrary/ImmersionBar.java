/*
 * Plain stand-in for ImmersionBar (com.gyf.barlibrary, not served): status bar styling, which
 * has nothing to draw on this host; the calls are taken and do nothing.
 */
package com.gyf.barlibrary;

import android.app.Activity;

public class ImmersionBar {

    private ImmersionBar() {
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar();
    }

    public ImmersionBar statusBarDarkFont(boolean dark) {
        return this;
    }

    /** Keeps the layout above the soft keyboard; the host has no keyboard to make room for. */
    public ImmersionBar keyboardEnable(boolean enable) {
        return this;
    }

    public void init() {
    }
}
