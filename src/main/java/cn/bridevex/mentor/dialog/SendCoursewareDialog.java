/*
 * Shows a bottom-anchored dialog that lists courseware for one nameid, page by page, from
 * NetService, lets the user toggle rows, and hands the chosen rows to an OnSendListener. setnameid
 * resets mpage to 1 and fetches the first page. When the list reaches its end it calls onLoading,
 * which fetches the next page. Each response is appended to data1, the list that adapter1 draws
 * from, and hasmore then updates the shared footer and tells the list whether more pages remain.
 * The choice is kept as a flag on each CoursewareEntity, so Send recovers it by scanning data1.
 */
package cn.bridevex.mentor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.entitys.CoursewareEntity;
import cn.bridevex.mentor.nets.CustomApiCallback;
import cn.bridevex.mentor.nets.NetService;
import cn.bridevex.mentor.swipemenu.SwipeMenuRecyclerView;
import cn.bridevex.mentor.utils.CommonUtil;

import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing courseware for the current nameid, one page at a time. Tapping a row
 * toggles its choice. Send passes the chosen rows to the OnSendListener.
 */
public class SendCoursewareDialog extends Dialog {
    private SwipeMenuRecyclerView rl1;
    private MultiItemTypeAdapter<CoursewareEntity> adapter1;
    /**
     * Number of the last requested page, starting at 1; onLoading raises it before fetching, and
     * onNext and hasmore compare against it.
     */
    private int mpage = 1;
    /**
     * Backing list shared with adapter1; pages are appended here and Send scans it for chosen
     * rows.
     */
    private List<CoursewareEntity> data1 = new ArrayList<>();
    private Context mcontext;

    private StringBuffer ids = new StringBuffer();

    /**
     * Reused on every Send: cleared, refilled with the chosen rows, then passed to the listener as
     * this same list object.
     */
    private List<CoursewareEntity> sendcoursewlist = new ArrayList<>();
    /**
     * Sent with the page number in every list request; setnameid replaces it and restarts paging.
     */
    private String nameid = "0";

    public SendCoursewareDialog(Context context) {
        super(context, R.style.callkefuDialog);
        mcontext = context;
        setContentView(R.layout.dialog_send_courseware);

        // The height is 6/7 of the screen with integer division, e.g. 1920 * 6 / 7 = 1645.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenHeight(context) * 6 / 7);
        getWindow().setWindowAnimations(R.style.dialog_bottom_show);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is rebuilt from the isChoose flags each time, so any row toggled
                // since the last Send is included.
                sendcoursewlist.clear();
                for (CoursewareEntity coursewareEntity : data1) {
                    if (coursewareEntity.isChoose()) {
                        sendcoursewlist.add(coursewareEntity);
                    }
                }
                // With nothing chosen, a toast is shown and the dialog stays open.
                if (sendcoursewlist.size() == 0) {
                    ToastUtils.showToast(mcontext, "请选择课件", Toast.LENGTH_SHORT);
                    return;
                }
                // The listener is optional; without one, Send with a selection only dismisses.
                if (onSendListener != null)
                    onSendListener.onSend(sendcoursewlist);
                dismiss();
            }
        });

        findViewById(R.id.tv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Loaded once here, before any row binds, and used by the row adapter for the padded row
        // numbers.
        typeface = Typeface.createFromAsset(this.getContext().getAssets(), "fouts/fouta.ttf");


        rl1 = (SwipeMenuRecyclerView) findViewById(R.id.rl_recyclerview1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.mcontext);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rl1.setLayoutManager(layoutManager);

        adapter1 = getAdapter1();
        rl1.setAdapter(adapter1);

        adapter1.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                // Toggles the tapped row's choose flag and redraws the whole list so convert shows
                // or hides its check mark.
                CoursewareEntity courseware = (CoursewareEntity) o;
                courseware.setChoose(!courseware.isChoose());
                adapter1.notifyDataSetChanged();
            }
        });
        // Built once here, but hasmore adds it to the list only after a response leaves data1
        // non-empty.
        footer = LayoutInflater.from(getContext()).inflate(R.layout.loadmore_default_footer, null);
        footer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        footerTv = (TextView) footer.findViewById(R.id.loadmore_default_footer_tv);
        footerTv.setText("");
        footerTv.setTextColor(Color.parseColor("#BFBFBF"));
        // A retry resets the footer to its loading look and passes mpage unchanged, unlike
        // onLoading, which increments it first. Taps while the footer shows any other text do
        // nothing.
        footerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 加载出错时点击底部重新加载当前页
                if (CommonUtil.getEditText(footerTv).equals("加载出错，点击重新加载～")) {
                    footerTv.setText("正在加载中...");
                    footerTv.setTextColor(Color.parseColor("#BFBFBF"));
                    footerBar.setVisibility(View.VISIBLE);
                    rl1.loadMoreFinish(true, true);
                    getdata(mpage);
                }

            }
        });
        footerBar = (ProgressBar) footer.findViewById(R.id.loadmore_default_footer_progressbar);

        // Of these callbacks, only onLoading starts a request, and onLoadError switches the footer
        // to the retry text checked by the footer click.
        rl1.setLoadMoreView(new SwipeMenuRecyclerView.LoadMoreView() {
            @Override
            public void onLoading() {
                Log.e("------", "正在努力加载，请稍后");
                footerTv.setText("正在加载中...");
                footerTv.setTextColor(Color.parseColor("#BFBFBF"));
                footerBar.setVisibility(View.VISIBLE);
                // The increment comes first: after pages 1 and 2, the next scroll asks for page 3,
                // and if that fails mpage stays 3 for the retry.
                getdata(++mpage);
                rl1.loadMoreFinish(true, true);

            }

            @Override
            public void onLoadFinish(boolean dataEmpty, final boolean hasMore) {
                Log.e("------", "加载更多完成了");
            }

            @Override
            public void onWaitToLoadMore(SwipeMenuRecyclerView.LoadMoreListener loadMoreListener) {
                Log.e("------", "loadMoreListener");
            }

            @Override
            public void onLoadError(int errorCode, String errorMessage) {
                Log.e("------", "errorCode");
                footerTv.setText("加载出错，点击重新加载～");
                footerTv.setTextColor(Color.parseColor("#BFBFBF"));
            }
        });

    }

    public void setOnSendListener(OnSendListener onSendListener) {
        this.onSendListener = onSendListener;
    }

    OnSendListener onSendListener;

    public interface OnSendListener {
        void onSend(List<CoursewareEntity> sendcoursewlist);
    }

    private MultiItemTypeAdapter<CoursewareEntity.ImagesBean> AllIconAdapter;

    protected MultiItemTypeAdapter<CoursewareEntity> getAdapter1() {
        // Binds the row at position in data1. The send and has-sent flags set the selected state
        // of two containers, the choose flag shows the check mark, and the media area shows either
        // a grid or a single preview.
        return new BaseAdapter<CoursewareEntity>(getContext(), R.layout.item_tutoring2, data1) {
            @Override
            protected void convert(CommonHolder holder, final CoursewareEntity item, int position) {
                holder.setSelected(R.id.ll_all, item.isSend());
                TextView tv_number = (TextView) holder.getView(R.id.tv_number);
                tv_number.setTypeface(typeface);
                // Numbers are 1-based and padded to two digits: position 0 shows 01, position 8
                // shows 09, position 9 shows 10.
                if (position < 9) {
                    tv_number.setText("0" + (position + 1));
                } else {
                    tv_number.setText("" + (position + 1));
                }

                holder.setSelected(R.id.rl_all, item.isHassend());
                holder.setVisibleFake(R.id.iv_haschoose, item.isChoose());
                holder.setText(R.id.tv_content, item.getTitle());
                // More than one image switches to a four-column grid; one image or none uses the
                // single-image slot.
                if (item.getImages() != null && item.getImages().size() > 1) {
                    holder.setVisible(R.id.rl_aimage, false);
                    holder.setVisible(R.id.rv_more_img, true);
                    RecyclerView rv_more_img = (RecyclerView) holder.getView(R.id.rv_more_img);
                    rv_more_img.setLayoutManager(new GridLayoutManager(getContext(), 4));
                    // A new image adapter is created on each bind of a multi-image row and filled
                    // with that row's images.
                    AllIconAdapter = getAllIconAdapter();
                    AllIconAdapter.setmItems(item.getImages());
                    rv_more_img.setAdapter(AllIconAdapter);
                    // Tapping an image in the grid toggles the owning row's choose flag, the same
                    // effect as tapping the row.
                    AllIconAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                            item.setChoose(!item.isChoose());
                            adapter1.notifyDataSetChanged();
                        }
                    });
                    // On finger lift inside the grid, the row's flag is toggled as well; returning
                    // false leaves the event to the grid, so the grid's own handling still runs.
                    rv_more_img.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                item.setChoose(!item.isChoose());
                                adapter1.notifyDataSetChanged();
                            }
                            return false;
                        }
                    });
                    // Keeps the inner grid out of nested scrolling with the outer list.
                    rv_more_img.setNestedScrollingEnabled(false);
                } else {
                    holder.setVisible(R.id.rl_aimage, true);
                    holder.setVisible(R.id.rv_more_img, false);
                    // Type 0 rows always show a fixed local placeholder, whatever their images.
                    // Other types show their first image, or hide the slot when there are no
                    // images.
                    if (item.getType() == 0) {
                        holder.setVisible(R.id.iv_hasvideo, false);
                        holder.setImageResource(R.id.iv_one_img, R.mipmap.instance);
                    } else {
                        if (item.getImages() == null || item.getImages().size() == 0) {
                            holder.setVisible(R.id.rl_aimage, false);
                        } else {
                            // A first image of type 0 is drawn as a rounded picture; any other
                            // type is drawn as a video frame with the video marker shown.
                            if (item.getImages().get(0).getType() == 0) {
                                holder.setVisible(R.id.iv_hasvideo, false);
                                holder.setRoundImage(R.id.iv_one_img, item.getImages().get(0).getUrl(), true, 2);
                            } else {
                                holder.setVisible(R.id.iv_hasvideo, true);
                                holder.setVideoImage(R.id.iv_one_img, item.getImages().get(0).getUrl(), true);
                            }
                        }
                    }

                }


            }
        };
    }

    protected MultiItemTypeAdapter<CoursewareEntity.ImagesBean> getAllIconAdapter() {

        // Starts with an empty list, which the caller fills through setmItems before attaching the
        // adapter.
        return new BaseAdapter<CoursewareEntity.ImagesBean>(getContext(), R.layout.fragment_dynamic_icon_item, new ArrayList<CoursewareEntity.ImagesBean>()) {
            @Override
            protected void convert(CommonHolder holder, CoursewareEntity.ImagesBean item, final int position) {
                if (item.getType() == 0) {//0图片，其他为视频
                    holder.setVisible(R.id.iv_hasvideo, false);
                    holder.setRoundImage(R.id.iv_image, item.getUrl(), true, 2);

                } else {
                    holder.setVisible(R.id.iv_hasvideo, true);
                    holder.setVideoImage(R.id.iv_image, item.getUrl(), true);
                }

            }
        };
    }

    /**
     * Footer views shared by the load-more callbacks, the retry click and hasmore; footerTv's text
     * also marks the error state that the retry click looks for.
     */
    protected TextView footerTv;
    protected ProgressBar footerBar;
    private View footer;

    private Typeface typeface;

    /**
     * 请求数据
     *
     * @param page 页码
     */
    private void getdata(int page) {
        // Requests one page for the current nameid; the callback then updates data1, the footer
        // and the adapter.
        NetService.getInstance().mentorcoursewarelist(page, nameid)
                .subscribe(new CustomApiCallback<PageListEntity<CoursewareEntity>>() {
                    @Override
                    protected void onResultError(ApiException ae) {
                        // The footer offers to load mpage, the page that failed, again.
                        rl1.loadMoreError(ae.getCode(), ae.getDisplayMessage());
                    }

                    @Override
                    public void onNext(PageListEntity<CoursewareEntity> data) {
                        // A response replaces the list only while mpage is 1, read when the
                        // response arrives; later pages are appended.
                        if (mpage == 1)
                            data1.clear();
                        data1.addAll(data.getContent());

                        // Passes the total row count, not this page's count, so hasmore acts
                        // whenever data1 holds any rows.
                        hasmore(data.getTotalPages(), data1.size());
                        adapter1.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Set by the first non-empty response, so the footer view is added to the list only once.
     */
    private boolean isaddfooter;

    /**
     * With no rows this does nothing, so an empty first page shows no footer. Example: totalPages
     * 3 with mpage 2 shows the pull-up text and keeps loading on; totalPages 2 with mpage 2 blanks
     * the text and reports no more data.
     */
    private void hasmore(int totalPages, int size) {
        if (size != 0) {
            if (!isaddfooter) {
                isaddfooter = true;
                rl1.addFooterView(footer);
            }
            if (totalPages > mpage) {
                footerTv.setText("上拉加载更多");
                footerTv.setTextColor(Color.parseColor("#BFBFBF"));
                footerBar.setVisibility(View.GONE);
                rl1.loadMoreFinish(false, true);
            } else {
                footerTv.setText("");
                footerTv.setTextColor(Color.parseColor("#e9e9e9"));
                footerBar.setVisibility(View.GONE);
                rl1.loadMoreFinish(false, false);
            }
        }

    }

    /**
     * 加载数据
     *
     * @param nameid
     */
    public void setnameid(String nameid) {
        // Restarts from page 1; onNext clears data1 only when that page arrives, so the old rows
        // stay visible until then.
        this.nameid = nameid;
        mpage = 1;
        getdata(mpage);
    }
}
