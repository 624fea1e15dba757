/*
 * Adds paged "load more" behaviour to a refreshable state fragment. init sets up a vertical list
 * and inflates a footer with a label and a progress bar. It also registers a load-more view whose
 * onLoading advances mCurrPage and calls the subclass's loadData. The subclass reports each page's
 * result through complete, which attaches the footer once, sets the footer label, turns further
 * loading on or off, and passes a state code to loadingComplete. ontfresh restarts at the first
 * page, and the footer label's text also serves as state: a click retries only while it shows the
 * error message.
 */
package cn.bridevex.mentor.uis.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.swipemenu.SwipeMenuRecyclerView;
import cn.bridevex.mentor.utils.CommonUtil;

import com.leo.afbaselibrary.uis.fragments.BaseStateRefreshFragment;

public abstract class BaseMenuMoreFragment extends BaseStateRefreshFragment {


    /**
     * 加载更多
     */
    private View footer;
    protected ProgressBar footerBar;
    protected TextView footerTv;
    protected final int FIRST_PAGE = 1;
    protected int mCurrPage = FIRST_PAGE;
    SwipeMenuRecyclerView preRecyclerView;
    /**
     * Guards addFooterView so that repeated complete calls attach the footer only once.
     */
    private boolean isaddfooter= false;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // The fragment's layout must contain a view with id pre_recycler_view, or the calls that
        // follow on preRecyclerView fail.
        preRecyclerView = mPresenter.getView(R.id.pre_recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        preRecyclerView.setLayoutManager(layoutManager);
        footer = LayoutInflater.from(getContext()).inflate(R.layout.loadmore_default_footer, null);
        footer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerTv = (TextView) footer.findViewById(R.id.loadmore_default_footer_tv);
        footerTv.setText("上拉加载更多");
        footerTv.setTextColor(Color.parseColor("#BFBFBF"));
        footerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Compares the label with the exact error text set in onLoadError, so taps in any
              // other state do nothing. The retry reuses mCurrPage without incrementing, because
              // onLoading already advanced it before the failed load.
              if (CommonUtil.getEditText(footerTv).equals("加载出错，点击重新加载～")) {
                    footerTv.setText("正在加载中...");
                    footerTv.setTextColor(Color.parseColor("#BFBFBF"));
                    footerBar.setVisibility(View.VISIBLE);
                    preRecyclerView.loadMoreFinish(true, true);
                    loadData(mCurrPage );
                }
            }
        });
        // Although this is assigned after the click listener is built, the listener only reads
        // footerBar when clicked, and by then it is set.
        footerBar = (ProgressBar) footer.findViewById(R.id.loadmore_default_footer_progressbar);
        preRecyclerView.setLoadMoreView(new SwipeMenuRecyclerView.LoadMoreView() {
            @Override
            public void onLoading() {
                Log.e("------", "正在努力加载，请稍后");
                footerTv.setText("正在加载中...");
                footerTv.setTextColor(Color.parseColor("#BFBFBF"));
                footerBar.setVisibility(View.VISIBLE);
                // Pre-increment means that after page 1 the first scroll to the end requests page
                // 2. The label stays on "loading" until complete or onLoadError changes it.
                loadData(++mCurrPage);
                preRecyclerView.loadMoreFinish(true, true);

            }

            @Override
            public void onLoadFinish(boolean dataEmpty, boolean hasMore) {
                Log.e("------", "加载更多完成了");
            }


            @Override
            public void onWaitToLoadMore(SwipeMenuRecyclerView.LoadMoreListener loadMoreListener) {
                Log.e("------", "loadMoreListener");
            }

            @Override
            public void onLoadError(int errorCode, String errorMessage) {
                Log.e("------", "errorCode");
                // This string must match the one checked in the footer click listener, or retry
                // taps stop working.
                footerTv.setText("加载出错，点击重新加载～");
                footerTv.setTextColor(Color.parseColor("#BFBFBF"));
            }
        });
    }

    /**
     * totalPages is compared with mCurrPage. For example, 3 pages at page 2 keep loading
     * enabled, while at page 3 the footer blanks and paging stops. count 0 leaves the
     * footer and paging untouched and reports 1 instead of 0.
     */
    protected  void complete(int totalPages, int count) {
        if (count != 0) {
            if(!isaddfooter){
                isaddfooter=true;
                preRecyclerView.addFooterView(footer);
            }
            if (totalPages > mCurrPage) {
                footerTv.setText("上拉加载更多");
                footerTv.setTextColor(Color.parseColor("#BFBFBF"));
                footerBar.setVisibility(View.GONE);
                preRecyclerView.loadMoreFinish(false, true);
            } else {
                // The blank label also makes footer taps inert, since it no longer matches the
                // error text.
                footerTv.setText("");
                footerTv.setTextColor(Color.parseColor("#e9e9e9"));
                footerBar.setVisibility(View.GONE);
                preRecyclerView.loadMoreFinish(false, false);
            }
            loadingComplete(0);
        } else {
            loadingComplete(1);
        }
    }

    /**
     * Only the page counter is reset, so footer text and load-more state stay as they were until
     * the next complete call.
     */
    public void ontfresh() {
        mCurrPage = FIRST_PAGE;
        loadData(mCurrPage);
    }

    protected abstract void loadData(int page);

}
