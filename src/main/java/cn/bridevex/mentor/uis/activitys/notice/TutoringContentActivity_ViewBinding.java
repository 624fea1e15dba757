/*
 * Binds the views of TutoringContentActivity's layout into its fields and points five clickable
 * views at its onViewClicked method, and unbind undoes both. The constructor looks up each view by
 * id under a root view and casts it to the field's type. Each view that gets a listener is also
 * kept in a private field so unbind can detach it. unbind may run only once per binding.
 */
package cn.bridevex.mentor.uis.activitys.notice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bridevex.mentor.R;

import it.beppi.tristatetogglebutton_library.TriStateToggleButton;

public class TutoringContentActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private TutoringContentActivity target;

    /**
     * Kept only so unbind can remove their listeners; the last three have no matching activity
     * field.
     */
    private View ntitleClickView;
    private View preRightTextClickView;
    private View rlDetailsClickView;
    private View rlIndustryClickView;
    private View rlJobsClickView;

    public TutoringContentActivity_ViewBinding(TutoringContentActivity targetFrom) {
        // Uses the window's decor view as the lookup root, so ids anywhere in the activity window
        // are found.
        this(targetFrom, targetFrom.getWindow().getDecorView());
    }

    public TutoringContentActivity_ViewBinding(final TutoringContentActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the
        // view has another type, so a layout mismatch fails at bind time.
        target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", LinearLayout.class);
        target.tvJobs = Utils.findRequiredViewAsType(source, R.id.tv_jobs, "field 'tvJobs'", TextView.class);
        target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
        target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
        View view;
        // One lookup serves both the field and the click listener, and the description names both
        // uses for the error message.
        view = Utils.findRequiredView(source, R.id.tv_ntitle, "field 'tvNtitle' and method 'onViewClicked'");
        target.tvNtitle = Utils.castView(view, R.id.tv_ntitle, "field 'tvNtitle'", TextView.class);
        ntitleClickView = view;
        // Every clickable view forwards to the same onViewClicked and passes the clicked view,
        // which is how the handler can tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.pre_right_text, "field 'preRightText' and method 'onViewClicked'");
        target.preRightText = Utils.castView(view, R.id.pre_right_text, "field 'preRightText'", TextView.class);
        preRightTextClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ttbSwitch = Utils.findRequiredViewAsType(source, R.id.ttb_switch, "field 'ttbSwitch'", TriStateToggleButton.class);
        view = Utils.findRequiredView(source, R.id.rl_details, "method 'onViewClicked'");
        rlDetailsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_industry, "method 'onViewClicked'");
        rlIndustryClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_jobs, "method 'onViewClicked'");
        rlJobsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        TutoringContentActivity target = this.target;
        // The target is cleared before the fields, so a repeated call fails here instead of
        // touching nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlAll = null;
        target.tvJobs = null;
        target.tvIndustry = null;
        target.tvDetails = null;
        target.tvNtitle = null;
        target.preRightText = null;
        target.ttbSwitch = null;

        // The anonymous listeners capture the activity, so removing them breaks the views' path
        // back to it.
        ntitleClickView.setOnClickListener(null);
        ntitleClickView = null;
        preRightTextClickView.setOnClickListener(null);
        preRightTextClickView = null;
        rlDetailsClickView.setOnClickListener(null);
        rlDetailsClickView = null;
        rlIndustryClickView.setOnClickListener(null);
        rlIndustryClickView = null;
        rlJobsClickView.setOnClickListener(null);
        rlJobsClickView = null;
    }
}
