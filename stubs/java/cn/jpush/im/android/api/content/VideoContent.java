/*
 * Stand-in for JMessage IM (cn.jpush.im, not served): a video message's content.
 */
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Message;

public class VideoContent extends MessageContent {

    private final String thumbPath;
    private final String videoPath;
    private final int duration;

    public VideoContent(String thumbPath, String videoPath, int duration) {
        this.thumbPath = thumbPath;
        this.videoPath = videoPath;
        this.duration = duration;
    }

    public String getThumbLocalPath() {
        return thumbPath;
    }

    public String getVideoLocalPath() {
        return videoPath;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * No download happens here, unlike the SDK: the callback gets the local videoPath file back.
     */
    public void downloadVideoFile(Message message, DownloadCompletionCallback callback) {
        fetch(videoPath, callback);
    }

    @Override
    public ContentType getContentType() {
        return ContentType.video;
    }
}
