/*
 * Stand-in for flexbox-layout for the support library (com.google.android.flexbox, not served):
 * the FlexWrap values FlexboxLayoutManager takes.
 */
package com.google.android.flexbox;

public final class FlexWrap {

    public static final int NOWRAP = 0;
    public static final int WRAP = 1;

    private FlexWrap() {
    }
}
