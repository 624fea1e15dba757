/*
 * Binds CompanyImagesActivity to its layout: it finds three views by id and stores them in the
 * activity's fields. It also routes clicks on the header's right text to onViewClicked through a
 * debouncing listener. unbind clears those fields and the listener; it can succeed once, and a
 * second call throws IllegalStateException.
 */
package cn.bridevex.mentor.uis.activitys.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bridevex.mentor.R;

public class CompanyImagesActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private CompanyImagesActivity target;

  /**
   * Kept only so unbind can detach the click listener from the same view.
   */
  private View preRightTextView;

  public CompanyImagesActivity_ViewBinding(CompanyImagesActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target,target.getWindow().getDecorView());
  }

  public CompanyImagesActivity_ViewBinding(final CompanyImagesActivity target, View source) {
    this.target = target;

    View view;
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", LinearLayout.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    target.tvPicNumber = Utils.findRequiredViewAsType(source, R.id.tv_pic_number, "field 'tvPicNumber'", TextView.class);
    // The view is fetched untyped first so the same reference serves both the typed field and the
    // listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.pre_right_text, "field 'preRightText' and method 'onViewClicked'");
    target.preRightText = Utils.castView(view, R.id.pre_right_text, "field 'preRightText'", TextView.class);
    preRightTextView = view;
    // The debouncing listener drops clicks that come too close together, on top of the activity's
    // own beFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CompanyImagesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAll = null;
    target.rvImages = null;
    target.tvPicNumber = null;
    target.preRightText = null;

    // Removing the listener keeps the view from holding the activity through the anonymous class
    // after unbinding.
    preRightTextView.setOnClickListener(null);
    preRightTextView = null;
  }
}
