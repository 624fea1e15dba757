/*
 * Shows a three-page onboarding pager whose enter button leads to LoginActivity only from the last
 * page. Opening the screen records in DataSharedPreferences that the guide has been shown. Page
 * changes update the dot indicators through setPointImg, fade the enter button in on the last page
 * and out when leaving it, and store the current page in type, which the click handler checks.
 */
package cn.bridevex.mentor.uis.activitys.password;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.data.DataSharedPreferences;

import com.gyf.barlibrary.ImmersionBar;
import com.leo.afbaselibrary.uis.activities.BaseActivity;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {

    /**
     * Bound by GuideActivity_ViewBinding. Each viewN1/viewN2 pair draws one page's dot, with the
     * second view shown while that page is selected.
     */
    ViewPager vpGuiding;
    TextView tvEnter;
    View view11;
    View view12;
    View view21;
    View view22;
    View view31;
    View view32;

    private ArrayList<View> viewArrayList;//引导页视图

    private MyPagerAdapter myPagerAdapter;//适配器（轮播图）

    /**
     * 0，第一页
     * 1，第二页
     * 2，第三页,点击
     */
    private int type;

    /**
     * Requests a window without a title bar before returning the layout, since Android accepts
     * window features only before content is set.
     */
    @Override
    public int getContentViewId() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.activity_guide;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ImmersionBar.with(this).init();
        // Saved at once, so the flag is set even if the user leaves before reaching the last page.
        DataSharedPreferences.saveHasOpen(true);
        viewPagerNormalLookLike();


        // Makes the enter button fully transparent within 1 ms and keeps it so through fillAfter.
        // The button still takes taps while invisible, and onViewClicked ignores them unless type
        // is 2.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(1);
        alphaAnimation.setFillAfter(true);
        tvEnter.startAnimation(alphaAnimation);
        tvEnter.setVisibility(View.VISIBLE);
    }

    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_enter:
                // Only the last page (type 2) accepts the tap; on earlier pages nothing happens.
                if (type == 2) {
                    startActivity(LoginActivity.class);
                    finish();
                }
                break;
        }
    }

    /**
     * Inflates the three guide pages up front and hands them to MyPagerAdapter, then listens for
     * page selection to drive the dots, the button fade and type.
     */
    public void viewPagerNormalLookLike() {
        viewArrayList = new ArrayList<>();//new一个ArrayList

        // 将要分页显示的View装入数组中
        LayoutInflater mLi = LayoutInflater.from(this);
        View view1 = mLi.inflate(R.layout.activity_guide1, null, false);
        View view2 = mLi.inflate(R.layout.activity_guide2, null, false);
        View view3 = mLi.inflate(R.layout.activity_guide3, null, false);

        viewArrayList.add(view1);
        viewArrayList.add(view2);
        viewArrayList.add(view3);

        myPagerAdapter = new MyPagerAdapter(viewArrayList);//实例化适配器
        vpGuiding.setAdapter(myPagerAdapter);//给引导页设置适配器
        vpGuiding.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // onPageSelected fires only when the page changes and not for the initial page, so
                // the first page's dots come from the layout.
                switch (position) {
                    case 0:
                        setPointImg(true, false, false);
                        type = 0;
                        break;
                    case 1:
                        setPointImg(false, true, false);
                        // Page 1 can only be reached from page 0 or page 2. The button is visible
                        // only after page 2, so only then does it fade out over 600 ms.
                        if (type != 0) {
                            AlphaAnimation alphaAnimationOutTop = new AlphaAnimation(1.0f, 0.0f);
                            alphaAnimationOutTop.setDuration(600L);
                            alphaAnimationOutTop.setFillAfter(true);
                            tvEnter.startAnimation(alphaAnimationOutTop);
                        }
                        type = 1;
                        break;
                    case 2:
                        setPointImg(false, false, true);
                        // Fades the button in over 600 ms and records type 2, which enables the
                        // enter tap.
                        AlphaAnimation alphaAnimationTop = new AlphaAnimation(0.0f, 1.0f);
                        alphaAnimationTop.setDuration(600L);
                        alphaAnimationTop.setFillAfter(true);
                        tvEnter.startAnimation(alphaAnimationTop);
                        type = 2;
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * For each page's pair, the selected page hides its first view and shows its second; every
     * other page shows the reverse.
     */
    private void setPointImg(boolean isA, boolean isB, boolean isC) {
        if (isA) {
            view11.setVisibility(View.INVISIBLE);
            view12.setVisibility(View.VISIBLE);
        } else {
            view11.setVisibility(View.VISIBLE);
            view12.setVisibility(View.INVISIBLE);
        }
        if (isB) {
            view21.setVisibility(View.INVISIBLE);
            view22.setVisibility(View.VISIBLE);
        } else {
            view21.setVisibility(View.VISIBLE);
            view22.setVisibility(View.INVISIBLE);
        }
        if (isC) {
            view31.setVisibility(View.INVISIBLE);
            view32.setVisibility(View.VISIBLE);
        } else {
            view31.setVisibility(View.VISIBLE);
            view32.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 引导页适配器
     */
    public class MyPagerAdapter extends PagerAdapter {
        /**
         * Pages are created once and reused; the adapter only attaches and detaches them.
         */
        private ArrayList<View> viewLists;


        public MyPagerAdapter() {
        }

        public MyPagerAdapter(ArrayList<View> viewLists) {
            this.viewLists = viewLists;
        }

        @Override
        public int getCount() {

            return viewLists.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {

            return view == o;
        }

        /**
         * Adds the prebuilt page to the pager and returns that same view as the page key, which
         * isViewFromObject matches by identity.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            container.addView(viewLists.get(position));
            return viewLists.get(position);
        }

        /**
         * Detaches the page without discarding it, so it can be re-added unchanged later.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            container.removeView(viewLists.get(position));
        }
    }
}
