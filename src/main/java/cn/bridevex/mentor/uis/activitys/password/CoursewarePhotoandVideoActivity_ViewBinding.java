/*
 * Attaches CoursewarePhotoandVideoActivity's header layout and confirm button, and routes confirm
 * taps to its onViewClicked. unbind clears the fields and detaches the click listener, so that
 * call must come after the constructor and only once.
 */
package cn.bridevex.mentor.uis.activitys.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bridevex.mentor.R;

public class CoursewarePhotoandVideoActivity_ViewBinding implements Unbinder {
  private CoursewarePhotoandVideoActivity target;

  private View btnChooseaudioView;

  @UiThread
  public CoursewarePhotoandVideoActivity_ViewBinding(CoursewarePhotoandVideoActivity target) {
    // With no explicit root, views are searched under the window's decor view, which needs the
    // content view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursewarePhotoandVideoActivity_ViewBinding(final CoursewarePhotoandVideoActivity target,
      View source) {
    this.target = target;

    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_chooseaudio, "field 'btnChooseaudio' and method 'onViewClicked'");
    target.btnChooseaudio = Utils.castView(view, R.id.btn_chooseaudio, "field 'btnChooseaudio'", TextView.class);
    btnChooseaudioView = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous one has
    // finished dispatching.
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
    CoursewarePhotoandVideoActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAll = null;
    target.btnChooseaudio = null;

    // Removing the listener stops it from keeping a reference to the activity.
    btnChooseaudioView.setOnClickListener(null);
    btnChooseaudioView = null;
  }
}
