/*
 * Connects InputCodeActivity's fields to the views of its layout and routes taps on tv_entit to
 * onViewClicked; unbind undoes both.
 */
package cn.bridevex.mentor.uis.activitys.password;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.utils.PhoneCode;

public class InputCodeActivity_ViewBinding implements Unbinder {
    private InputCodeActivity target;

    private View tvEntitView;

    /**
     * Uses the window's decor view as the root in which every view is looked up.
     */
    public InputCodeActivity_ViewBinding(InputCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws an exception naming the quoted field if the id is missing or the
     * view has the wrong type.
     */
    public InputCodeActivity_ViewBinding(final InputCodeActivity target, View source) {
        this.target = target;

        target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", LinearLayout.class);
        target.pc_1 = Utils.findRequiredViewAsType(source, R.id.pc_1, "field 'pc_1'", PhoneCode.class);
        target.tvShowEmail = Utils.findRequiredViewAsType(source, R.id.tv_show_email, "field 'tvShowEmail'", TextView.class);
        View view;
        // tv_entit is looked up once and serves as both the tvEntit field and the click source. It
        // is kept in tvEntitView for unbind.
        view = Utils.findRequiredView(source, R.id.tv_entit, "field 'tvEntit' and method 'onViewClicked'");
        target.tvEntit = Utils.castView(view, R.id.tv_entit, "field 'tvEntit'", TextView.class);
        tvEntitView = view;
        // The debouncing listener drops a tap that follows another too closely. This comes before
        // the activity's own beFastClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    }

    /**
     * Can run only once: a second call throws because target is already null. Clearing the fields
     * and the listener lets the activity's views be released.
     */
    @Override
    public void unbind() {
        InputCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlAll = null;
        target.pc_1 = null;
        target.tvShowEmail = null;
        target.tvEntit = null;
        target.llHeader = null;

        tvEntitView.setOnClickListener(null);
        tvEntitView = null;
    }
}
