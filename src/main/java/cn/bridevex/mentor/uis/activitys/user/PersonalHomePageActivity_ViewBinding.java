/*
 * Wires a PersonalHomePageActivity to its layout. The constructor looks up fifteen views by
 * resource id and stores them in the activity's fields. It attaches click listeners to six further
 * views, all forwarding to the activity's single onViewClicked method. Those six views are also
 * kept here so unbind can detach their listeners. Every lookup is required, so binding must happen
 * after the layout exists; unbind may run once and clears every reference set here.
 */
package cn.bridevex.mentor.uis.activitys.user;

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

public class PersonalHomePageActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private PersonalHomePageActivity target;

  /**
   * Each of these six fields holds one clickable view only so that unbind can remove the listener
   * attached to it.
   */
  private View view2131296623;

  private View view2131296910;

  private View view2131296494;

  private View view2131296500;

  private View view2131296512;

  private View view2131296472;

  public PersonalHomePageActivity_ViewBinding(PersonalHomePageActivity target) {
    // Uses the window's decor view as the root, so the whole activity hierarchy is searched.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalHomePageActivity_ViewBinding(final PersonalHomePageActivity target, View source) {
    // source is the root searched for every id; ids outside it make the lookups below fail.
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is absent or the view has another
    // type. A layout that drops one of these ids therefore fails when binding rather than later
    // with a null field.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", FrameLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.preBack = Utils.findRequiredViewAsType(source, R.id.pre_v_back, "field 'preBack'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tvNameTitle'", TextView.class);
    target.civStudentImg = Utils.findRequiredViewAsType(source, R.id.civ_student_img, "field 'civStudentImg'", CircleImageView.class);
    target.ivStudentSex = Utils.findRequiredViewAsType(source, R.id.iv_student_sex, "field 'ivStudentSex'", ImageView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvExperience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tvExperience'", TextView.class);
    target.tvPersonalAdvantage = Utils.findRequiredViewAsType(source, R.id.tv_personal_advantage, "field 'tvPersonalAdvantage'", TextView.class);
    target.rlAbility = Utils.findRequiredViewAsType(source, R.id.rl_ability, "field 'rlAbility'", RecyclerView.class);
    target.rlWork = Utils.findRequiredViewAsType(source, R.id.rl_work, "field 'rlWork'", RecyclerView.class);
    target.rlEducation = Utils.findRequiredViewAsType(source, R.id.rl_education, "field 'rlEducation'", RecyclerView.class);
    // The local view is reused for every clickable view, so its value is copied into a field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.pre_right_text, "method 'onViewClicked'");
    view2131296623 = view;
    // The debouncing listener suppresses rapid repeat clicks. onViewClicked receives the clicked
    // view and must tell the six sources apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deitinfo, "method 'onViewClicked'");
    view2131296910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_personal_advantage, "method 'onViewClicked'");
    view2131296494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_skills_lable, "method 'onViewClicked'");
    view2131296500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_work_experience, "method 'onViewClicked'");
    view2131296512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_education_experience, "method 'onViewClicked'");
    view2131296472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalHomePageActivity target = this.target;
    // A second call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields releases its references to the views; any later use of
    // these fields sees null.
    target.rlTitle = null;
    target.toolBar = null;
    target.appBar = null;
    target.preBack = null;
    target.tvName = null;
    target.tvNameTitle = null;
    target.civStudentImg = null;
    target.ivStudentSex = null;
    target.tvJob = null;
    target.tvCompanyName = null;
    target.tvExperience = null;
    target.tvPersonalAdvantage = null;
    target.rlAbility = null;
    target.rlWork = null;
    target.rlEducation = null;

    // Listeners are removed before the stored view is dropped, so the views no longer hold
    // listeners that capture the target.
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
    view2131296910.setOnClickListener(null);
    view2131296910 = null;
    view2131296494.setOnClickListener(null);
    view2131296494 = null;
    view2131296500.setOnClickListener(null);
    view2131296500 = null;
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
    view2131296472.setOnClickListener(null);
    view2131296472 = null;
  }
}
