/*
 * Plays the video of a chat message. The thumbnail whose file path is in extra "value_1" is shown
 * first, together with a progress bar. Meanwhile the IM SDK's VideoContent downloads the video
 * file of the message held by CommonUtil.getMimgentity(). Once the download callback reports
 * success, the thumbnail and bar are hidden, and the VideoView plays the local file with a
 * MediaController attached. The message comes from CommonUtil, not from the intent, so it must be
 * available there before this activity starts.
 */
package cn.bridevex.mentor.uis.activitys.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.BindView;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.content.VideoContent;
import cn.bridevex.mentor.R;
import cn.bridevex.mentor.entitys.ChatMessageEntity;
import cn.bridevex.mentor.utils.CommonUtil;

import com.gyf.barlibrary.ImmersionBar;
import com.leo.afbaselibrary.uis.activities.BaseHeaderActivity;
import com.leo.afbaselibrary.utils.GlideUtils;

import java.io.File;

public class PlayVideoActivity extends BaseHeaderActivity {
    @BindView(R.id.pb_progressbar)
    ProgressBar pbProgressbar;
    @BindView(R.id.iv_video_thumb)
    ImageView ivVideoThumb;
    @BindView(R.id.video)
    VideoView vvVideo;

    /**
     * Created only after a successful download and left null otherwise; onDestroy clears it.
     */
    private MediaController mController;

    private String videothumbPath;

    @Override
    public int getContentViewId() {
        return R.layout.activity_play_video;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ImmersionBar.with(this).init();

        // new File throws NullPointerException if the extra is absent, so callers must always pass
        // "value_1".
        videothumbPath = getIntent().getStringExtra("value_1");
        GlideUtils.loadImage(PlayVideoActivity.this, new File(videothumbPath), true, ivVideoThumb);

        ChatMessageEntity videoMessage = CommonUtil.getMimgentity();
        // The cast assumes the message carries video content; any other content type throws
        // ClassCastException here.
        final VideoContent videoContent = (VideoContent) (videoMessage.getMessage().getContent());
        videoContent.downloadVideoFile(videoMessage.getMessage(), new DownloadCompletionCallback() {
            @Override
            public void onComplete(int status, String desc, File file) {
                // Only status 0 switches to the player. Any other status leaves the thumbnail, stops
                // the progress bar and says so.
                if (status == 0) {
                    ivVideoThumb.setVisibility(View.GONE);
                    pbProgressbar.setVisibility(View.GONE);
                    vvVideo.setVisibility(View.VISIBLE);

                    // Plays the downloaded local copy, not a remote URL.
                    String videoPath = file.getAbsolutePath();
                    vvVideo.setVideoPath(videoPath);
                    if (vvVideo.isPlaying()) {
                        vvVideo.stopPlayback();
                    }
                    // Puts the video surface above the window, so other views in the same area can
                    // be drawn underneath it.
                    vvVideo.setZOrderOnTop(true);
                    // The controller is wired to the view in both directions so that its play,
                    // pause and seek controls act on vvVideo.
                    mController = new MediaController(PlayVideoActivity.this);
                    vvVideo.setMediaController(mController);
                    mController.setMediaPlayer(vvVideo);
                    vvVideo.start();
                } else {
                    pbProgressbar.setVisibility(View.GONE);
                    showToast("视频下载失败");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cleanup runs only while playback is active. The null check covers the case where binding
        // never set the field.
        if (vvVideo != null && vvVideo.isPlaying()) {
            vvVideo.stopPlayback();
            vvVideo.setMediaController(null);
            mController = null;
            vvVideo.suspend();
        }
        super.onDestroy();
    }

}
