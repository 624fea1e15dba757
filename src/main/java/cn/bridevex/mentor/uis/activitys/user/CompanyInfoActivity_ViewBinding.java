/*
 * Binds CompanyInfoActivity to its layout. Thirteen display views and the photo row are stored in
 * the activity's fields. Eleven clickable views (the header's right text and ten rows) get
 * debouncing listeners that all call the same onViewClicked(View) with the clicked view, so the
 * activity tells them apart by id. unbind nulls every field, detaches every listener, and throws
 * IllegalStateException if called again.
 */
package cn.bridevex.mentor.uis.activitys.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bridevex.mentor.R;

public class CompanyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null here means the bindings are already gone.
   */
  private CompanyInfoActivity target;

  /**
   * This field and the ten below hold the clickable views only so unbind can remove their
   * listeners.
   */
  private View preRightTextView;

  private View rlPotoView;

  private View rlSchoolingView;

  private View rlJobAddressView;

  private View rlDetailsView;

  private View rlPositionView;

  private View rlHasgraduatesView;

  private View rlMonthlysalaryView;

  private View rlMonthlyurlView;

  private View rlDepartmentView;

  private View rlIndustryView;

  public CompanyInfoActivity_ViewBinding(CompanyInfoActivity target) {
    // Looks up every id under the window's decor view.
    this(target,target.getWindow().getDecorView());
  }

  public CompanyInfoActivity_ViewBinding(final CompanyInfoActivity target, View source) {
    this.target = target;

    View view;
    // Fetched untyped first so one reference serves both the typed field and the listener
    // bookkeeping.
    view = Utils.findRequiredView(source, R.id.pre_right_text, "field 'preRightText' and method 'onViewClicked'");
    target.preRightText = Utils.castView(view, R.id.pre_right_text, "field 'preRightText'", TextView.class);
    preRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so the shared handler can branch on its id.
        target.onViewClicked(p0);
      }
    });

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type, so the layout must contain all of these.
    target.rvPotos = Utils.findRequiredViewAsType(source, R.id.rv_potos, "field 'rvPotos'", RecyclerView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvSchooling = Utils.findRequiredViewAsType(source, R.id.tv_schooling, "field 'tvSchooling'", TextView.class);
    target.tvPoto = Utils.findRequiredViewAsType(source, R.id.tv_poto, "field 'tvPoto'", TextView.class);
    target.tvJobAddress = Utils.findRequiredViewAsType(source, R.id.tv_job_address, "field 'tvJobAddress'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvHasgraduates = Utils.findRequiredViewAsType(source, R.id.tv_hasgraduates, "field 'tvHasgraduates'", TextView.class);
    target.tvMonthlyurl = Utils.findRequiredViewAsType(source, R.id.tv_monthlyurl, "field 'tvMonthlyurl'", TextView.class);
    target.tvCompanyaddress = Utils.findRequiredViewAsType(source, R.id.tv_companyaddress, "field 'tvCompanyaddress'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    // The photo row is the only row also stored in an activity field; the other rows are bound for
    // their clicks alone.
    view = Utils.findRequiredView(source, R.id.rl_poto, "field 'rlPoto' and method 'onViewClicked'");
    target.rlPoto = Utils.castView(view, R.id.rl_poto, "field 'rlPoto'", RelativeLayout.class);
    rlPotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the listener is bound here; the activity has no field for this row, and its text lives
    // in tvSchooling.
    view = Utils.findRequiredView(source, R.id.rl_schooling, "method 'onViewClicked'");
    rlSchoolingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same click-only pattern repeats for the remaining rows, each remembered in its own field
    // for unbind.
    view = Utils.findRequiredView(source, R.id.rl_job_address, "method 'onViewClicked'");
    rlJobAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_details, "method 'onViewClicked'");
    rlDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_position, "method 'onViewClicked'");
    rlPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hasgraduates, "method 'onViewClicked'");
    rlHasgraduatesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clicks on this row also reach onViewClicked, which must recognise R.id.rl_monthlysalary by
    // id.
    view = Utils.findRequiredView(source, R.id.rl_monthlysalary, "method 'onViewClicked'");
    rlMonthlysalaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_monthlyurl, "method 'onViewClicked'");
    rlMonthlyurlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_department, "method 'onViewClicked'");
    rlDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last of the ten rows; adding a row means a new field here, a listener, and matching
    // removal in unbind.
    view = Utils.findRequiredView(source, R.id.rl_industry, "method 'onViewClicked'");
    rlIndustryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyInfoActivity target = this.target;
    // Guards against a second unbind; the later removal calls would otherwise hit already-nulled
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first, so no view stays reachable through the activity after
    // unbinding.
    target.preRightText = null;
    target.rvPotos = null;
    target.ivLogo = null;
    target.tvSchooling = null;
    target.tvPoto = null;
    target.tvJobAddress = null;
    target.tvDetails = null;
    target.tvPosition = null;
    target.tvHasgraduates = null;
    target.tvMonthlyurl = null;
    target.tvCompanyaddress = null;
    target.tvDepartment = null;
    target.tvIndustry = null;
    target.rlPoto = null;

    // Each listener captures the activity, so detaching all eleven stops the views from keeping it
    // alive.
    preRightTextView.setOnClickListener(null);
    preRightTextView = null;
    rlPotoView.setOnClickListener(null);
    rlPotoView = null;
    rlSchoolingView.setOnClickListener(null);
    rlSchoolingView = null;
    rlJobAddressView.setOnClickListener(null);
    rlJobAddressView = null;
    rlDetailsView.setOnClickListener(null);
    rlDetailsView = null;
    rlPositionView.setOnClickListener(null);
    rlPositionView = null;
    rlHasgraduatesView.setOnClickListener(null);
    rlHasgraduatesView = null;
    rlMonthlysalaryView.setOnClickListener(null);
    rlMonthlysalaryView = null;
    rlMonthlyurlView.setOnClickListener(null);
    rlMonthlyurlView = null;
    rlDepartmentView.setOnClickListener(null);
    rlDepartmentView = null;
    rlIndustryView.setOnClickListener(null);
    rlIndustryView = null;
  }
}
