/*
 * Connects CompanyInfoDetailsActivity to its layout through ButterKnife. The constructor finds
 * each annotated view by id, fails if one is missing or has the wrong type, and stores it in the
 * activity's field. It routes clicks on the address row and the URL row to onViewClicked through
 * debouncing listeners. unbind reverses all of this and may run only once.
 */
package cn.bridevex.mentor.uis.activitys.user.professional;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bridevex.mentor.R;

public class CompanyInfoDetailsActivity_ViewBinding implements Unbinder {
    private CompanyInfoDetailsActivity target;

    /**
     * The clickable views are held here so unbind can detach their listeners.
     */
    private View llAddressInfoView;
    private View rlUrlView;

    @UiThread
    public CompanyInfoDetailsActivity_ViewBinding(CompanyInfoDetailsActivity target) {
        // The activity form searches the whole window's decor view for the bound ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompanyInfoDetailsActivity_ViewBinding(final CompanyInfoDetailsActivity target, View source) {
        this.target = target;

        target.brBanner = Utils.findRequiredViewAsType(source, R.id.ll_pviepager, "field 'brBanner'", LinearLayout.class);
        target.ivCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'ivCompanyLogo'", ImageView.class);
        target.tvCompName = Utils.findRequiredViewAsType(source, R.id.tv_comp_name, "field 'tvCompName'", TextView.class);
        target.tvCompanyPhase = Utils.findRequiredViewAsType(source, R.id.tv_company_phase, "field 'tvCompanyPhase'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvCompanyUrl = Utils.findRequiredViewAsType(source, R.id.tv_company_url, "field 'tvCompanyUrl'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_address_info, "method 'onViewClicked'");
        llAddressInfoView = view;
        // The debouncing listener suppresses rapid repeat clicks, in addition to the beFastClick
        // check in onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_url, "method 'onViewClicked'");
        rlUrlView = view;
        // Both ids share the single onViewClicked handler, which dispatches by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CompanyInfoDetailsActivity target = this.target;
        // A second unbind throws instead of silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.brBanner = null;
        target.ivCompanyLogo = null;
        target.tvCompName = null;
        target.tvCompanyPhase = null;
        target.tvAddress = null;
        target.tvContent = null;
        target.tvCompanyUrl = null;

        // Removing the listeners drops their references to the activity, so the views no longer
        // point back to it.
        llAddressInfoView.setOnClickListener(null);
        llAddressInfoView = null;
        rlUrlView.setOnClickListener(null);
        rlUrlView = null;
    }
}
