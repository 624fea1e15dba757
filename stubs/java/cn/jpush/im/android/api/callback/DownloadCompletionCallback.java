/*
 * Stand-in for JMessage IM (cn.jpush.im, not served): the end of a file fetch, 0 for success.
 */
package cn.jpush.im.android.api.callback;

import java.io.File;

public abstract class DownloadCompletionCallback {

    public abstract void onComplete(int responseCode, String responseMessage, File file);
}
