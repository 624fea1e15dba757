/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): builds an OptionsPickerView.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * Collects picker settings through chained setters, each returning the builder, and build passes
 * them all to a new OptionsPickerView. Unless set otherwise, five rows show at 1.6 line spacing,
 * no wheel cycles, and row 0 of both wheels is preselected.
 */
public class OptionsPickerBuilder {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private int layoutRes;
    private CustomListener customListener;
    private String title;
    private int visibleCount = 5;
    private float lineSpacing = 1.6f;
    private boolean alphaGradient;
    private boolean[] cyclic = {false, false, false};
    private int[] selectOptions = {0, 0};

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setLayoutRes(int layoutRes, CustomListener customListener) {
        this.layoutRes = layoutRes;
        this.customListener = customListener;
        return this;
    }

    public OptionsPickerBuilder setTitleText(String title) {
        this.title = title;
        return this;
    }

    public OptionsPickerBuilder setItemVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
        return this;
    }

    public OptionsPickerBuilder setLineSpacingMultiplier(float lineSpacing) {
        this.lineSpacing = lineSpacing;
        return this;
    }

    public OptionsPickerBuilder isAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        return this;
    }

    public OptionsPickerBuilder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        this.cyclic = new boolean[]{cyclic1, cyclic2, cyclic3};
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option1) {
        return setSelectOptions(option1, 0);
    }

    public OptionsPickerBuilder setSelectOptions(int option1, int option2) {
        this.selectOptions = new int[]{option1, option2};
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, listener, layoutRes, customListener, title, visibleCount,
                lineSpacing, alphaGradient, cyclic, selectOptions);
    }
}
