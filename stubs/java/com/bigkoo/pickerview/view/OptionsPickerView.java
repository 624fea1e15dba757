/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): one to three linked
 * wheels; the second wheel lists the children of the first wheel's row.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final int[] selectOptions;
    private final WheelView wheel1;
    private final WheelView wheel2;
    private List<List<T>> options2;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int layoutRes, CustomListener customListener,
                             String title, int visibleCount, float lineSpacing, boolean alphaGradient,
                             boolean[] cyclic, int[] selectOptions) {
        super(context, layoutRes, customListener, title, visibleCount, lineSpacing, alphaGradient);
        this.listener = listener;
        this.selectOptions = selectOptions;
        wheel1 = wheel(R.id.options1);
        wheel2 = wheel(R.id.options2);
        wheel1.setCyclic(cyclic[0]);
        wheel2.setCyclic(cyclic[1]);
        WheelView wheel3 = wheel(R.id.options3);
        if (wheel3 != null) {
            wheel3.setVisibility(View.GONE);
        }
        wheel1.setOnItemSelectedListener(index -> {
            if (options2 != null) {
                wheel2.setItems(options2.get(index));
                wheel2.setCurrentItem(0);
            }
        });
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        this.options2 = options2;
        wheel1.setItems(options1);
        wheel1.setCurrentItem(selectOptions[0]);
        if (options2 == null) {
            wheel2.setVisibility(View.GONE);
        } else {
            wheel2.setVisibility(View.VISIBLE);
            wheel2.setItems(options2.get(wheel1.getCurrentItem()));
            wheel2.setCurrentItem(selectOptions[1]);
        }
    }

    @Override
    public void returnData() {
        // The third index is always 0, since this stub has no third wheel; the library fills one
        // through its three-list setPicker.
        listener.onOptionsSelect(wheel1.getCurrentItem(), options2 == null ? 0 : wheel2.getCurrentItem(), 0, contentView);
    }
}
