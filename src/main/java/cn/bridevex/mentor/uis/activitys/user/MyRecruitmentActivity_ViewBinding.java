/*
 * Connects clicks on the pre_right_text view to MyRecruitmentActivity.onViewClicked through a
 * debouncing listener, keeping the view and target so unbind can detach them.
 */
package cn.bridevex.mentor.uis.activitys.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bridevex.mentor.R;

public class MyRecruitmentActivity_ViewBinding implements Unbinder {
  private MyRecruitmentActivity target;

  private View viewPreRightText;

  public MyRecruitmentActivity_ViewBinding(MyRecruitmentActivity target) {
    // With no source given, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyRecruitmentActivity_ViewBinding(final MyRecruitmentActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the layout lacks pre_right_text, and the string names the bound method in that
    // error.
    view = Utils.findRequiredView(source, R.id.pre_right_text, "method 'onViewClicked'");
    viewPreRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewPreRightText.setOnClickListener(null);
    viewPreRightText = null;
  }
}
