/*
 * Connects GuideActivity's pager, enter button and six dot views to the layout and sends
 * enter-button taps, with the tapped view, to onViewClicked. unbind nulls all of them and removes
 * the click listener, and it throws IllegalStateException if called a second time.
 */
package cn.bridevex.mentor.uis.activitys.password;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bridevex.mentor.R;

public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    private View view7f09029c;

    /**
     * Looks views up from the window's decor view, covering the whole activity layout.
     */
    public GuideActivity_ViewBinding(GuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GuideActivity_ViewBinding(final GuideActivity target, View source) {
        this.target = target;

        target.vpGuiding = Utils.findRequiredViewAsType(source, R.id.main_vpGuiding, "field 'vpGuiding'", ViewPager.class);
        // The enter button is kept in view7f09029c so that unbind can detach its listener. Its
        // debounced listener drops rapid repeat taps before onViewClicked's own beFastClick check.
        View view = Utils.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onViewClicked'");
        target.tvEnter = Utils.castView(view, R.id.tv_enter, "field 'tvEnter'", TextView.class);
        view7f09029c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The dot views are bound as plain Views, since only their visibility is changed.
        target.view11 = Utils.findRequiredView(source, R.id.view11, "field 'view11'");
        target.view12 = Utils.findRequiredView(source, R.id.view12, "field 'view12'");
        target.view21 = Utils.findRequiredView(source, R.id.view21, "field 'view21'");
        target.view22 = Utils.findRequiredView(source, R.id.view22, "field 'view22'");
        target.view31 = Utils.findRequiredView(source, R.id.view31, "field 'view31'");
        target.view32 = Utils.findRequiredView(source, R.id.view32, "field 'view32'");
    }

    @Override
    public void unbind() {
        GuideActivity target = this.target;
        // Nulls the target first, so a repeated unbind throws rather than clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpGuiding = null;
        target.tvEnter = null;
        target.view11 = null;
        target.view12 = null;
        target.view21 = null;
        target.view22 = null;
        target.view31 = null;
        target.view32 = null;

        view7f09029c.setOnClickListener(null);
        view7f09029c = null;
    }
}
