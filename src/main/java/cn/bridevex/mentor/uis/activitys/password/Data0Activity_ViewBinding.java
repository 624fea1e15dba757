/*
 * Attaches Data0Activity's avatar and name views and routes taps on the next-step view to its
 * onViewClicked. unbind clears those fields and removes the listener, and a second call throws.
 */
package cn.bridevex.mentor.uis.activitys.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bridevex.mentor.R;

public class Data0Activity_ViewBinding implements Unbinder {
  private Data0Activity target;

  private View tvNextStepView;

  @UiThread
  public Data0Activity_ViewBinding(Data0Activity target) {
    // With no explicit root, lookup runs under the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Data0Activity_ViewBinding(final Data0Activity target, View source) {
    this.target = target;

    target.ivUserHeader = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'ivUserHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    View view;
    // Only the view's click is bound, with no field, so it is kept in tvNextStepView for unbind to
    // detach. The debouncing listener drops a repeat tap made while one is still dispatching.
    view = Utils.findRequiredView(source, R.id.tv_next_step, "method 'onViewClicked'");
    tvNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Data0Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserHeader = null;
    target.tvName = null;

    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;
  }
}
