/*
 * Stand-in for JMessage IM (cn.jpush.im, not served): a notice in place of content this client
 * can't show; nothing here makes one.
 */
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

public abstract class PromptContent extends MessageContent {

    public abstract String getPromptType();

    public abstract String getPromptText();

    @Override
    public ContentType getContentType() {
        return ContentType.unknown;
    }
}
