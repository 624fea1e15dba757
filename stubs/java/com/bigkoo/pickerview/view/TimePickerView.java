/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): a small working
 * replacement of the date picker: year and month wheels (ids year, month) within a range.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {

    private final OnTimeSelectListener listener;
    private final WheelView years;
    private final WheelView months;
    private final int firstYear;

    public TimePickerView(Context context, OnTimeSelectListener listener, int layoutRes, CustomListener customListener,
                          int visibleCount, float lineSpacing, boolean alphaGradient,
                          Calendar start, Calendar end, Calendar date) {
        super(context, layoutRes, customListener, null, visibleCount, lineSpacing, alphaGradient);
        this.listener = listener;
        firstYear = start.get(Calendar.YEAR);
        List<String> yearItems = new ArrayList<>();
        for (int year = firstYear; year <= end.get(Calendar.YEAR); year++) {
            yearItems.add(String.valueOf(year));
        }
        List<String> monthItems = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            monthItems.add(String.format("%02d", month));
        }
        years = wheel(R.id.year);
        months = wheel(R.id.month);
        years.setItems(yearItems);
        months.setItems(monthItems);
        years.setCurrentItem(date.get(Calendar.YEAR) - firstYear);
        months.setCurrentItem(date.get(Calendar.MONTH));
    }

    @Override
    public void returnData() {
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        // Only year and month come from wheels, so the day is always the 1st at midnight; the
        // library also reads its day, hour, minute and second wheels.
        chosen.set(firstYear + years.getCurrentItem(), months.getCurrentItem(), 1);
        listener.onTimeSelect(chosen.getTime(), contentView);
    }
}
