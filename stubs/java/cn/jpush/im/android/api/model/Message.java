/*
 * Stand-in for JMessage IM (cn.jpush.im, not served): one message of a single conversation.
 */
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.api.BasicCallback;

public class Message {

    private final Conversation conversation;
    private final String fromID;
    private final MessageContent content;
    private MessageStatus status;
    private BasicCallback onSendComplete;

    Message(Conversation conversation, String fromID, MessageContent content, MessageStatus status) {
        this.conversation = conversation;
        this.fromID = fromID;
        this.content = content;
        this.status = status;
    }

    public ContentType getContentType() {
        return content.getContentType();
    }

    public MessageContent getContent() {
        return content;
    }

    public String getFromID() {
        return fromID;
    }

    /** The other user of the conversation the message is in. */
    public Object getTargetInfo() {
        // In this stub this is always the single conversation's UserInfo, while in the SDK a group
        // message's target is its group info instead.
        return conversation.target;
    }

    public MessageStatus getStatus() {
        return status;
    }

    public void setOnSendCompleteCallback(BasicCallback callback) {
        onSendComplete = callback;
    }

    public BasicCallback sent(boolean ok) {
        status = ok ? MessageStatus.send_success : MessageStatus.send_fail;
        return onSendComplete;
    }
}
