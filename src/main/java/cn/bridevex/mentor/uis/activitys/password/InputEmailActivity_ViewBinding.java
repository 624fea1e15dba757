/*
 * Connects InputEmailActivity's fields to its layout views and sends taps on tv_getcode to
 * onViewClicked; unbind reverses both.
 */
package cn.bridevex.mentor.uis.activitys.password;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bridevex.mentor.R;

public class InputEmailActivity_ViewBinding implements Unbinder {
    private InputEmailActivity target;

    private View tvGetcodeView;

    /**
     * Looks every view up from the window's decor view.
     */
    public InputEmailActivity_ViewBinding(InputEmailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws an exception with the quoted field name if the id is absent or
     * the view has the wrong type.
     */
    public InputEmailActivity_ViewBinding(final InputEmailActivity target, View source) {
        this.target = target;

        target.etSmallName = Utils.findRequiredViewAsType(source, R.id.et_small_name, "field 'etSmallName'", EditText.class);
        target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
        target.ivUserHeader = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'ivUserHeader'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        View view;
        // tv_getcode has no field in the activity. The view is kept here only so unbind can remove
        // its click listener.
        view = Utils.findRequiredView(source, R.id.tv_getcode, "method 'onViewClicked'");
        tvGetcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * A second call throws because target is already null. Clearing the fields and the listener
     * drops the references to the activity's views.
     */
    @Override
    public void unbind() {
        InputEmailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSmallName = null;
        target.llHeader = null;
        target.ivUserHeader = null;
        target.tvName = null;

        tvGetcodeView.setOnClickListener(null);
        tvGetcodeView = null;
    }
}
