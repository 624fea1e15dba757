/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): called with the custom
 * layout once it is inflated.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
