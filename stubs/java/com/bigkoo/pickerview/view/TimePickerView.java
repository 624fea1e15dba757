/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): year and month wheels
 * within a date range.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;

public class TimePickerView extends BasePickerView {

    protected TimePickerView(Context context, int layoutRes, CustomListener customListener, int visibleCount,
                             float lineSpacing, boolean alphaGradient) {
        super(context, layoutRes, customListener, null, visibleCount, lineSpacing, alphaGradient);
    }

    @Override
    public void returnData() {
    }
}
