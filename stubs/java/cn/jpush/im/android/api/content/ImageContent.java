/*
 * Stand-in for JMessage IM (cn.jpush.im, not served): a picture message's content; the picture
 * stays a local file, which is also its thumbnail.
 */
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Message;

public class ImageContent extends MessageContent {

    private final String localPath;

    public ImageContent(String localPath) {
        this.localPath = localPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getLocalThumbnailPath() {
        return localPath;
    }

    public void downloadOriginImage(Message message, DownloadCompletionCallback callback) {
        fetch(localPath, callback);
    }

    @Override
    public ContentType getContentType() {
        return ContentType.image;
    }
}
