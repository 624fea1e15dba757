package cn.bridevex.mentor.swipemenu.touch;

import android.support.v7.widget.RecyclerView;

/**
 * Hears a row dragged over another; true when the rows were swapped.
 */
public interface OnItemMoveListener {

    boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder);

    void onItemDismiss(RecyclerView.ViewHolder srcHolder);
}
