/*
 * Attaches the fragment's grid. The constructor finds pre_recycler_view under the given root and
 * stores it in preRecyclerView, throwing if it is missing. unbind clears that field again.
 */
package cn.bridevex.mentor.uis.activitys.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bridevex.mentor.R;

public class CoursewareChooseAudioFragment_ViewBinding implements Unbinder {
  private CoursewareChooseAudioFragment target;

  @UiThread
  public CoursewareChooseAudioFragment_ViewBinding(CoursewareChooseAudioFragment target,
      View source) {
    this.target = target;

    target.preRecyclerView = Utils.findRequiredViewAsType(source, R.id.pre_recycler_view, "field 'preRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursewareChooseAudioFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preRecyclerView = null;
  }
}
