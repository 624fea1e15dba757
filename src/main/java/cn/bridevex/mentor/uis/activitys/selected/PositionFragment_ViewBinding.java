/*
 * Assigns the fragment's two RecyclerView fields from a given root view and sets them back to null
 * on unbind. No click listeners are attached.
 */
package cn.bridevex.mentor.uis.activitys.selected;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bridevex.mentor.R;

public class PositionFragment_ViewBinding implements Unbinder {
  private PositionFragment target;

  public PositionFragment_ViewBinding(PositionFragment target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or is not a RecyclerView.
    target.rlRecyclerview1 = Utils.findRequiredViewAsType(source, R.id.rl_recyclerview1, "field 'rlRecyclerview1'", RecyclerView.class);
    target.rlRecyclerview2 = Utils.findRequiredViewAsType(source, R.id.rl_recyclerview2, "field 'rlRecyclerview2'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PositionFragment target = this.target;
    // Nulling the target after this check makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRecyclerview1 = null;
    target.rlRecyclerview2 = null;
  }
}
