/*
 * Fills the TextView and RecyclerView fields of ToCoursewareActivity from its layout and nulls
 * them on unbind. The lookups are required, so a missing id or a wrong view type fails when this
 * object is built. init uses rvAllicon right away, so binding must come first.
 */
package cn.bridevex.mentor.uis.activitys.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bridevex.mentor.R;

public class ToCoursewareActivity_ViewBinding implements Unbinder {

    private ToCoursewareActivity target;

    @UiThread
    public ToCoursewareActivity_ViewBinding(ToCoursewareActivity target) {
        // Looks up views from the window's decor view, which requires the content view to be set
        // already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ToCoursewareActivity_ViewBinding(ToCoursewareActivity target, View view) {
        this.target = target;

        target.tvTutoringName = Utils.findRequiredViewAsType(view, R.id.tv_tutoring_name, "field 'tvTutoringName'", TextView.class);
        target.rvAllicon = Utils.findRequiredViewAsType(view, R.id.rv_allicon, "field 'rvAllicon'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ToCoursewareActivity target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTutoringName = null;
        target.rvAllicon = null;
    }
}
