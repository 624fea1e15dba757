package cn.bridevex.mentor.swipemenu;

/**
 * Hears a tap on a menu item.
 */
public interface SwipeMenuItemClickListener {

    void onItemClick(SwipeMenuBridge menuBridge);
}
