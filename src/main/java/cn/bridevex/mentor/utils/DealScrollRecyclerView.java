package cn.bridevex.mentor.utils;

import android.support.v7.widget.RecyclerView;

/**
 * Sets up a list that sits inside a scrolling page: it scrolls with the page, not by itself.
 */
public class DealScrollRecyclerView {

    private static DealScrollRecyclerView instance;

    public static DealScrollRecyclerView getInstance() {
        if (instance == null) {
            instance = new DealScrollRecyclerView();
        }
        return instance;
    }

    public void dealAdapter(RecyclerView.Adapter<?> adapter, RecyclerView recyclerView, RecyclerView.LayoutManager manager) {
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }
}
