/*
 * Stand-in for com.leo.afbaselibrary (not served): a header screen whose content loads in
 * onRefresh, once at the start (posted, so a subclass's init has ended) and again on each pull
 * of its SwipeRefreshLayout (id refresh_layout, when the layout has one). loadingComplete ends a load: 0 content, 1 empty,
 * 3 error.
 */
package com.leo.afbaselibrary.uis.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;

import com.leo.afbaselibrary.R;

public abstract class BaseStateRefreshingActivity extends BaseHeaderActivity implements SwipeRefreshLayout.OnRefreshListener {

    public static final int STATE_CONTENT = 0;
    public static final int STATE_EMPTY = 1;
    public static final int STATE_ERROR = 3;

    protected SwipeRefreshLayout mLayoutRefresh;
    private int loadingState = -1;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mLayoutRefresh = findViewById(R.id.refresh_layout);
        if (mLayoutRefresh != null) {
            mLayoutRefresh.setOnRefreshListener(this);
        }
        mainHandler.post(this::onRefresh);
    }

    public void loadingComplete(int state) {
        loadingState = state;
        if (mLayoutRefresh != null) {
            mLayoutRefresh.setRefreshing(false);
        }
    }

    public int getLoadingState() {
        return loadingState;
    }
}
