/*
 * Connects ReleasePositionActivity's TextView fields to the views in its layout by id, and routes
 * the clicks of its ten tappable views to the activity's onViewClicked. The constructor looks each
 * view up from a root view and stores the clickable ones so that unbind can later clear their
 * listeners and the activity's fields. A binding is meant to be unbound once; a second unbind
 * throws.
 */
package cn.bridevex.mentor.uis.activitys.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bridevex.mentor.R;

/**
 * Keeps the target and each clicked view so unbind can reach them after setup.
 */
public class ReleasePositionActivity_ViewBinding implements Unbinder {
    private ReleasePositionActivity target;

    private View viewPreRightText;

    private View viewDetails;

    private View viewIndustry;

    private View viewJobs;

    private View viewPosition;

    private View viewDepartment;

    private View viewJobAddress;

    private View viewSchooling;

    private View viewHasgraduates;

    private View viewMonthlysalary;

    /**
     * Uses the activity window's decor view as the root, so every id is searched across the whole
     * window.
     */
    public ReleasePositionActivity_ViewBinding(ReleasePositionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Butter Knife's findRequiredView and findRequiredViewAsType throw if an id is missing from
     * the layout or has the wrong type, so a layout change that drops one of these ids fails here
     * at setup.
     */
    public ReleasePositionActivity_ViewBinding(final ReleasePositionActivity target, View source) {
        this.target = target;

        View view;
        // The publish text is both stored in a field and given a click listener, unlike the rows
        // below, which are only clicked.
        view = Utils.findRequiredView(source, R.id.pre_right_text, "field 'preRightText' and method 'onViewClicked'");
        target.preRightText = Utils.castView(view, R.id.pre_right_text, "field 'preRightText'", TextView.class);
        viewPreRightText = view;
        // The debouncing listener from Butter Knife filters repeated taps before calling
        // onViewClicked, which also does its own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These TextViews only display values and are not clickable here; their taps come through
        // the enclosing rows.
        target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
        target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
        target.tvJobs = Utils.findRequiredViewAsType(source, R.id.tv_jobs, "field 'tvJobs'", TextView.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
        target.tvJobAddress = Utils.findRequiredViewAsType(source, R.id.tv_job_address, "field 'tvJobAddress'", TextView.class);
        target.tvHasgraduates = Utils.findRequiredViewAsType(source, R.id.tv_hasgraduates, "field 'tvHasgraduates'", TextView.class);
        target.rvSchooling = Utils.findRequiredViewAsType(source, R.id.rv_schooling, "field 'rvSchooling'", TextView.class);
        target.tvMonthlysalary = Utils.findRequiredViewAsType(source, R.id.tv_monthlysalary, "field 'tvMonthlysalary'", TextView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
        // The rows below are only wired for clicks, so the activity never holds a field for them.
        view = Utils.findRequiredView(source, R.id.rl_details, "method 'onViewClicked'");
        viewDetails = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_industry, "method 'onViewClicked'");
        viewIndustry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_jobs, "method 'onViewClicked'");
        viewJobs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_position, "method 'onViewClicked'");
        viewPosition = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_department, "method 'onViewClicked'");
        viewDepartment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_job_address, "method 'onViewClicked'");
        viewJobAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_schooling, "method 'onViewClicked'");
        viewSchooling = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_hasgraduates, "method 'onViewClicked'");
        viewHasgraduates = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_monthlysalary, "method 'onViewClicked'");
        viewMonthlysalary = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears the target first so that a second call hits the null check, then nulls the activity's
     * fields and removes each click listener so the views no longer point back to the activity.
     */
    @Override
    public void unbind() {
        ReleasePositionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.preRightText = null;
        target.tvDetails = null;
        target.tvIndustry = null;
        target.tvJobs = null;
        target.tvPosition = null;
        target.tvJobAddress = null;
        target.tvHasgraduates = null;
        target.rvSchooling = null;
        target.tvMonthlysalary = null;
        target.tvDepartment = null;

        viewPreRightText.setOnClickListener(null);
        viewPreRightText = null;
        viewDetails.setOnClickListener(null);
        viewDetails = null;
        viewIndustry.setOnClickListener(null);
        viewIndustry = null;
        viewJobs.setOnClickListener(null);
        viewJobs = null;
        viewPosition.setOnClickListener(null);
        viewPosition = null;
        viewDepartment.setOnClickListener(null);
        viewDepartment = null;
        viewJobAddress.setOnClickListener(null);
        viewJobAddress = null;
        viewSchooling.setOnClickListener(null);
        viewSchooling = null;
        viewHasgraduates.setOnClickListener(null);
        viewHasgraduates = null;
        viewMonthlysalary.setOnClickListener(null);
        viewMonthlysalary = null;
    }
}
