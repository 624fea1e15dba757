/*
 * Drives a two-tab job listing screen with a position picker, a shared city/filter popup and a
 * prompt for newer postings. getData builds the filter popup, then asks for the position list;
 * that callback picks the first position as positionId, fills the position popup and only then
 * builds the pager, whose pages are RecommendedFragment instances created with positionId and the
 * stored city id. Later choices from either popup, and EventBus types 22 and 26 through
 * refreshlist, are pushed to every RecommendedFragment child by positionsh, addresh and othersh.
 * init starts a timer whose task posts to handler, so recruitlatest runs on the handler's thread,
 * not the timer thread; promptSeen records the newest id once tab 1 is shown. dealLeakCanary
 * undoes the registration, timer and pending messages.
 */
package cn.bridevex.mentor.uis.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.data.DataSharedPreferences;
import cn.bridevex.mentor.dialog.JobsPoupwDialog;
import cn.bridevex.mentor.dialog.ScreeningPoupwDialog;
import cn.bridevex.mentor.entitys.EventBusEntity;
import cn.bridevex.mentor.entitys.RecruitLatestEntity;
import cn.bridevex.mentor.entitys.RecruitpositionEntity;
import cn.bridevex.mentor.entitys.TabPagerEntity;
import cn.bridevex.mentor.nets.CustomApiCallback;
import cn.bridevex.mentor.nets.NetService;
import cn.bridevex.mentor.uis.activitys.MainActivity;
import cn.bridevex.mentor.uis.activitys.search.RecruitmentSearchActivity;
import cn.bridevex.mentor.uis.activitys.user.ReleasePositionActivity;
import cn.bridevex.mentor.utils.CommonUtil;
import cn.bridevex.mentor.utils.LeakCanaryUtils;

import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.adapters.TabPagerAdapter;
import com.leo.afbaselibrary.uis.fragments.BaseTabFragment;
import com.leo.afbaselibrary.utils.ActivityUtil;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.widgets.PagerSlidingTabStrip;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 找工作
 */
public class RecruitmentFragment extends BaseTabFragment<TabPagerEntity> {

    View poupwJobScreening;
    View poupwShowlocation;
    TextView tvJobScreening;
    TextView tvCity;
    TextView tvScreening;
    LinearLayout llDown;
    TextView tvAddJob;
    View vPrompt;

    /**
     * Started in init with no first delay, so the first latest-posting check follows init at once;
     * cancelled in dealLeakCanary.
     */
    private Timer timer;
    private Handler handler;

    /**
     * Read in init from the current activity; the cast needs that activity to be a MainActivity,
     * and its isHasfragment gates every popup opened from onViewClicked.
     */
    MainActivity activity;

    @Override
    protected void getData() {
        // The tabs are built inside the positionlist callback, so the pager stays empty until that
        // request answers. The popup's views are made here, on the main thread.
        inipoupwdialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                positionlist();
            }
        }).start();
    }


    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        //注册事件
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        activity = (MainActivity) ActivityUtil.getCurrentActivity();
        String city = CommonUtil.getCity();
        // An empty stored city leaves whatever text the layout gave tvCity.
        if (!TextUtils.isEmpty(city)) {
            tvCity.setText(city);
        }
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // Only what == 0 is acted on, and the timer task below is the only sender shown.
                if (msg.what == 0) {
                    //查询新的招聘消息时间戳ID
                    recruitlatest();
                }
                super.handleMessage(msg);
            }

        };
        timer = new Timer();
        // 第2个参数是首次执行的时间，第3个参数是时间间隔 10分钟
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                // The task runs on the Timer's own thread, so it only posts a message and leaves
                // the network call and view updates to handler.
                Message msg = new Message();
                msg.what = 0;
                handler.sendMessage(msg);
            }

        }, 0, 60 * 10 * 1000);
    }

    /**
     * Delivered on the main thread so refreshlist can touch views; types 22 and 26 both refetch
     * the position list and all other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusEntity msg) {
        if (msg.getType() == 22) {
            refreshlist();
        } else if (msg.getType() == 26) {
            refreshlist();
        }
    }

    /**
     * 刷新下拉框列表
     */
    public void refreshlist() {
        // Unlike positionlist, keeps the current positionId when it is still in the new list and
        // never rebuilds the tabs. Example: positionId "b" with list [a, b] keeps "b"; with list
        // [a, c] it falls back to "a"; either way the chosen id is pushed to the pages.
        NetService.getInstance().recruitpositionlist()
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<List<RecruitpositionEntity>>() {
                    @Override
                    protected void onResultError(ApiException e) {
                        showToast(e.getDisplayMessage());
                        tvJobScreening.setVisibility(View.GONE);
                        tvAddJob.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(List<RecruitpositionEntity> entity) {
                        // An empty list clears positionId and swaps the dropdown for the add-job
                        // button, but returns before positionsh and before the popup, so pages and
                        // popup keep their previous position data.
                        if (entity == null || entity.size() == 0) {
                            positionId = "";
                            tvJobScreening.setVisibility(View.GONE);
                            tvAddJob.setVisibility(View.VISIBLE);
                            return;
                        }
                        tvJobScreening.setVisibility(View.VISIBLE);
                        tvAddJob.setVisibility(View.GONE);
                        boolean isposition = false;
                        for (RecruitpositionEntity en : entity) {
                            if (en.getObject_id().equals(positionId)) {
                                tvJobScreening.setText(en.getName());
                                positionId = en.getObject_id();
                                isposition = true;
                                break;
                            }
                        }
                        if (isposition) {
                            positionsh(positionId);
                        } else {
                            tvJobScreening.setText(entity.get(0).getName());
                            positionId = entity.get(0).getObject_id();
                            positionsh(entity.get(0).getObject_id());
                        }
                        // The popup is made once and reused; its data and both listeners are
                        // replaced on every refresh.
                        if (jobsPoupwDialog == null)
                            jobsPoupwDialog = new JobsPoupwDialog(getContext());
                        jobsPoupwDialog.setdata(entity);
                        // Picking a position updates the label, the field getContent reads, and
                        // all existing pages.
                        jobsPoupwDialog.setOnClickListener(new JobsPoupwDialog.OnClickListener() {
                            @Override
                            public void onEnsureClick(String jobName, String jobId) {
                                tvJobScreening.setText(jobName);
                                positionId = jobId;
                                positionsh(jobId);
                            }
                        });
                        jobsPoupwDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                tvJobScreening.setSelected(false);
                            }
                        });
                    }
                });
    }

    /**
     * 查询所有有效的招聘职位
     */
    public void positionlist() {
        NetService.getInstance().recruitpositionlist()
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<List<RecruitpositionEntity>>() {
                    @Override
                    protected void onResultError(ApiException e) {
                        showToast(e.getDisplayMessage());
                        tvJobScreening.setVisibility(View.GONE);
                        tvAddJob.setVisibility(View.VISIBLE);
                        // Clearing first keeps repeated calls from adding duplicate tabs; on error
                        // the two fixed tabs are still built so the screen is not left empty, with
                        // positionId left as it was.
                        mItems.clear();
                        mItems.add(new TabPagerEntity("推荐", 0));
                        mItems.add(new TabPagerEntity("最新", 1));
                        initPager();
                        initTabView();
                        return;
                    }

                    @Override
                    public void onNext(List<RecruitpositionEntity> entity) {
                        // With no positions the tabs are still built, and pages receive the empty
                        // positionId.
                        if (entity == null || entity.size() == 0) {
                            positionId = "";
                            tvJobScreening.setVisibility(View.GONE);
                            tvAddJob.setVisibility(View.VISIBLE);
                        } else {
                            tvJobScreening.setVisibility(View.VISIBLE);
                            tvAddJob.setVisibility(View.GONE);
                            tvJobScreening.setText(entity.get(0).getName());
                            if (jobsPoupwDialog == null)
                                jobsPoupwDialog = new JobsPoupwDialog(getContext());
                            jobsPoupwDialog.setdata(entity);
                            jobsPoupwDialog.setOnClickListener(new JobsPoupwDialog.OnClickListener() {
                                @Override
                                public void onEnsureClick(String jobName, String jobId) {
                                    tvJobScreening.setText(jobName);
                                    positionId = jobId;
                                    positionsh(jobId);
                                }
                            });
                            jobsPoupwDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    tvJobScreening.setSelected(false);
                                }
                            });
                            // Set before initPager below, so getContent hands the first position's
                            // id to every new page. Example: a first id "x" gives
                            // RecommendedFragment.newInstance(position, "x", cityId) for both
                            // tabs.
                            positionId = entity.get(0).getObject_id();
                        }
                        // The tab list is fixed at two entries: 推荐 as index 0 and 最新 as index 1,
                        // the indexes currentPosition and recruitlatest compare against.
                        mItems.clear();
                        mItems.add(new TabPagerEntity("推荐", 0));
                        mItems.add(new TabPagerEntity("最新", 1));
                        initPager();
                        initTabView();
                    }
                });
    }

    /**
     * 推荐，最新筛选数据
     */
    private void inipoupwdialog() {
        // Created once with the city known at that moment; later city changes reach it only
        // through resetDate.
        if (screeningPoupwDialog == null) {
            screeningPoupwDialog = new ScreeningPoupwDialog(getContext(), CommonUtil.getCity());
        }
        screeningPoupwDialog.setOnClickListener(new ScreeningPoupwDialog.OnClickListener() {
            @Override
            public void onEnsureClick(String city, int cityid) {
                tvCity.setText(city);
                //执行刷新地址数据
                addresh(cityid);
            }

            @Override
            public void onScreeningClick(String salaryRange, String degreeIds, String industryIds, int timeId, String skillIds) {
                //执行其它菜单项数据
                othersh(salaryRange, degreeIds, industryIds, timeId, skillIds);
            }
        });
        // One popup serves both the city and filter pages, so dismissing it clears the selected
        // state of both labels.
        screeningPoupwDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvScreening.setSelected(false);
                tvCity.setSelected(false);
            }
        });
    }

    /**
     * 构建出Adapter,绑定ViewPager
     */
    @Override
    protected void initPager() {
        // Without items no adapter is set and the tab strip is not bound to the pager.
        if (mItems == null || mItems.size() == 0)
            return;
        mAdapter = new TabPagerAdapter<>(getChildFragmentManager(), mItems, this);
        mPager.setAdapter(mAdapter);
        // The limit equals the tab count, so with two tabs both pages stay attached and the
        // fan-out loops in positionsh, addresh and othersh reach each of them.
        mPager.setOffscreenPageLimit(mItems.size());

        mTabLayout.setViewPager(mPager);
        mTabLayout.setOnPageChangeListener(this);
        mTabLayout.setOnTabClickListener(new PagerSlidingTabStrip.OnTabClickListener() {
            @Override
            public void onClick(int position) {
                // Both tab clicks and page changes record the current index, which recruitlatest
                // checks. Showing index 1 hides vPrompt and counts its newest id as seen.
                currentPosition = position;
                poupwdismiss();
                if (position == 1) promptSeen();
            }
        });
        mTabLayout.setComments(new PagerSlidingTabStrip.PagerPostion() {
            @Override
            public void setpostion(int position) {
                currentPosition = position;
                if (position == 1) promptSeen();
            }
        });
    }

    /**
     * 对tab进行初始化,设置样式
     */
    @Override
    protected void initTabView() {
        // Text sizes go from sp and the indicator height from dp to pixels; an underline height of
        // 0 hides the underline.
        mTabLayout.setTextColor(getResources().getColor(R.color.x5b5b5b));
        mTabLayout.setTextSize(ScreenUtil.sp2px(12));
        mTabLayout.setSelectedTextSize(ScreenUtil.sp2px(14));
        mTabLayout.setSelectedTextColorResource(R.color.x2b3138);
        mTabLayout.setIndicatorColorResource(R.color.colorAccent);
        mTabLayout.setUnderlineColor(getResources().getColor(R.color.white_normal));
        mTabLayout.setUnderlineHeight(0);
        mTabLayout.setDrawDivider(isDrawDivider());
        mTabLayout.setTabAddWay(PagerSlidingTabStrip.TabAddWay.ITEM_WARP);
        mTabLayout.setIndicatorHeight(ScreenUtil.dp2px(4));
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_recruitment;
    }

    @Override
    public Fragment getContent(int position) {
        // Filter values are fixed at page creation; later changes reach the page through the
        // fan-out methods, not by recreating it.
        return RecommendedFragment.newInstance(position, positionId, CommonUtil.getCityId());
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the blank area below closes only the city/filter popup, not the position
            // popup.
            case R.id.ll_down:
                //空白区域
                poupwdismiss();
                break;
            case R.id.tv_job_screening:
                //岗位筛选
                poupwdismiss();
                // The position popup exists only after a position list with entries has arrived,
                // so until then the tap does nothing beyond closing the other popup.
                if (!activity.isHasfragment())
                    return;
                if (jobsPoupwDialog == null)
                    return;
                jobsPoupwDialog.showAsDropDown(poupwJobScreening);
                break;
            case R.id.tv_city:
                //城市
                if (!activity.isHasfragment())
                    return;
                // 0 selects the city page and 1 the filter page of the shared popup.
                showPoupwDialog(0);
                break;
            case R.id.tv_screening:
                //筛选
                if (!activity.isHasfragment())
                    return;
                showPoupwDialog(1);
                break;
            case R.id.tv_add_job:
                startActivityForResult(ReleasePositionActivity.class, 4003);
                break;
            case R.id.rl_location_search:
                poupwdismiss();
                startActivity(RecruitmentSearchActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 菜单弹框显示
     */
    private void showPoupwDialog(int type) {
        // Three cases per type: hidden shows the popup on that page; showing another page switches
        // content without closing; showing the same page closes it, so a second tap toggles. Any
        // type other than 0 is treated as the filter page. Example: city page open, tap filter:
        // setDataShowView(1), tvCity unselected, tvScreening selected.
        if (screeningPoupwDialog == null)
            return;

        if (type == 0) {
            //城市
            if (screeningPoupwDialog.isShowing()) {
                if (screeningPoupwDialog.getType() != type) {
                    //显示当前菜单
                    screeningPoupwDialog.setDataShowView(type);
                    tvCity.setSelected(true);
                    tvScreening.setSelected(false);
                } else {
                    // 关闭
                    tvCity.setSelected(false);
                    screeningPoupwDialog.dismiss();
                }
            } else {
                tvCity.setSelected(true);
                tvScreening.setSelected(false);
                // Shown first and then switched to the requested page.
                screeningPoupwDialog.showAsDropDown(poupwShowlocation);
                screeningPoupwDialog.setDataShowView(type);
            }
        } else {
            //筛选
            if (screeningPoupwDialog.isShowing()) {
                if (screeningPoupwDialog.getType() != type) {
                    //显示当前菜单
                    screeningPoupwDialog.setDataShowView(type);
                    tvCity.setSelected(false);
                    tvScreening.setSelected(true);
                } else {
                    //关闭
                    tvScreening.setSelected(false);
                    screeningPoupwDialog.dismiss();
                }
            } else {
                tvCity.setSelected(false);
                tvScreening.setSelected(true);
                screeningPoupwDialog.showAsDropDown(poupwShowlocation);
                screeningPoupwDialog.setDataShowView(type);
            }
        }
    }

    /**
     * Closes only the city/filter popup; poupwAlldismiss below also closes the position popup.
     */
    private void poupwdismiss() {
        if (screeningPoupwDialog != null && screeningPoupwDialog.isShowing())
            screeningPoupwDialog.dismiss();
    }

    public void poupwAlldismiss() {
        if (screeningPoupwDialog != null && screeningPoupwDialog.isShowing())
            screeningPoupwDialog.dismiss();

        if (jobsPoupwDialog != null && jobsPoupwDialog.isShowing())
            jobsPoupwDialog.dismiss();
    }

    /**
     * Reaches only RecommendedFragment children attached to the child manager; before initPager
     * there are none and the call does nothing.
     */
    public void positionsh(String pid) {
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof RecommendedFragment) {
                ((RecommendedFragment) fragment).cpositionsh(pid);
            }
        }
    }

    public void addresh(int cityId) {
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof RecommendedFragment)
                ((RecommendedFragment) fragment).caddresh(cityId);
        }
    }

    public void othersh(String salaryRange, String degreeIds, String industryIds, int timeId, String skillIds) {
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof RecommendedFragment)
                ((RecommendedFragment) fragment).setothersh(salaryRange, degreeIds, industryIds, timeId, skillIds);
        }
    }

    /**
     * An empty string means no position is chosen; it is passed unchanged to new pages.
     */
    private String positionId = "";
    private ScreeningPoupwDialog screeningPoupwDialog;
    private JobsPoupwDialog jobsPoupwDialog;
    /**
     * Tab index last reported by the strip, starting at 0, which is the one tab where
     * recruitlatest may show the prompt.
     */
    private int currentPosition;
    /**
     * Newest id from the last check, held so promptSeen can store the id the prompt was shown for.
     */
    private int latestObjectId;

    public void resetDate(String city, int id) {
        // Needs the popup made by inipoupwdialog, so it must not be called before getData.
        screeningPoupwDialog.setCityCityId(city, id);
    }

    /**
     * 查询新的招聘消息时间戳ID
     */
    private void recruitlatest() {
        // The stored id is sent with the request and then compared with the returned newest id.
        NetService.getInstance().recruitlatest(DataSharedPreferences.getUserLatest())
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<RecruitLatestEntity>() {
                    @Override
                    public void onNext(RecruitLatestEntity entity) {
                        if (entity != null) {
                            // A shown prompt stays until 最新 is shown (promptSeen); else the newest id counts as seen.
                            latestObjectId = entity.getLatest_object_id();
                            // Example: stored 10, server 12: on tab 0 the prompt shows and 10
                            // stays stored until promptSeen; on tab 1 the prompt hides and 12 is
                            // stored at once.
                            if (DataSharedPreferences.getUserLatest() < entity.getLatest_object_id() && currentPosition == 0) {
                                vPrompt.setVisibility(View.VISIBLE);
                            } else {
                                vPrompt.setVisibility(View.GONE);
                                DataSharedPreferences.setUserLatest(entity.getLatest_object_id());
                            }
                        }
                    }

                    // Failures are dropped without a toast; the prompt keeps its state until the
                    // next ten-minute check.
                    @Override
                    protected void onResultError(ApiException e) {

                    }
                });
    }

    /**
     * 最新 is shown: the prompt goes, and the newest id it was shown for counts as seen.
     */
    private void promptSeen() {
        // Only a visible prompt stores latestObjectId, so showing tab 1 without a prompt leaves
        // the stored id alone.
        if (vPrompt.getVisibility() == View.VISIBLE)
            DataSharedPreferences.setUserLatest(latestObjectId);
        vPrompt.setVisibility(View.GONE);
    }

    @Override
    protected void dealLeakCanary() {
        // Runs on teardown: cancelling the timer stops new checks and clearing the handler drops a
        // message already posted, so recruitlatest cannot run afterwards.
        EventBus.getDefault().unregister(this);
        LeakCanaryUtils.watchLeakCanary(this);
        if (timer != null)
            timer.cancel();
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }
}
