package cn.bridevex.mentor.uis.activitys.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bridevex.mentor.R;

public class CoursewareChooseVideoFragment_ViewBinding implements Unbinder {
  private CoursewareChooseVideoFragment target;

  @UiThread
  public CoursewareChooseVideoFragment_ViewBinding(CoursewareChooseVideoFragment target,
      View source) {
    this.target = target;

    target.preRecyclerView = Utils.findRequiredViewAsType(source, R.id.pre_recycler_view, "field 'preRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursewareChooseVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preRecyclerView = null;
  }
}
