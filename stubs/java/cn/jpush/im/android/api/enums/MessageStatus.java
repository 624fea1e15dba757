/*
 * Stand-in for JMessage IM (cn.jpush.im, not served): where a message stands.
 */
package cn.jpush.im.android.api.enums;

public enum MessageStatus {
    created, send_success, send_fail, receive_success
}
