package cn.bridevex.mentor.swipemenu;

/**
 * Fills the menus of the rows of one view type.
 */
public interface SwipeMenuCreator {

    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType);
}
