/*
 * Binds TutoringDetailsActivity's five view fields from its layout and wires the header's
 * right-hand text to onViewClicked. unbind clears those fields and that listener. Only
 * pre_right_text gets a listener, so it is the only view kept in a private field.
 */
package cn.bridevex.mentor.uis.activitys.notice;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bridevex.mentor.R;

public class TutoringDetailsActivity_ViewBinding implements Unbinder {
    private TutoringDetailsActivity target;

    private View preRightTextClickView;

    public TutoringDetailsActivity_ViewBinding(TutoringDetailsActivity targetFrom) {
        // Uses the window's decor view as the lookup root, so ids anywhere in the activity window
        // are found.
        this(targetFrom, targetFrom.getWindow().getDecorView());
    }

    public TutoringDetailsActivity_ViewBinding(final TutoringDetailsActivity target, View source) {
        this.target = target;
        target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", LinearLayout.class);
        View view;
        // One lookup serves both the field and the listener; a missing id or wrong type throws
        // with the quoted description.
        view = Utils.findRequiredView(source, R.id.pre_right_text, "field 'preRightText' and method 'onViewClicked'");
        target.preRightText = Utils.castView(view, R.id.pre_right_text, "field 'preRightText'", TextView.class);
        preRightTextClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The layout id et_details is bound to the field eDetails.
        target.eDetails = Utils.findRequiredViewAsType(source, R.id.et_details, "field 'eDetails'", EditText.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.tvButtomTips = Utils.findRequiredViewAsType(source, R.id.tv_buttom_tips, "field 'tvButtomTips'", TextView.class);
    }

    @Override
    public void unbind() {
        TutoringDetailsActivity target = this.target;
        // A second call throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlAll = null;
        target.preRightText = null;
        target.eDetails = null;
        target.tvTips = null;
        target.tvButtomTips = null;

        // The anonymous listener captures the activity, so removing it drops the view's reference
        // to the activity.
        preRightTextClickView.setOnClickListener(null);
        preRightTextClickView = null;
    }
}
