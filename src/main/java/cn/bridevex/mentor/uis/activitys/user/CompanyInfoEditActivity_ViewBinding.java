/*
 * Looks up the edit activity's header container, right-hand header text and details input under a
 * root view, and sends debounced clicks on that header text to the activity's onViewClicked. Bind
 * by constructing, then call unbind once to null the fields and detach the listener.
 */
package cn.bridevex.mentor.uis.activitys.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bridevex.mentor.R;

public class CompanyInfoEditActivity_ViewBinding implements Unbinder {
    private CompanyInfoEditActivity target;

    /**
     * Keeps the clickable header view so unbind can remove its listener after the activity's
     * fields are nulled.
     */
    private View view2131296623;

    public CompanyInfoEditActivity_ViewBinding(CompanyInfoEditActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public CompanyInfoEditActivity_ViewBinding(final CompanyInfoEditActivity target, View source) {
        this.target = target;

        View view;
        target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.pre_right_text, "field 'preRightText' and method 'onViewClicked'");
        target.preRightText = Utils.castView(view, R.id.pre_right_text, "field 'preRightText'", TextView.class);
        view2131296623 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.eDetails = Utils.findRequiredViewAsType(source, R.id.et_details, "field 'eDetails'", EditText.class);
    }

    @Override
    public void unbind() {
        CompanyInfoEditActivity target = this.target;
        // A second unbind fails here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlAll = null;
        target.preRightText = null;
        target.eDetails = null;

        view2131296623.setOnClickListener(null);
        view2131296623 = null;
    }
}
