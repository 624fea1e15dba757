/*
 * Stand-in for flexbox-layout for the support library (com.google.android.flexbox, not served):
 * the AlignItems values FlexboxLayoutManager takes.
 */
package com.google.android.flexbox;

public final class AlignItems {

    public static final int FLEX_START = 0;
    public static final int STRETCH = 4;

    private AlignItems() {
    }
}
