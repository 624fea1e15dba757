/*
 * Looks up the views of a PositionActivity by id under a root view, stores them in the activity's
 * fields, and routes clicks on the frame to the activity's onViewClicked. unbind undoes all of
 * this, and it may run only once.
 */
package cn.bridevex.mentor.uis.activitys.selected;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bridevex.mentor.R;

public class PositionActivity_ViewBinding implements Unbinder {
  private PositionActivity target;

  /**
   * Holds the frame view after its field on the activity is cleared, so unbind can still remove
   * its click listener.
   */
  private View flAllfClick;

  public PositionActivity_ViewBinding(PositionActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public PositionActivity_ViewBinding(final PositionActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or has another view type, and names the
    // field in the message.
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", LinearLayout.class);
    target.tvPositionName = Utils.findRequiredViewAsType(source, R.id.tv_position_name, "field 'tvPositionName'", RecyclerView.class);
    target.locationSearch = Utils.findRequiredViewAsType(source, R.id.location_search, "field 'locationSearch'", EditText.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    // The view is looked up once and then used both for the field and for the listener.
    View view = Utils.findRequiredView(source, R.id.fl_allf, "field 'flAllf' and method 'onViewClicked'");
    target.flAllf = Utils.castView(view, R.id.fl_allf, "field 'flAllf'", FrameLayout.class);
    flAllfClick = view;
    // The debouncing listener drops rapid repeat clicks before calling the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PositionActivity target = this.target;
    // Clearing the target first makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAll = null;
    target.tvPositionName = null;
    target.locationSearch = null;
    target.llEmpty = null;
    target.flAllf = null;

    // The anonymous listener captures the activity, so it is removed to drop that reference.
    flAllfClick.setOnClickListener(null);
    flAllfClick = null;
  }
}
