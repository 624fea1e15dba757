/*
 * Connects TipDialog's view fields and click handler to views under a given root, by default the
 * dialog window's decor view. The constructor finds the content text, the cancel and ensure
 * buttons and the close image. It stores them in the dialog or in its own fields and routes clicks
 * from the three tappable views to onViewClicked through debouncing listeners. unbind undoes this
 * once, clearing the dialog's view fields and the listeners.
 */
package cn.bridevex.mentor.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bridevex.mentor.R;

public class TipDialog_ViewBinding implements Unbinder {
    private TipDialog target;

    private View view2131296885;
    private View view2131296923;
    private View view2131296449;

    public TipDialog_ViewBinding(TipDialog target) {
        // The decor view is searched, so the dialog's content view must already be set; the
        // TipDialog constructor does that before onCreate binds.
        this(target, target.getWindow().getDecorView());
    }

    public TipDialog_ViewBinding(final TipDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup is required, so a layout missing one of these ids fails at bind time instead
        // of leaving a null field.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        // Kept so unbind can remove this view's listener.
        view2131296885 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'onViewClicked'");
        target.tvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
        view2131296923 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The close image has no field on the dialog; only its click is wired, and onViewClicked
        // handles it by dismissing.
        view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
        view2131296449 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TipDialog target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.tvCancel = null;
        target.tvEnsure = null;

        view2131296885.setOnClickListener(null);
        view2131296885 = null;
        view2131296923.setOnClickListener(null);
        view2131296923 = null;
        view2131296449.setOnClickListener(null);
        view2131296449 = null;
    }
}
