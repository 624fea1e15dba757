/*
 * Looks up the SkillsLableActivity views by id under a root view, stores them in the activity's
 * fields, and sends clicks on the header's right text to onViewClicked. unbind clears the fields,
 * removes the listener and may be called only once.
 */
package cn.bridevex.mentor.uis.activitys.selected;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bridevex.mentor.R;

public class SkillsLableActivity_ViewBinding implements Unbinder {
  private SkillsLableActivity target;

  /**
   * Kept so unbind can remove the listener after the activity's field has been set to null.
   */
  private View preRightTextClick;

  public SkillsLableActivity_ViewBinding(SkillsLableActivity target) {
    // The decor view as root lets the lookups find header views as well as content views.
    this(target, target.getWindow().getDecorView());
  }

  public SkillsLableActivity_ViewBinding(final SkillsLableActivity target, View source) {
    this.target = target;

    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", LinearLayout.class);
    target.rvLable = Utils.findRequiredViewAsType(source, R.id.rv_lable, "field 'rvLable'", RecyclerView.class);
    // The view is looked up once for both the field and the listener, and the lookup throws if it
    // is absent.
    View view = Utils.findRequiredView(source, R.id.pre_right_text, "field 'preRightText' and method 'onViewClicked'");
    target.preRightText = Utils.castView(view, R.id.pre_right_text, "field 'preRightText'", TextView.class);
    preRightTextClick = view;
    // Repeated clicks in quick succession are filtered here, and again by beFastClick inside the
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    SkillsLableActivity target = this.target;
    // A second unbind call throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAll = null;
    target.rvLable = null;
    target.preRightText = null;
    target.tvTips = null;

    // The listener captures the activity, so it is detached to release that reference.
    preRightTextClick.setOnClickListener(null);
    preRightTextClick = null;
  }
}
