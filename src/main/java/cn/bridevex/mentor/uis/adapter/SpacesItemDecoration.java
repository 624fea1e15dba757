package cn.bridevex.mentor.uis.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space around a list's rows: the given pixels on the left and right, and below each row.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int side;
    private final int bottom;

    public SpacesItemDecoration(int side, int bottom) {
        this.side = side;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = side;
        outRect.right = side;
        outRect.bottom = bottom;
    }
}
