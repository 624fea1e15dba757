/*
 * Stand-in for flexbox-layout for the support library (com.google.android.flexbox, not served):
 * the FlexDirection values FlexboxLayoutManager takes.
 */
package com.google.android.flexbox;

public final class FlexDirection {

    public static final int ROW = 0;
    public static final int COLUMN = 2;

    private FlexDirection() {
    }
}
