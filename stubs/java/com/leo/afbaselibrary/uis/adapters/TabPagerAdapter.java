/*
 * Stand-in for com.leo.afbaselibrary (not served): pages of a tabbed screen; the screen makes each
 * page's fragment, the item gives the tab's title.
 */
package com.leo.afbaselibrary.uis.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter<T extends TabPagerAdapter.TabItem> extends FragmentPagerAdapter {

    public interface TabItem {
        String getTitle();
    }

    public interface ContentProvider {
        Fragment getContent(int position);
    }

    private final List<T> items;
    private final ContentProvider provider;

    public TabPagerAdapter(FragmentManager manager, List<T> items, ContentProvider provider) {
        super(manager);
        this.items = items;
        this.provider = provider;
    }

    @Override
    public Fragment getItem(int position) {
        return provider.getContent(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getTitle();
    }
}
