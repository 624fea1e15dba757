/*
 * Stand-in for JMessage IM (cn.jpush.im, not served): a small in-process replacement. The
 * logged-in user is kept on the device, as the SDK keeps it, so a restarted app still knows it.
 */
package cn.jpush.im.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

public class JMessageClient {

    public static final String APP_KEY = "mentor";
    private static final String MY_NAME = "my_user_name";

    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    private static SharedPreferences prefs() {
        return context.getSharedPreferences("jmessage", Context.MODE_PRIVATE);
    }

    /** Any account with a non-empty password logs in; the callback comes on the main thread. */
    public static void login(String userName, String password, BasicCallback callback) {
        boolean ok = userName != null && !userName.isEmpty() && password != null && !password.isEmpty();
        if (ok) {
            prefs().edit().putString(MY_NAME, userName).apply();
        }
        new Handler(Looper.getMainLooper()).post(() ->
                callback.gotResult(ok ? 0 : 801003, ok ? "Success" : "login info error"));
    }

    public static void logout() {
        prefs().edit().remove(MY_NAME).apply();
    }

    public static UserInfo getMyInfo() {
        String name = prefs().getString(MY_NAME, null);
        return name == null ? null : new UserInfo(name, APP_KEY);
    }
}
