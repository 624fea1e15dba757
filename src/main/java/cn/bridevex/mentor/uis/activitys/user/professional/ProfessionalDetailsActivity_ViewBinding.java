/*
 * Connects ProfessionalDetailsActivity to its layout. It looks up thirteen views by id, stores
 * them in the activity's fields, and sends clicks on the edit, company, map, delete and share
 * views to onViewClicked. unbind undoes all of this and may run only once.
 */
package cn.bridevex.mentor.uis.activitys.user.professional;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bridevex.mentor.R;

public class ProfessionalDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound, set by the constructor and cleared by unbind; null means the
     * bindings are already released.
     */
    private ProfessionalDetailsActivity target;

    /**
     * The five clickable views are kept so that unbind can detach their listeners.
     */
    private View view2131296920;
    private View view2131296667;
    private View view2131296685;
    private View view2131296911;
    private View view2131296499;

    @UiThread
    public ProfessionalDetailsActivity_ViewBinding(ProfessionalDetailsActivity target) {
        // Uses the window's decor view as the root, so the lookups search the activity's whole
        // view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProfessionalDetailsActivity_ViewBinding(final ProfessionalDetailsActivity target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field if the id is absent or the
        // view has another type, so layout changes must keep these ids and types.
        target.rvLable = Utils.findRequiredViewAsType(source, R.id.rv_lable, "field 'rvLable'", RecyclerView.class);
        target.rvRecommended = Utils.findRequiredViewAsType(source, R.id.rv_recommended, "field 'rvRecommended'", RecyclerView.class);
        target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tvSalary'", TextView.class);
        target.tvJobTitle = Utils.findRequiredViewAsType(source, R.id.tv_job_title, "field 'tvJobTitle'", TextView.class);
        target.tvJobAddrec = Utils.findRequiredViewAsType(source, R.id.tv_job_addrec, "field 'tvJobAddrec'", TextView.class);
        target.tvBrightspot = Utils.findRequiredViewAsType(source, R.id.tv_brightspot, "field 'tvBrightspot'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
        target.ivCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'ivCompanyLogo'", ImageView.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
        target.tvCityAddress = Utils.findRequiredViewAsType(source, R.id.tv_city_address, "field 'tvCityAddress'", TextView.class);
        target.tvDetailed = Utils.findRequiredViewAsType(source, R.id.tv_detailed, "field 'tvDetailed'", TextView.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        view2131296920 = Utils.findRequiredView(source, R.id.tv_edit, "method 'onViewClicked'");
        // Each listener goes through DebouncingOnClickListener, which drops a click that comes in
        // too soon after one it has just handled, before it calls doClick.
        view2131296920.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view2131296667 = Utils.findRequiredView(source, R.id.rl_company_info, "method 'onViewClicked'");
        view2131296667.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view2131296685 = Utils.findRequiredView(source, R.id.rl_map_address, "method 'onViewClicked'");
        view2131296685.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view2131296911 = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
        view2131296911.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view2131296499 = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
        view2131296499.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfessionalDetailsActivity target = this.target;
        // A second call throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's view fields are null, so nothing may use them.
        target.rvLable = null;
        target.rvRecommended = null;
        target.tvSalary = null;
        target.tvJobTitle = null;
        target.tvJobAddrec = null;
        target.tvBrightspot = null;
        target.tvDescription = null;
        target.ivCompanyLogo = null;
        target.tvCompanyName = null;
        target.tvIndustry = null;
        target.tvCityAddress = null;
        target.tvDetailed = null;
        target.rlBottom = null;

        // Each listener is removed before its view reference is dropped, so the views stop calling
        // into the activity.
        view2131296920.setOnClickListener(null);
        view2131296920 = null;
        view2131296667.setOnClickListener(null);
        view2131296667 = null;
        view2131296685.setOnClickListener(null);
        view2131296685 = null;
        view2131296911.setOnClickListener(null);
        view2131296911 = null;
        view2131296499.setOnClickListener(null);
        view2131296499 = null;
    }
}
