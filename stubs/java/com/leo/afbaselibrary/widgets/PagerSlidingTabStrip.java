/*
 * Stand-in for com.leo.afbaselibrary (not served): a row of tabs, one per page of a ViewPager,
 * with the current one marked; a tap on a tab turns to its page.
 */
package com.leo.afbaselibrary.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PagerSlidingTabStrip extends HorizontalScrollView {

    /** How tabs share the strip; the stand-in lays them out wrapping their text either way. */
    public enum TabAddWay {
        ITEM_MATCH, ITEM_WARP
    }

    public interface OnTabClickListener {
        void onClick(int position);
    }

    /** Told the page each time one is selected. */
    public interface PagerPostion {
        void setpostion(int position);
    }

    private final LinearLayout tabs;
    private ViewPager pager;
    private ViewPager.OnPageChangeListener listener;
    private OnTabClickListener tabClickListener;
    private PagerPostion pagerPostion;
    private int textColor = Color.GRAY;
    private int selectedTextColor = Color.BLACK;
    private int textSize;
    private int selectedTextSize;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        addView(tabs);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        tabs.removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            // the strip's full height, no vertical padding: a TextView clips its text to the
            // padded area, and the strip may be no taller than one line
            tab.setPadding(32, 0, 32, 0);
            final int page = i;
            tab.setOnClickListener(v -> {
                if (tabClickListener != null) {
                    tabClickListener.onClick(page);
                }
                pager.setCurrentItem(page);
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (listener != null) {
                    listener.onPageScrolled(position, offset, offsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                mark(position);
                if (pagerPostion != null) {
                    pagerPostion.setpostion(position);
                }
                if (listener != null) {
                    listener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (listener != null) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
        mark(pager.getCurrentItem());
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }

    public void setComments(PagerPostion pagerPostion) {
        this.pagerPostion = pagerPostion;
    }

    /** The colour of tabs not chosen. */
    public void setTextColor(int color) {
        textColor = color;
        refresh();
    }

    public void setSelectedTextColorResource(int colorRes) {
        selectedTextColor = getResources().getColor(colorRes);
        refresh();
    }

    /** The size of tabs not chosen, in pixels. */
    public void setTextSize(int px) {
        textSize = px;
        refresh();
    }

    /** The size of the chosen tab, in pixels. */
    public void setSelectedTextSize(int px) {
        selectedTextSize = px;
        refresh();
    }

    /** The underline, indicator and dividers are not drawn by the stand-in. */
    public void setIndicatorColorResource(int colorRes) {
    }

    public void setUnderlineColor(int color) {
    }

    public void setUnderlineHeight(int px) {
    }

    public void setIndicatorHeight(int px) {
    }

    public void setDrawDivider(boolean drawDivider) {
    }

    public void setTabAddWay(TabAddWay way) {
    }

    private void refresh() {
        if (pager != null) {
            mark(pager.getCurrentItem());
        }
    }

    private void mark(int current) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setSelected(i == current);
            tab.setTextColor(i == current ? selectedTextColor : textColor);
            int size = i == current ? selectedTextSize : textSize;
            if (size > 0) {
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
        }
    }
}
