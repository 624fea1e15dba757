/*
 * Looks up the activity's views in the decor view or a given root, writes them into its fields,
 * and forwards taps on nine ids to onViewClicked. unbind reverses all of it and may run only once.
 */
package cn.bridevex.mentor.uis.activitys.user;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bridevex.mentor.R;

public class AddEditWorkExperienceActivity_ViewBinding implements Unbinder {
    private AddEditWorkExperienceActivity target;

    /**
     * Kept so unbind can remove each listener it set. pre_right_text and tv_determine appear both
     * here and as fields.
     */
    private View[] clickViews;

    public AddEditWorkExperienceActivity_ViewBinding(AddEditWorkExperienceActivity target) {
        // The window's decor view holds the whole layout, so every id below is searched from
        // there.
        this(target, target.getWindow().getDecorView());
    }

    public AddEditWorkExperienceActivity_ViewBinding(final AddEditWorkExperienceActivity target, View source) {
        this.target = target;

        // Each field takes the view of the id passed beside it, not one matching its own name:
        // tvCompanyName comes from tv_details and tvEndTime from tv_industry. The text string
        // names the field in the error raised when the view is absent.
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvCompanyName'", TextView.class);
        target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
        target.preRightText = Utils.findRequiredViewAsType(source, R.id.pre_right_text, "field 'preRightText'", TextView.class);
        target.tvCompanyShortName = Utils.findRequiredViewAsType(source, R.id.tv_detailsto, "field 'tvCompanyShortName'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvEndTime'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvStartTime'", TextView.class);
        target.etEdit = Utils.findRequiredViewAsType(source, R.id.et_edit, "field 'etEdit'", EditText.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
        target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_job_address, "field 'tvIndustry'", TextView.class);
        target.tvSkillsLabel = Utils.findRequiredViewAsType(source, R.id.tv_skills_label, "field 'tvSkillsLabel'", TextView.class);
        target.tvDetermine = Utils.findRequiredViewAsType(source, R.id.tv_determine, "field 'tvDetermine'", TextView.class);

        int[] ids = {R.id.pre_right_text, R.id.rl_details, R.id.rl_detailsto, R.id.rl_industry, R.id.rl_department,
                R.id.rl_job_address, R.id.rl_position, R.id.rl_skills_label, R.id.tv_determine};
        clickViews = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            View view = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
            clickViews[i] = view;
            // ButterKnife's debouncing listener drops a click that arrives right after another and
            // passes the view on. onViewClicked must therefore tell the nine views apart by the
            // view it receives.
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
        AddEditWorkExperienceActivity target = this.target;
        // target is nulled first, so a second unbind finds null and throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCompanyName = null;
        target.rlAll = null;
        target.preRightText = null;
        target.tvCompanyShortName = null;
        target.tvEndTime = null;
        target.tvStartTime = null;
        target.etEdit = null;
        target.tvPosition = null;
        target.tvIndustry = null;
        target.tvSkillsLabel = null;
        target.tvDetermine = null;

        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
    }
}
