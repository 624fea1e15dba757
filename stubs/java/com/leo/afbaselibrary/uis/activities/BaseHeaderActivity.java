/*
 * Stand-in for com.leo.afbaselibrary (not served): an activity whose layout includes the
 * library's header (pre_header: back button, title, right text).
 */
package com.leo.afbaselibrary.uis.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.leo.afbaselibrary.R;

public abstract class BaseHeaderActivity extends BaseActivity {

    protected abstract String getTitleText();

    protected abstract void initViews(Bundle savedInstanceState);

    @Override
    public void init(Bundle savedInstanceState) {
        String title = getTitleText();
        TextView tvTitle = findViewById(R.id.pre_tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        View back = findViewById(R.id.pre_v_back);
        if (back != null) {
            back.setOnClickListener(v -> onBackPressed());
        }
        initViews(savedInstanceState);
    }
}
