package cn.bridevex.mentor.swipemenu;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of one side's menu, in order.
 */
public class SwipeMenu {

    final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
