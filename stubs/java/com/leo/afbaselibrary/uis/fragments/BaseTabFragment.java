/*
 * Stand-in for com.leo.afbaselibrary (not served): a fragment with a tab strip (id tab_layout)
 * over a ViewPager (id view_pager); getData fills mItems and sets the pages up, getContent makes
 * each page's fragment.
 */
package com.leo.afbaselibrary.uis.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.leo.afbaselibrary.R;
import com.leo.afbaselibrary.uis.adapters.TabPagerAdapter;
import com.leo.afbaselibrary.widgets.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTabFragment<T extends TabPagerAdapter.TabItem> extends BaseFragment
        implements ViewPager.OnPageChangeListener, TabPagerAdapter.ContentProvider {

    protected List<T> mItems = new ArrayList<>();
    protected TabPagerAdapter<T> mAdapter;
    protected ViewPager mPager;
    protected PagerSlidingTabStrip mTabLayout;

    @Override
    public void init(Bundle savedInstanceState) {
        mPager = getView().findViewById(R.id.view_pager);
        mTabLayout = getView().findViewById(R.id.tab_layout);
        getData();
    }

    protected abstract void getData();

    protected abstract void initPager();

    protected void initTabView() {
    }

    protected boolean isDrawDivider() {
        return false;
    }

    @Override
    public abstract Fragment getContent(int position);

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
