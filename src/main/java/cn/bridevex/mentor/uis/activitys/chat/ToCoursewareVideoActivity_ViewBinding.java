/*
 * Fills the ProgressBar, ImageView and VideoView fields of ToCoursewareVideoActivity from its
 * layout and nulls them on unbind. Every lookup is required, so a missing id or a wrong view type
 * fails at construction. initViews uses these fields right away, so binding must happen before it.
 */
package cn.bridevex.mentor.uis.activitys.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bridevex.mentor.R;

public class ToCoursewareVideoActivity_ViewBinding implements Unbinder {

	private ToCoursewareVideoActivity target;

	@UiThread
	public ToCoursewareVideoActivity_ViewBinding(ToCoursewareVideoActivity target) {
		// Uses the window's decor view as the search root, so the layout must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ToCoursewareVideoActivity_ViewBinding(ToCoursewareVideoActivity target, View view) {
		this.target = target;

		target.pbProgressbar = Utils.findRequiredViewAsType(view, R.id.pb_progressbar, "field 'pbProgressbar'", ProgressBar.class);
		target.ivVideoThumb = Utils.findRequiredViewAsType(view, R.id.iv_video_thumb, "field 'ivVideoThumb'", ImageView.class);
		target.vvVideo = Utils.findRequiredViewAsType(view, R.id.video, "field 'vvVideo'", VideoView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ToCoursewareVideoActivity target = this.target;
		// A second unbind call throws, because target was cleared by the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clearing the fields releases the views held by the activity.
		target.pbProgressbar = null;
		target.ivVideoThumb = null;
		target.vvVideo = null;
	}
}
