/*
 * Stand-in for JMessage IM (cn.jpush.im, not served): a small in-process replacement. The
 * logged-in user is kept on the device, as the SDK keeps it, so a restarted app still knows it.
 * Conversations live in this process (a new app starts with none): a message sent to a user on an
 * app key lands in that user's conversation with the sender under the same key, unread unless the
 * receiver is logged in here and has entered it; the receivers registered here hear it through
 * their onEventMainThread(MessageEvent). A send fails while its sender is not the logged-in user.
 */
package cn.jpush.im.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.content.VideoContent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JMessageClient {

    public static final String APP_KEY = "mentor";
    private static final String MY_NAME = "my_user_name";

    private static Context context;
    private static final Map<String, Conversation> conversations = new HashMap<>();
    private static final List<Object> receivers = new ArrayList<>();
    private static String entered;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
        conversations.clear();
        receivers.clear();
        entered = null;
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

    public static String myName() {
        return prefs().getString(MY_NAME, null);
    }

    private static String key(String owner, String userName, String appKey) {
        return owner + "|" + userName + "|" + appKey;
    }

    /** The owner's conversation with the user, made when asked to and there is none yet. */
    public static Conversation conversation(String owner, String userName, String appKey, boolean create) {
        String key = key(owner, userName, appKey);
        Conversation conversation = conversations.get(key);
        if (conversation == null && create && owner != null) {
            conversation = new Conversation(owner, userName, appKey);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    public static Conversation getSingleConversation(String userName, String appKey) {
        return conversation(myName(), userName, appKey, false);
    }

    public static void enterSingleConversation(String userName, String appKey) {
        entered = key(myName(), userName, appKey);
        Conversation conversation = getSingleConversation(userName, appKey);
        if (conversation != null) {
            conversation.resetUnreadCount();
        }
    }

    public static void exitConversation() {
        entered = null;
    }

    public static void registerEventReceiver(Object receiver) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public static void unRegisterEventReceiver(Object receiver) {
        receivers.remove(receiver);
    }

    /** The thumbnail is kept as a local file beside the video. */
    public static Message createSingleVideoMessage(String userName, String appKey, Bitmap thumb, String format,
                                                   File video, String name, int duration) throws IOException {
        if (!video.isFile()) {
            throw new IOException("no video " + video);
        }
        File thumbFile = File.createTempFile("thumb", ".jpg", context.getCacheDir());
        try (OutputStream out = new FileOutputStream(thumbFile)) {
            thumb.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Conversation.createSingleConversation(userName, appKey)
                .create(new VideoContent(thumbFile.getPath(), video.getPath(), duration));
    }

    public static void sendMessage(Message message) {
        String me = myName();
        boolean ok = me != null && me.equals(message.getFromID());
        BasicCallback callback = message.sent(ok);
        if (ok) {
            UserInfo target = (UserInfo) message.getTargetInfo();
            Conversation theirs = conversation(target.getUserName(), me, target.getAppKey(), true);
            boolean here = target.getUserName().equals(me);
            theirs.receive(message, here && key(target.getUserName(), me, target.getAppKey()).equals(entered));
            if (here) {
                List<Message> all = theirs.getAllMessage();
                post(new MessageEvent(all.get(all.size() - 1)));
            }
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    callback.gotResult(ok ? 0 : 871300, ok ? "Success" : "user not logged in"));
        }
    }

    private static void post(MessageEvent event) {
        for (Object receiver : new ArrayList<>(receivers)) {
            try {
                Method method = receiver.getClass().getMethod("onEventMainThread", MessageEvent.class);
                new Handler(Looper.getMainLooper()).post(() -> {
                    try {
                        method.invoke(receiver, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                });
            } catch (NoSuchMethodException ignored) {
                // a receiver without the method hears nothing
            }
        }
    }
}
