/*
 * Looks up four text views, from the decor view or a given root, and stores them in the activity's
 * fields. unbind sets them back to null and accepts only one call, throwing on a repeat.
 */
package cn.bridevex.mentor.uis.activitys.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bridevex.mentor.R;

/**
 * Binds ThroughDetailsActivity's four text views.
 */
public class ThroughDetailsActivity_ViewBinding implements Unbinder {
    private ThroughDetailsActivity target;

    public ThroughDetailsActivity_ViewBinding(ThroughDetailsActivity target) {
        // The decor view is the window's root, so all four ids are searched in the whole layout.
        this(target, target.getWindow().getDecorView());
    }

    public ThroughDetailsActivity_ViewBinding(ThroughDetailsActivity target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        ThroughDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields makes a later unbind throw rather than clear again.
        this.target = null;

        target.tvName = null;
        target.tvCompanyName = null;
        target.tvTime = null;
        target.tvContent = null;
    }
}
