/*
 * Hosts two tabs, an image grid and a video grid, and collects the items picked in both into one
 * shared list. The fragments call hascancourseware before selecting, and updatetitle and retitle
 * after each toggle. Those calls keep coursewarechoose equal to the list size and refresh the
 * confirm button's count label. The cap is 6 minus the "value_1" extra. The confirm button returns
 * the list as a Serializable result under "value_1" with result code 4001.
 */
package cn.bridevex.mentor.uis.activitys.password;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.entitys.TCVideoFileInfo;
import cn.bridevex.mentor.entitys.TabPagerEntity;
import cn.bridevex.mentor.utils.StatusBarUtil;

import com.gyf.barlibrary.ImmersionBar;
import com.leo.afbaselibrary.uis.activities.BaseTabActivity;
import com.leo.afbaselibrary.uis.adapters.TabPagerAdapter;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.widgets.PagerSlidingTabStrip;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CoursewarePhotoandVideoActivity extends BaseTabActivity<TabPagerEntity> {
    public CoursewareChooseVideoFragment videoFragment;
    public CoursewareChooseAudioFragment pictureFragment;
    public LinearLayout rlAll;
    public TextView btnChooseaudio;
    /**
     * This is the remaining allowance set in init, and coursewarechoose counts current picks. For
     * example, with "value_1" equal to 2 the cap is 4, and a fifth pick is refused.
     */
    public int  cancoursewarenumber;
    public int coursewarechoose;
    //用于所有选择课件
    public List<TCVideoFileInfo> coursewarelist = new ArrayList<>();

    /**
     * True while fewer items are picked than the cap. If the cap is zero or negative, this is
     * always false.
     */
    public boolean hascancourseware(){
        return cancoursewarenumber-coursewarechoose>0;
    }

    public void updatetitle(TCVideoFileInfo tcVideoFileInfo){
        coursewarelist.add(tcVideoFileInfo);
        coursewarechoose++;
        btnChooseaudio.setText(String.format("确定(%s/%s)",coursewarechoose,cancoursewarenumber));
    }
    public void retitle(TCVideoFileInfo tcVideoFileInfo){
        // Only entries that updatetitle added are removed, so the count never drops for an item
        // that is not in the list.
        if (coursewarelist.contains(tcVideoFileInfo)){
            coursewarelist.remove(tcVideoFileInfo);
            coursewarechoose--;
            btnChooseaudio.setText(String.format("确定(%s/%s)",coursewarechoose,cancoursewarenumber));
        }

    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        StatusBarUtil.setHeadViewPadding(this, rlAll);
        ImmersionBar.with(this).init();
     // A missing extra defaults to 0, giving a cap of 6.
     cancoursewarenumber = 6-getIntent().getIntExtra("value_1",0);
        btnChooseaudio.setText(String.format("确定(0/%s)",cancoursewarenumber));
    }

    @Override
    protected void getData() {
        mItems.add(new TabPagerEntity("图片", 0));
        mItems.add(new TabPagerEntity("视频", 1));
        initPager();
        initTabView();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_photoand_video;
    }
    @Override
    public Fragment getContent(int position) {
        // A new fragment is created on each call, and the public field keeps the latest instance.
        if (position == 0) {
            pictureFragment = CoursewareChooseAudioFragment.newInstance();
            return pictureFragment;

        } else {
           videoFragment = CoursewareChooseVideoFragment.newInstance();
            return videoFragment;
        }
    }

    @Override
    protected String getTitleText() {
        return "视频图片选择";
    }

    @Override
    protected void initPager() {
        // With no tab items, nothing is attached.
        if (mItems == null || mItems.size() == 0) return;
        mAdapter = new TabPagerAdapter<>(getSupportFragmentManager(), mItems, this);
        mPager.setAdapter(mAdapter);
        // ViewPager raises limits below 1 to 1, so the neighbouring page is still kept.
        mPager.setOffscreenPageLimit(0);
        mTabLayout.setViewPager(mPager);
        mTabLayout.setOnPageChangeListener(this);
    }

    @Override
    protected void initTabView() {
        mTabLayout.setTextColor(getResources().getColor(R.color.dd9191));
        mTabLayout.setTextSize(ScreenUtil.sp2px(16));
        mTabLayout.setSelectedTextSize(ScreenUtil.sp2px(20));
        mTabLayout.setSelectedTextColorResource(R.color.colorPrimary);
        mTabLayout.setIndicatorColorResource(R.color.dd2222);
        mTabLayout.setUnderlineColor(getResources().getColor(R.color.dd2222));
        mTabLayout.setUnderlineHeight(ScreenUtil.dp2px(getUnderLineHeight()));
        mTabLayout.setDrawDivider(isDrawDivider());
        mTabLayout.setTabAddWay(PagerSlidingTabStrip.TabAddWay.ITEM_WARP);
        mTabLayout.setIndicatorHeight(ScreenUtil.dp2px(4));
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    public void onViewClicked(View view) {
        // Returns early when beFastClick() is true.
        if (beFastClick())
            return;
        switch (view.getId()) {
            case R.id.btn_chooseaudio:
               // An empty selection is not returned. A toast is shown and the screen stays open.
               if (coursewarelist.size()!=0){
                   Intent intent = new Intent();
                   Bundle bundle = new Bundle();
                   bundle.putSerializable("value_1", (Serializable) coursewarelist);
                   intent.putExtras(bundle);
                   setResult(4001, intent);
                   finish();
               }else {
                   showToast("请选择课件");
               }

                break;
            default:
                break;
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
