/*
 * Stand-in for JMessage IM (cn.jpush.im, not served): the kinds of message content.
 */
package cn.jpush.im.android.api.enums;

public enum ContentType {
    text, image, voice, custom, video, eventNotification, unknown
}
