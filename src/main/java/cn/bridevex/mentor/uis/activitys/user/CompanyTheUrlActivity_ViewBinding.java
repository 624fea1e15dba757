/*
 * Wires the URL activity's rlAll, preRightText and eDetails fields to views found under a root
 * view. Clicks on preRightText go through a debounced listener to onViewClicked. unbind reverses
 * this by nulling the fields and clearing the listener, and it may run only once per binding.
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

public class CompanyTheUrlActivity_ViewBinding implements Unbinder {
    private CompanyTheUrlActivity target;

    /**
     * Keeps the confirm text view after the activity's field is cleared, so its click listener can
     * still be removed.
     */
    private View view2131296623;

    public CompanyTheUrlActivity_ViewBinding(CompanyTheUrlActivity target) {
        // Uses the decor view as the lookup root, so the layout must be inflated before this
        // binding is created.
        this(target, target.getWindow().getDecorView());
    }

    public CompanyTheUrlActivity_ViewBinding(final CompanyTheUrlActivity target, View source) {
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
        CompanyTheUrlActivity target = this.target;
        // Throws if called again after the bindings have already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlAll = null;
        target.preRightText = null;
        target.eDetails = null;

        view2131296623.setOnClickListener(null);
        view2131296623 = null;
    }
}
