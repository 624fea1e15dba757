/*
 * Stand-in for JMessage IM (cn.jpush.im, not served): a group event; single conversations here
 * never carry one.
 */
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

public abstract class EventNotificationContent extends MessageContent {

    public enum EventNotificationType {
        group_member_added, group_member_removed, group_member_exit, group_info_updated
    }

    public abstract EventNotificationType getEventNotificationType();

    @Override
    public ContentType getContentType() {
        return ContentType.eventNotification;
    }
}
