/*
 * Connects FeedbackEtcActivity's fields to views in its layout and routes confirm taps to
 * onViewClicked. The constructor has to run before the activity reads any bound field. unbind
 * clears every field and the listener, and a second call throws IllegalStateException.
 */
package cn.bridevex.mentor.uis.activitys.password;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bridevex.mentor.R;

public class FeedbackEtcActivity_ViewBinding implements Unbinder {
    private FeedbackEtcActivity target;

    private View view7f09016f;

    /**
     * Uses the window's decor view as the root, so views are looked up across the whole activity
     * layout.
     */
    public FeedbackEtcActivity_ViewBinding(FeedbackEtcActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FeedbackEtcActivity_ViewBinding(final FeedbackEtcActivity target, View source) {
        this.target = target;

        target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
        // The confirm view is kept in view7f09016f so that unbind can later remove its click
        // listener.
        View view = Utils.findRequiredView(source, R.id.pre_right_text, "field 'preRightText' and method 'onViewClicked'");
        target.preRightText = Utils.castView(view, R.id.pre_right_text, "field 'preRightText'", TextView.class);
        view7f09016f = view;
        // The debouncing listener drops rapid repeat taps before onViewClicked applies its own
        // beFastClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // The findRequired calls throw when an id is absent from the inflated layout, so every id
        // bound here must exist in it.
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
        target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
        target.tvPicNumber = Utils.findRequiredViewAsType(source, R.id.tv_pic_number, "field 'tvPicNumber'", TextView.class);
    }

    @Override
    public void unbind() {
        FeedbackEtcActivity target = this.target;
        // Clears the target first, so a repeated unbind fails fast instead of nulling fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlAll = null;
        target.preRightText = null;
        target.etTitle = null;
        target.tvLength = null;
        target.rvImages = null;
        target.tvPicNumber = null;

        view7f09016f.setOnClickListener(null);
        view7f09016f = null;
    }
}
