/*
 * Binds ten text fields of EditPositionActivity from the decor view or a given root and sends taps
 * on ten ids to onViewClicked. unbind clears the fields, removes the listeners and can run only
 * once.
 */
package cn.bridevex.mentor.uis.activitys.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bridevex.mentor.R;

public class EditPositionActivity_ViewBinding implements Unbinder {
    private EditPositionActivity target;

    /**
     * Holds the views that were given listeners, in the order of ids, so unbind can reach each
     * one.
     */
    private View[] clickViews;

    public EditPositionActivity_ViewBinding(EditPositionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditPositionActivity_ViewBinding(final EditPositionActivity target, View source) {
        this.target = target;

        // Each lookup is cast to TextView, rvSchooling included, and the string names the field in
        // the error raised when the view is absent.
        target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
        target.tvJobAddress = Utils.findRequiredViewAsType(source, R.id.tv_job_address, "field 'tvJobAddress'", TextView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
        target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
        target.tvJobs = Utils.findRequiredViewAsType(source, R.id.tv_jobs, "field 'tvJobs'", TextView.class);
        target.rvSchooling = Utils.findRequiredViewAsType(source, R.id.rv_schooling, "field 'rvSchooling'", TextView.class);
        target.tvHasgraduates = Utils.findRequiredViewAsType(source, R.id.tv_hasgraduates, "field 'tvHasgraduates'", TextView.class);
        target.tvMonthlysalary = Utils.findRequiredViewAsType(source, R.id.tv_monthlysalary, "field 'tvMonthlysalary'", TextView.class);
        // pre_right_text is both this field and a click target, so the activity can reach the
        // header's right text and its taps go to onViewClicked.
        target.preRightText = Utils.findRequiredViewAsType(source, R.id.pre_right_text, "field 'preRightText'", TextView.class);

        int[] ids = {R.id.rl_details, R.id.rl_position, R.id.rl_department, R.id.rl_industry, R.id.rl_jobs,
                R.id.rl_schooling, R.id.rl_hasgraduates, R.id.rl_monthlysalary, R.id.pre_right_text, R.id.rl_job_address};
        clickViews = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            View view = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
            clickViews[i] = view;
            // Every tap goes through ButterKnife's debouncing listener, which drops a click close
            // behind another, before onViewClicked receives the tapped view.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }
    }

    @Override
    public void unbind() {
        EditPositionActivity target = this.target;
        // A second unbind finds target already nulled and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDetails = null;
        target.tvPosition = null;
        target.tvJobAddress = null;
        target.tvDepartment = null;
        target.tvIndustry = null;
        target.tvJobs = null;
        target.rvSchooling = null;
        target.tvHasgraduates = null;
        target.tvMonthlysalary = null;
        target.preRightText = null;

        // Listeners are removed so the views no longer call into the activity after unbinding.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
    }
}
