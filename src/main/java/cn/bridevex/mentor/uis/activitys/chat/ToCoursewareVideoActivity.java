/*
 * Plays the courseware video whose path or URL is in extra "value_1", with a MediaController
 * attached. The thumbnail and progress bar stay on screen until the player reports it is prepared.
 * After that, info events show the progress bar while buffering and hide it again for any other
 * event. Nothing in this activity loads an image into ivVideoThumb.
 */
package cn.bridevex.mentor.uis.activitys.chat;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.BindView;

import cn.bridevex.mentor.R;

import com.leo.afbaselibrary.uis.activities.BaseHeaderActivity;

public class ToCoursewareVideoActivity extends BaseHeaderActivity {
    @BindView(R.id.pb_progressbar)
    ProgressBar pbProgressbar;
    @BindView(R.id.iv_video_thumb)
    ImageView ivVideoThumb;
    @BindView(R.id.video)
    VideoView vvVideo;


    private MediaController mController;

    private String videoPath;

    @Override
    public int getContentViewId() {
        return R.layout.activity_to_courseware_video;
    }

    @Override
    protected String getTitleText() {
        return "课件视频";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // A null extra gives the VideoView no source, so no playback starts.
        videoPath = getIntent().getStringExtra("value_1");

        // 创建MediaController对象
        mController = new MediaController(ToCoursewareVideoActivity.this);
        // VideoView与MediaController建立关联
        vvVideo.setMediaController(mController);
        // MediaController与VideoView建立关联
        mController.setMediaPlayer(vvVideo);
        // 设置播放地址
        vvVideo.setVideoPath(videoPath);
        vvVideo.requestFocus();
        // Calling start before preparation only asks the VideoView to play; playback begins once
        // asynchronous preparation finishes. That is why listeners set after this call still fire.
        vvVideo.start();
        // Hides the placeholder and the spinner only once the first frame can be shown.
        vvVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                          @Override
                                          public void onPrepared(MediaPlayer mp) {
                                              ivVideoThumb.setVisibility(View.GONE);
                                              pbProgressbar.setVisibility(View.GONE);
                                          }
                                      }
        );
        //设置进度条开始更新、进度条停止更新等状态监听器
        vvVideo.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // BUFFERING_END falls through to default, so every code other than BUFFERING_START
                // hides the bar, for example a rendering-start event.
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:    //数据开始缓冲，进度条开始更新
                        pbProgressbar.setVisibility(View.VISIBLE);
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:    //数据缓冲完毕，进度条停止更新
                    default:
                        pbProgressbar.setVisibility(View.GONE);
                }
                // Returning true marks each info event as handled.
                return true;
            }
        });
        //播放完成（停止播放）监听器
        vvVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                            @Override
                                            public void onCompletion(MediaPlayer mp) {

                                            }
                                        }
        );
    }

    @Override
    protected void onDestroy() {
        // Teardown happens only when the video is still playing at destroy time.
        if (vvVideo != null && vvVideo.isPlaying()) {
            vvVideo.stopPlayback();
            vvVideo.setMediaController(null);
            mController = null;
            vvVideo.suspend();
        }
        super.onDestroy();
    }
}
