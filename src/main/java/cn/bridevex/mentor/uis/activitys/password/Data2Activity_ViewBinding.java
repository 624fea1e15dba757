/*
 * Binds Data2Activity's views and clicks by hand in the ButterKnife style. The constructor looks
 * up each required view in source, stores it in the activity's fields, and routes clicks on five
 * views to target.onViewClicked. unbind reverses this by clearing the fields and listeners, and it
 * can run only once. Every lookup is required, so the binding must be created after the activity's
 * content view is set.
 */
package cn.bridevex.mentor.uis.activitys.password;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bridevex.mentor.R;

public class Data2Activity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here marks the binding as already cleared.
     */
    private Data2Activity target;

    /**
     * Clickable views kept only so that unbind can remove their listeners.
     */
    private View viewTvNextStep;
    private View viewRlPosition;
    private View viewRlSkillsLable;
    private View viewTvStartTime;
    private View viewTvEndTime;

    /**
     * Uses the window's decor view as the search root, so the whole activity layout is searched.
     */
    public Data2Activity_ViewBinding(Data2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public Data2Activity_ViewBinding(final Data2Activity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and
        // names the field in the message.
        target.etFullName = Utils.findRequiredViewAsType(source, R.id.et_full_name, "field 'etFullName'", EditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
        target.tvSkillsLable = Utils.findRequiredViewAsType(source, R.id.tv_skills_lable, "field 'tvSkillsLable'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
        target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        viewTvStartTime = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the main thread's next
        // cycle, so a burst of taps reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
        target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        viewTvEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onViewClicked'");
        target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
        viewTvNextStep = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
        // rl_position and rl_skills_lable are only click targets and are not stored in the
        // activity; all five views share target.onViewClicked, which receives the clicked view.
        view = Utils.findRequiredView(source, R.id.rl_position, "method 'onViewClicked'");
        viewRlPosition = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_skills_lable, "method 'onViewClicked'");
        viewRlSkillsLable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        Data2Activity target = this.target;
        // A second unbind throws instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etFullName = null;
        target.etName = null;
        target.tvPosition = null;
        target.tvSkillsLable = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvNextStep = null;
        target.rlAll = null;

        // Removing the listeners drops the anonymous listeners' references to target.
        viewTvNextStep.setOnClickListener(null);
        viewTvNextStep = null;
        viewRlPosition.setOnClickListener(null);
        viewRlPosition = null;
        viewRlSkillsLable.setOnClickListener(null);
        viewRlSkillsLable = null;
        viewTvStartTime.setOnClickListener(null);
        viewTvStartTime = null;
        viewTvEndTime.setOnClickListener(null);
        viewTvEndTime = null;
    }
}
