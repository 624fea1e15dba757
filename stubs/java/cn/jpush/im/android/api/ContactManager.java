/*
 * Stand-in for JMessage IM (cn.jpush.im, not served): friend invitations, kept in-process.
 */
package cn.jpush.im.android.api;

import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.api.BasicCallback;

import java.util.ArrayList;
import java.util.List;

public class ContactManager {

    /** The invitations sent from this device, as "user@appKey: reason". */
    static final List<String> invitations = new ArrayList<>();

    public static void sendInvitationRequest(String targetUserName, String appKey, String reason, BasicCallback callback) {
        invitations.add(targetUserName + "@" + appKey + ": " + reason);
        new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, "Success"));
    }
}
