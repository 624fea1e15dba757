/*
 * Stand-in for com.leo.afbaselibrary (not served): a paged list screen. The list is the
 * RecyclerView with id pre_recycler_view; onRefresh loads page 1, and scrolling to the end loads
 * the next page while there are more. Subclasses fill mItems in loadData and end each load with
 * loadingComplete(success, totalPages).
 */
package com.leo.afbaselibrary.uis.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.leo.afbaselibrary.R;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseStateRefreshingLoadingActivity<T> extends BaseStateRefreshingActivity {

    protected List<T> mItems = new ArrayList<>();
    protected MultiItemTypeAdapter<T> mAdapter;
    protected RecyclerView mRecyclerView;
    protected int mCurrPage = 1;
    private int totalPages = 1;
    private boolean loading;

    protected abstract MultiItemTypeAdapter<T> getAdapter();

    protected abstract void loadData(int page);

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mRecyclerView = findViewById(R.id.pre_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = getAdapter();
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
                BaseStateRefreshingLoadingActivity.this.onItemClick(view, holder, (T) item, position);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (!loading && mCurrPage < totalPages && manager.findLastVisibleItemPosition() >= mAdapter.getItemCount() - 1) {
                    loading = true;
                    loadData(++mCurrPage);
                }
            }
        });
        super.initViews(savedInstanceState);
    }

    public void onItemClick(View view, RecyclerView.ViewHolder holder, T item, int position) {
    }

    @Override
    public void onRefresh() {
        mCurrPage = 1;
        loading = true;
        loadData(mCurrPage);
    }

    /** Loads page 1 again, as a pull to refresh does. */
    public void autoRefresh() {
        if (mLayoutRefresh != null) {
            mLayoutRefresh.setRefreshing(true);
        }
        onRefresh();
    }

    public void loadingComplete(boolean success, int totalPages) {
        loading = false;
        if (success) {
            this.totalPages = totalPages;
        } else if (mCurrPage > 1) {
            mCurrPage--;
        }
        mAdapter.notifyDataSetChanged();
        loadingComplete(success ? (mItems.isEmpty() ? STATE_EMPTY : STATE_CONTENT) : STATE_ERROR);
    }
}
