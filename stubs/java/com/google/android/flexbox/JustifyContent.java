/*
 * Stand-in for flexbox-layout for the support library (com.google.android.flexbox, not served):
 * the JustifyContent values FlexboxLayoutManager takes.
 */
package com.google.android.flexbox;

public final class JustifyContent {

    public static final int FLEX_START = 0;
    public static final int CENTER = 2;

    private JustifyContent() {
    }
}
