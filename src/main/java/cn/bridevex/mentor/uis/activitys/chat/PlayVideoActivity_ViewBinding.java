/*
 * Fills the ProgressBar, ImageView and VideoView fields of PlayVideoActivity from its layout and
 * nulls them again on unbind. Every lookup is required, so a missing id or a wrong view type fails
 * when this object is built.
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

public class PlayVideoActivity_ViewBinding implements Unbinder {

	private PlayVideoActivity target;

	@UiThread
	public PlayVideoActivity_ViewBinding(PlayVideoActivity target) {
		// Uses the window's decor view as the root, so setContentView must already have run.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PlayVideoActivity_ViewBinding(PlayVideoActivity target, View view) {
		this.target = target;

		target.pbProgressbar = Utils.findRequiredViewAsType(view, R.id.pb_progressbar, "field 'pbProgressbar'", ProgressBar.class);
		target.ivVideoThumb = Utils.findRequiredViewAsType(view, R.id.iv_video_thumb, "field 'ivVideoThumb'", ImageView.class);
		target.vvVideo = Utils.findRequiredViewAsType(view, R.id.video, "field 'vvVideo'", VideoView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		PlayVideoActivity target = this.target;
		// Unbinding twice is an error, because the first call clears target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields stops the activity from holding views after unbind.
		target.pbProgressbar = null;
		target.ivVideoThumb = null;
		target.vvVideo = null;
	}
}
