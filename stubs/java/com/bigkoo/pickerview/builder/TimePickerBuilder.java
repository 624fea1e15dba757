/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): builds a TimePickerView.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerBuilder {

    private static final int FIRST_YEAR = 1950;

    private final Context context;
    private final OnTimeSelectListener listener;
    private int layoutRes;
    private CustomListener customListener;
    private int visibleCount = 5;
    private float lineSpacing = 1.6f;
    private boolean alphaGradient;
    private Calendar start;
    private Calendar end;
    private Calendar date;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Which of year, month, day, hour, minute, second to show; the stand-in shows year and month. */
    public TimePickerBuilder setType(boolean[] type) {
        return this;
    }

    public TimePickerBuilder setLayoutRes(int layoutRes, CustomListener customListener) {
        this.layoutRes = layoutRes;
        this.customListener = customListener;
        return this;
    }

    public TimePickerBuilder setItemVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float lineSpacing) {
        this.lineSpacing = lineSpacing;
        return this;
    }

    /** The divider's look; the stand-in draws none. */
    public TimePickerBuilder setDividerType(WheelView.DividerType type) {
        return this;
    }

    public TimePickerBuilder isAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /** The first and last dates offered; a null start means 1950, a null end this year. */
    public TimePickerBuilder setRangDate(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        return this;
    }

    public TimePickerView build() {
        // The library's default range, with no dates set, is 1900 to 2100; this one is narrower.
        Calendar first = start;
        if (first == null) {
            first = Calendar.getInstance();
            first.set(FIRST_YEAR, Calendar.JANUARY, 1);
        }
        Calendar last = end == null ? Calendar.getInstance() : end;
        // A null date starts at the range's end, not at the current time as in the library,
        // whenever an end is given.
        return new TimePickerView(context, listener, layoutRes, customListener, visibleCount, lineSpacing,
                alphaGradient, first, last, date == null ? last : date);
    }
}
