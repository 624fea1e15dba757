/*
 * Looks up the activity's layout views, stores them in the activity's fields, and routes clicks on
 * three of them to the activity's onViewClicked handler. unbind reverses all of this. The
 * one-argument constructor uses the window's decor view as the root for the lookups and passes it
 * to the two-argument constructor, which does the lookups and casts. References to the three
 * clickable views are kept so that unbind can detach their listeners. unbind must run after
 * binding and only once.
 */
package cn.bridevex.mentor.uis.activitys.user.professional;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.widgets.CircleImageView;

public class StudentsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, so a second unbind call sees null and throws.
   */
  private StudentsDetailsActivity target;

  /**
   * Kept only so unbind can remove this view's listener after target.ivShare has been cleared.
   */
  private View ivShareView;

  private View tvCollectionView;

  private View tvInternshipView;

  /**
   * The decor view must already contain the layout, so this needs to run after setContentView.
   * Otherwise every required lookup fails.
   */
  public StudentsDetailsActivity_ViewBinding(StudentsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudentsDetailsActivity_ViewBinding(final StudentsDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted text names the field in that error message.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", FrameLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.preBack = Utils.findRequiredViewAsType(source, R.id.pre_v_back, "field 'preBack'", ImageView.class);
    // The plain findRequiredView is used here because this one view becomes both a field and a
    // click source. castView then checks its type separately.
    View view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    // Butterknife's DebouncingOnClickListener ignores a click that comes before an earlier click
    // has finished being handled, so a rapid double tap fires doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three listeners call the same handler and pass the clicked view. The activity has to
        // tell them apart from that view, for example by its id.
        target.onViewClicked(clicked);
      }
    });
    target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tvNameTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStudentProfessional = Utils.findRequiredViewAsType(source, R.id.tv_student_professional, "field 'tvStudentProfessional'", TextView.class);
    target.tvStudentSchoolNname = Utils.findRequiredViewAsType(source, R.id.tv_student_school_name, "field 'tvStudentSchoolNname'", TextView.class);
    target.tvStudentAddress = Utils.findRequiredViewAsType(source, R.id.tv_student_address, "field 'tvStudentAddress'", TextView.class);
    target.civStudentImg = Utils.findRequiredViewAsType(source, R.id.civ_student_img, "field 'civStudentImg'", CircleImageView.class);
    target.ivStudentSex = Utils.findRequiredViewAsType(source, R.id.iv_student_sex, "field 'ivStudentSex'", ImageView.class);
    target.tvStudentAdvantage = Utils.findRequiredViewAsType(source, R.id.tv_student_advantage, "field 'tvStudentAdvantage'", TextView.class);
    target.tvStudentPositionName = Utils.findRequiredViewAsType(source, R.id.tv_student_position_name, "field 'tvStudentPositionName'", TextView.class);
    target.tvStudentSalary = Utils.findRequiredViewAsType(source, R.id.tv_student_salary, "field 'tvStudentSalary'", TextView.class);
    target.tvStudentRegion = Utils.findRequiredViewAsType(source, R.id.tv_student_region, "field 'tvStudentRegion'", TextView.class);
    target.tvStudentTime = Utils.findRequiredViewAsType(source, R.id.tv_student_time, "field 'tvStudentTime'", TextView.class);
    // The local variable view is reused here. Its previous reference is already stored in
    // ivShareView, so nothing is lost.
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
    target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    tvCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_internship, "field 'tvInternship' and method 'onViewClicked'");
    target.tvInternship = Utils.castView(view, R.id.tv_internship, "field 'tvInternship'", TextView.class);
    tvInternshipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.llIntention = Utils.findRequiredViewAsType(source, R.id.ll_intention, "field 'llIntention'", LinearLayout.class);
    target.rlAbility = Utils.findRequiredViewAsType(source, R.id.rl_ability, "field 'rlAbility'", RecyclerView.class);
    target.rlEducation = Utils.findRequiredViewAsType(source, R.id.rl_education, "field 'rlEducation'", RecyclerView.class);
    target.rlWork = Utils.findRequiredViewAsType(source, R.id.rl_work, "field 'rlWork'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before any other clearing. A repeated call
    // therefore fails right away with IllegalStateException instead of touching views again.
    StudentsDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to its views. Any code that reads them
    // after unbind gets null.
    target.rlTitle = null;
    target.toolBar = null;
    target.appBar = null;
    target.preBack = null;
    target.ivShare = null;
    target.tvNameTitle = null;
    target.tvName = null;
    target.tvStudentProfessional = null;
    target.tvStudentSchoolNname = null;
    target.tvStudentAddress = null;
    target.civStudentImg = null;
    target.ivStudentSex = null;
    target.tvStudentAdvantage = null;
    target.tvStudentPositionName = null;
    target.tvStudentSalary = null;
    target.tvStudentRegion = null;
    target.tvStudentTime = null;
    target.tvCollection = null;
    target.tvInternship = null;
    target.rlBottom = null;
    target.llIntention = null;
    target.rlAbility = null;
    target.rlEducation = null;
    target.rlWork = null;

    // The listeners are removed through the saved view references, because the matching target
    // fields were already set to null above.
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    tvCollectionView.setOnClickListener(null);
    tvCollectionView = null;
    tvInternshipView.setOnClickListener(null);
    tvInternshipView = null;
  }
}
