/*
 * Stand-in for JMessage IM (cn.jpush.im, not served): what a message carries.
 */
package cn.jpush.im.android.api.content;

import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.enums.ContentType;

import java.io.File;

public abstract class MessageContent {

    public abstract ContentType getContentType();

    /** Files stay on this device, so a fetch hands the local file back, or fails when it is gone. */
    static void fetch(String path, DownloadCompletionCallback callback) {
        File file = path == null ? null : new File(path);
        boolean ok = file != null && file.isFile();
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onComplete(ok ? 0 : 871310, ok ? "Success" : "file not found", ok ? file : null));
    }
}
