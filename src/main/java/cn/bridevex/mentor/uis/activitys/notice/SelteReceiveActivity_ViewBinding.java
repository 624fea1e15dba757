/*
 * Wires the recipient picker's three views and its confirm button to the activity. The constructor
 * finds each required view in the given root and assigns it into the activity's fields, and unbind
 * undoes all of it.
 */
package cn.bridevex.mentor.uis.activitys.notice;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bridevex.mentor.R;

public class SelteReceiveActivity_ViewBinding implements Unbinder {
  private SelteReceiveActivity target;

  private View preRightTextView;

  /**
   * Uses the window's decor view as the root, so any view in the activity's layout can be found.
   */
  public SelteReceiveActivity_ViewBinding(SelteReceiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelteReceiveActivity_ViewBinding(final SelteReceiveActivity target, View source) {
    this.target = target;

    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.pre_right_text, "field 'preRightText' and method 'onViewClicked'");
    target.preRightText = Utils.castView(view, R.id.pre_right_text, "field 'preRightText'", TextView.class);
    preRightTextView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // on top of the activity's own beFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.preRecyclerView = Utils.findRequiredViewAsType(source, R.id.pre_recycler_view, "field 'preRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelteReceiveActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAll = null;
    target.preRightText = null;
    target.preRecyclerView = null;

    preRightTextView.setOnClickListener(null);
    preRightTextView = null;
  }
}
