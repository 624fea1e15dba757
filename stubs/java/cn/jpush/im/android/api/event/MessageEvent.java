/*
 * Stand-in for JMessage IM (cn.jpush.im, not served): a message that reached the logged-in user,
 * handed to each receiver's onEventMainThread(MessageEvent).
 */
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

public class MessageEvent {

    private final Message message;

    public MessageEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
