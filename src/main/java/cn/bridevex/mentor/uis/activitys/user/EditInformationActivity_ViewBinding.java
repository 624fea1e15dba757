/*
 * Binds an EditInformationActivity's view fields to the views under a root view, and sends clicks
 * on eight of those views to its single onViewClicked method. The one-argument constructor uses
 * the activity's window as that root. Each clickable view is also kept in a field of this binder
 * so that unbind can detach its listener. unbind clears the activity's fields and listeners and
 * works only once; a second call throws.
 */
package cn.bridevex.mentor.uis.activitys.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bridevex.mentor.R;

public class EditInformationActivity_ViewBinding implements Unbinder {
    private EditInformationActivity target;

    private View view2131296484;
    private View view2131296951;
    private View view2131296928;
    private View view2131296623;
    private View view2131296692;
    private View view2131296681;
    private View view2131296714;
    private View view2131296670;

    public EditInformationActivity_ViewBinding(EditInformationActivity target) {
        // Searches the whole window content, so the activity's layout must already be set, or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public EditInformationActivity_ViewBinding(final EditInformationActivity target, View source) {
        this.target = target;

        // A view needed only as a field is found and cast in one step; the description string
        // names the field in the error raised when the id is absent or has the wrong type.
        target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", LinearLayout.class);
        View view;
        // A view that is both a field and a click target is found once, cast for the field, and
        // its raw reference kept so unbind can reach it.
        view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onViewClicked'");
        target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", ImageView.class);
        view2131296484 = view;
        // The debouncing listener lets quick repeated taps through only once, so onViewClicked is
        // not called twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eight listeners call the same method, so the activity tells the sources
                // apart by view id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_man, "field 'tvMan' and method 'onViewClicked'");
        target.tvMan = Utils.castView(view, R.id.tv_man, "field 'tvMan'", TextView.class);
        view2131296951 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_female, "field 'tvFemale' and method 'onViewClicked'");
        target.tvFemale = Utils.castView(view, R.id.tv_female, "field 'tvFemale'", TextView.class);
        view2131296928 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPosition = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'etPosition'", TextView.class);
        target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.pre_right_text, "field 'preRightText' and method 'onViewClicked'");
        target.preRightText = Utils.castView(view, R.id.pre_right_text, "field 'preRightText'", TextView.class);
        view2131296623 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These four rows are bound for clicks only, with no activity field, so the binder's own
        // reference is the only handle unbind has on them.
        view = Utils.findRequiredView(source, R.id.rl_position, "method 'onViewClicked'");
        view2131296692 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_industry, "method 'onViewClicked'");
        view2131296681 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_work_region, "method 'onViewClicked'");
        view2131296714 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_date, "method 'onViewClicked'");
        view2131296670 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first makes a second unbind fail with
        // IllegalStateException instead of running again.
        EditInformationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's view references so it no longer holds views from this layout after
        // unbinding.
        target.rlAll = null;
        target.ivHeader = null;
        target.tvMan = null;
        target.tvFemale = null;
        target.etName = null;
        target.etPosition = null;
        target.tvIndustry = null;
        target.tvDate = null;
        target.tvAddress = null;
        target.preRightText = null;

        // Each anonymous listener captures target, so it is detached before the reference is
        // dropped; otherwise the views would keep the activity reachable.
        view2131296484.setOnClickListener(null);
        view2131296484 = null;
        view2131296951.setOnClickListener(null);
        view2131296951 = null;
        view2131296928.setOnClickListener(null);
        view2131296928 = null;
        view2131296623.setOnClickListener(null);
        view2131296623 = null;
        view2131296692.setOnClickListener(null);
        view2131296692 = null;
        view2131296681.setOnClickListener(null);
        view2131296681 = null;
        view2131296714.setOnClickListener(null);
        view2131296714 = null;
        view2131296670.setOnClickListener(null);
        view2131296670 = null;
    }
}
