/*
 * Binds LoginActivity's views by id. The constructor finds tv_login, tv_agre, tv_agreement and
 * tv_privacy in the source view and assigns tvLogin and tvAgre. Clicks on the login, agreement and
 * privacy views go to onViewClicked through ButterKnife's debouncing listener, which drops rapid
 * repeat clicks. unbind clears those fields and listeners, and a second unbind throws.
 */
package cn.bridevex.mentor.uis.activitys.password;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bridevex.mentor.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View viewTvLogin;
    private View viewTvAgreement;
    private View viewTvPrivacy;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Without an explicit source, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        viewTvLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvAgre gets no listener here; LoginActivity.initViews sets its toggle listener.
        target.tvAgre = Utils.findRequiredViewAsType(source, R.id.tv_agre, "field 'tvAgre'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
        viewTvAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
        viewTvPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // target is nulled on the first unbind, so a second call hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLogin = null;
        target.tvAgre = null;

        viewTvLogin.setOnClickListener(null);
        viewTvLogin = null;
        viewTvAgreement.setOnClickListener(null);
        viewTvAgreement = null;
        viewTvPrivacy.setOnClickListener(null);
        viewTvPrivacy = null;
    }
}
