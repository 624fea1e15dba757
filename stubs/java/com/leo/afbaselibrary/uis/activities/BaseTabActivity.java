/*
 * Stand-in for com.leo.afbaselibrary (not served): a header screen with a tab strip (id
 * tab_layout) over a ViewPager (id view_pager). getData fills mItems and sets the pages up;
 * getContent makes each page's fragment.
 */
package com.leo.afbaselibrary.uis.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.leo.afbaselibrary.R;
import com.leo.afbaselibrary.uis.adapters.TabPagerAdapter;
import com.leo.afbaselibrary.widgets.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTabActivity<T extends TabPagerAdapter.TabItem> extends BaseHeaderActivity
        implements ViewPager.OnPageChangeListener, TabPagerAdapter.ContentProvider {

    protected List<T> mItems = new ArrayList<>();
    protected TabPagerAdapter<T> mAdapter;
    protected ViewPager mPager;
    protected PagerSlidingTabStrip mTabLayout;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mPager = findViewById(R.id.view_pager);
        mTabLayout = findViewById(R.id.tab_layout);
        getData();
    }

    protected void getData() {
    }

    protected void initPager() {
        mAdapter = new TabPagerAdapter<>(getSupportFragmentManager(), mItems, this);
        mPager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mPager);
        mTabLayout.setOnPageChangeListener(this);
    }

    protected void initTabView() {
    }

    /** The tab strip's underline, in dp. */
    protected int getUnderLineHeight() {
        return 1;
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
