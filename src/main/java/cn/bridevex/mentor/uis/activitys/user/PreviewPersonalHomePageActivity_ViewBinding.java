/*
 * Binds the preview activity's views by id from the window's decor view, or from a given root
 * view, into its annotated fields, requiring each view to exist and have the declared type. It
 * also routes share-icon clicks to onViewClicked through ButterKnife's debouncing listener. unbind
 * nulls every field, detaches that listener, and may be called only once.
 */
package cn.bridevex.mentor.uis.activitys.user;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.widgets.CircleImageView;

public class PreviewPersonalHomePageActivity_ViewBinding implements Unbinder {
  private PreviewPersonalHomePageActivity target;

  /**
   * Kept only so unbind can remove the click listener from the share icon after the target's field
   * is cleared.
   */
  private View ivShareView;

  @UiThread
  public PreviewPersonalHomePageActivity_ViewBinding(PreviewPersonalHomePageActivity target) {
    // Uses the whole window as the search root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewPersonalHomePageActivity_ViewBinding(final PreviewPersonalHomePageActivity target,
      View source) {
    this.target = target;

    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", FrameLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.preBack = Utils.findRequiredViewAsType(source, R.id.pre_v_back, "field 'preBack'", ImageView.class);
    View view;
    // The share icon is looked up as a plain View first, because the same view serves as both a
    // bound field and a click source.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    // The debouncing listener ignores rapid repeat clicks; the activity's beFastClick check is
    // applied on top of it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tvNameTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.civStudentImg = Utils.findRequiredViewAsType(source, R.id.civ_student_img, "field 'civStudentImg'", CircleImageView.class);
    target.ivStudentSex = Utils.findRequiredViewAsType(source, R.id.iv_student_sex, "field 'ivStudentSex'", ImageView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvExperience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tvExperience'", TextView.class);
    target.tvPersonalAdvantage = Utils.findRequiredViewAsType(source, R.id.tv_personal_advantage, "field 'tvPersonalAdvantage'", TextView.class);
    target.tvTutoringName = Utils.findRequiredViewAsType(source, R.id.tv_tutoring_name, "field 'tvTutoringName'", TextView.class);
    target.tvTutoringType = Utils.findRequiredViewAsType(source, R.id.tv_tutoring_type, "field 'tvTutoringType'", TextView.class);
    target.tvTutoringNum = Utils.findRequiredViewAsType(source, R.id.tv_tutoring_num, "field 'tvTutoringNum'", TextView.class);
    target.rlAbility = Utils.findRequiredViewAsType(source, R.id.rl_ability, "field 'rlAbility'", RecyclerView.class);
    target.rlWork = Utils.findRequiredViewAsType(source, R.id.rl_work, "field 'rlWork'", RecyclerView.class);
    target.rlEducation = Utils.findRequiredViewAsType(source, R.id.rl_education, "field 'rlEducation'", RecyclerView.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PreviewPersonalHomePageActivity target = this.target;
    // A second unbind fails here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.toolBar = null;
    target.appBar = null;
    target.preBack = null;
    target.ivShare = null;
    target.tvNameTitle = null;
    target.tvName = null;
    target.civStudentImg = null;
    target.ivStudentSex = null;
    target.tvJob = null;
    target.tvCompanyName = null;
    target.tvExperience = null;
    target.tvPersonalAdvantage = null;
    target.tvTutoringName = null;
    target.tvTutoringType = null;
    target.tvTutoringNum = null;
    target.rlAbility = null;
    target.rlWork = null;
    target.rlEducation = null;
    target.rvImgs = null;

    // The share icon's listener is removed so the view no longer calls back into the activity.
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
