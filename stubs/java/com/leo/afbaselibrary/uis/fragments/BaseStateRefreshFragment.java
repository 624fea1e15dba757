/*
 * Stand-in for com.leo.afbaselibrary (not served): a fragment whose content loads in onRefresh,
 * once at the start (posted, so a subclass's init has ended) and again on each pull of its
 * SwipeRefreshLayout (id refresh_layout). loadingComplete ends a load: 0 content, 1 empty,
 * 3 error. mPresenter finds the fragment's views.
 */
package com.leo.afbaselibrary.uis.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.leo.afbaselibrary.R;

public abstract class BaseStateRefreshFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    public class ViewPresenter {
        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            return (V) BaseStateRefreshFragment.this.getView().findViewById(id);
        }
    }

    protected final ViewPresenter mPresenter = new ViewPresenter();
    protected SwipeRefreshLayout mLayoutRefresh;
    private int loadingState = -1;

    @Override
    public void init(Bundle savedInstanceState) {
        mLayoutRefresh = mPresenter.getView(R.id.refresh_layout);
        mLayoutRefresh.setOnRefreshListener(this);
        new Handler(Looper.getMainLooper()).post(this::onRefresh);
    }

    public void loadingComplete(int state) {
        loadingState = state;
        mLayoutRefresh.setRefreshing(false);
    }

    public int getLoadingState() {
        return loadingState;
    }
}
