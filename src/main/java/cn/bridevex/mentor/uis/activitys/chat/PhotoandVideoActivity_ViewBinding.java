/*
 * Binds two views from PhotoandVideoActivity's layout into its fields and routes clicks on the
 * audio button to target.onViewClicked. unbind reverses both steps. Each lookup is required, so
 * the activity's content view must already be set when this object is built. A missing id or a
 * wrong view type fails at construction.
 */
package cn.bridevex.mentor.uis.activitys.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bridevex.mentor.R;

public class PhotoandVideoActivity_ViewBinding implements Unbinder {

	private PhotoandVideoActivity target;
	/**
	 * Holds its own reference to the button so that unbind can detach the click listener after the
	 * target's field is cleared.
	 */
	private View btnChooseaudioView;

	@UiThread
	public PhotoandVideoActivity_ViewBinding(PhotoandVideoActivity target) {
		// Searches the whole window through its decor view, so any view set by setContentView is
		// found.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PhotoandVideoActivity_ViewBinding(final PhotoandVideoActivity target, View view) {
		this.target = target;

		target.rlAll = Utils.findRequiredViewAsType(view, R.id.rl_all, "field 'rlAll'", LinearLayout.class);
		// One lookup serves both the field and the click method, so the error text names both if
		// the id is missing.
		View view1 = Utils.findRequiredView(view, R.id.btn_chooseaudio, "field 'btnChooseaudio' and method 'onViewClicked'");
		target.btnChooseaudio = Utils.castView(view1, R.id.btn_chooseaudio, "field 'btnChooseaudio'", TextView.class);
		btnChooseaudioView = view1;
		// The debouncing listener filters out rapid repeated taps before they reach onViewClicked.
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		PhotoandVideoActivity target = this.target;
		// A second unbind throws, because the first call nulls target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rlAll = null;
		target.btnChooseaudio = null;

		// Removing the listener drops the anonymous class's hold on the activity.
		btnChooseaudioView.setOnClickListener(null);
		btnChooseaudioView = null;
	}
}
