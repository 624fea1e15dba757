/*
 * Reads the height of the system status bar from the platform dimension status_bar_height and pads
 * a header view by it.
 */
package cn.bridevex.mentor.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Zero when the resource is not found, which leaves the padding unchanged.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Moves the view's content below the status bar, for screens drawn under it.
     */
    public static void setHeadViewPadding(Activity activity, View view) {
        // Adds to the existing top padding, so calling this twice on one view pads it by two
        // heights.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(activity),
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
