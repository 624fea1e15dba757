package cn.bridevex.mentor.swipemenu.touch;

import android.support.v7.widget.RecyclerView;

/**
 * Hears a row picked up for dragging (actionState 2) and dropped (0, with the same row).
 */
public interface OnItemStateChangedListener {

    void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);
}
