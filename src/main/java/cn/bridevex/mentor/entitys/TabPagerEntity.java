package cn.bridevex.mentor.entitys;

import com.leo.afbaselibrary.uis.adapters.TabPagerAdapter;

/**
 * One tab of a tabbed screen: its title and its kind.
 */
public class TabPagerEntity implements TabPagerAdapter.TabItem {

    private String title;
    private int type;

    public TabPagerEntity(String title, int type) {
        this.title = title;
        this.type = type;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
