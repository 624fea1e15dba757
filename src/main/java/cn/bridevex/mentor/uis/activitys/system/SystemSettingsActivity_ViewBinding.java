/*
 * Connects the layout to SystemSettingsActivity: it stores two looked-up TextViews in the
 * activity's fields and gives each of eight views a DebouncingOnClickListener that forwards the
 * clicked view to onViewClicked. Each clickable view is kept in a field so unbind can remove its
 * listener. unbind clears the activity fields and every stored view, and throws if called twice.
 */
package cn.bridevex.mentor.uis.activitys.system;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bridevex.mentor.R;

public class SystemSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value marks the bindings as already
   * cleared.
   */
  private SystemSettingsActivity target;

  /**
   * Held only so unbind can detach this view's listener; the next seven fields do the same for the
   * other views.
   */
  private View rlMyAccountView;
  private View rvNoticesetView;
  private View rlCacheView;
  private View rlVersionView;
  private View rlAgreementView;
  private View rlPolicyView;
  private View rlEvaluationView;
  private View tvExitView;

  public SystemSettingsActivity_ViewBinding(SystemSettingsActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SystemSettingsActivity_ViewBinding(final SystemSettingsActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field if the id is missing or the view is not a TextView, so
    // a layout change shows up here rather than as a later null.
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvVersioncode = Utils.findRequiredViewAsType(source, R.id.tv_versioncode, "field 'tvVersioncode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_account, "method 'onViewClicked'");
    rlMyAccountView = view;
    // All eight listeners forward to the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_noticeset, "method 'onViewClicked'");
    rvNoticesetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cache, "method 'onViewClicked'");
    rlCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version, "method 'onViewClicked'");
    rlVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_agreement, "method 'onViewClicked'");
    rlAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_policy, "method 'onViewClicked'");
    rlPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_evaluation, "method 'onViewClicked'");
    rlEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onViewClicked'");
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SystemSettingsActivity target = this.target;
    // Checked before anything is cleared, so a second unbind fails at once instead of calling into
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSize = null;
    target.tvVersioncode = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // listeners that capture the activity.
    rlMyAccountView.setOnClickListener(null);
    rlMyAccountView = null;
    rvNoticesetView.setOnClickListener(null);
    rvNoticesetView = null;
    rlCacheView.setOnClickListener(null);
    rlCacheView = null;
    rlVersionView.setOnClickListener(null);
    rlVersionView = null;
    rlAgreementView.setOnClickListener(null);
    rlAgreementView = null;
    rlPolicyView.setOnClickListener(null);
    rlPolicyView = null;
    rlEvaluationView.setOnClickListener(null);
    rlEvaluationView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
  }
}
