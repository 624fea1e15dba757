/*
 * Wraps one private SharedPreferences file named by NAME. The configuration and the logged-in user
 * are stored as Gson JSON strings and parsed back with their class, while the flags, token, latest
 * id and avatar file name are plain values. Every call fetches the preferences through
 * App.getContext(), which uses the instance App sets in onCreate, so that must have run first.
 * Writes use apply, which updates the in-memory values at once and saves to disk in the
 * background.
 */
package cn.bridevex.mentor.data;

import android.content.Context;
import android.content.SharedPreferences;

import cn.bridevex.mentor.application.App;
import cn.bridevex.mentor.entitys.ConfigurationEntity;
import cn.bridevex.mentor.entitys.LoginResultEntity;

import com.google.gson.Gson;

/**
 * What the app keeps between starts: the configuration, whether the guide was seen, and the
 * logged-in user with the token.
 */
public class DataSharedPreferences {

    private static final String NAME = "mentor";
    private static final String CONFIGURATION = "configuration";
    private static final String HAS_OPEN = "has_open";
    private static final String USER = "user";
    private static final String TOKEN = "token";
    private static final String USER_LATEST = "user_latest";
    private static final String NOTICE_ON = "notice_on";
    private static final String USER_HEADER = "user_header";

    private static final Gson gson = new Gson();

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when the key was never written, so getConfiguBean and getUserBean give null
     * until the first save, and getUserBean gives null again after clearLoginInfo.
     */
    private static <T> T read(String key, Class<T> cls) {
        String json = prefs().getString(key, null);
        return json == null ? null : gson.fromJson(json, cls);
    }

    private static void write(String key, Object value) {
        // Saving null writes the JSON text "null", which read parses back to null.
        prefs().edit().putString(key, gson.toJson(value)).apply();
    }

    public static ConfigurationEntity getConfiguBean() {
        return read(CONFIGURATION, ConfigurationEntity.class);
    }

    public static void saveConfiguBean(ConfigurationEntity bean) {
        write(CONFIGURATION, bean);
    }

    public static boolean getHasOpen() {
        return prefs().getBoolean(HAS_OPEN, false);
    }

    public static void saveHasOpen(boolean hasOpen) {
        prefs().edit().putBoolean(HAS_OPEN, hasOpen).apply();
    }

    public static LoginResultEntity getUserBean() {
        return read(USER, LoginResultEntity.class);
    }

    public static void saveUserBean(LoginResultEntity bean) {
        write(USER, bean);
    }

    public static String getToken() {
        // Gives an empty string, not null, until a token is saved and again after clearLoginInfo.
        return prefs().getString(TOKEN, "");
    }

    public static void saveToken(String token) {
        prefs().edit().putString(TOKEN, token).apply();
    }

    /** The newest candidate the feed has shown. */
    public static long getUserLatest() {
        return prefs().getLong(USER_LATEST, 0);
    }

    /**
     * The int argument is widened to long when stored, and the getter reads it back as a long, 0
     * if never set.
     */
    public static void setUserLatest(int latest) {
        prefs().edit().putLong(USER_LATEST, latest).apply();
    }

    /** The file name, in FileUtils.getApkPath(), of the avatar picked on this device, or null. */
    public static String getUserHeader() {
        return prefs().getString(USER_HEADER, null);
    }

    public static void setUserHeader(String fileName) {
        prefs().edit().putString(USER_HEADER, fileName).apply();
    }

    /** Whether notices are pushed to this device; on until turned off. */
    public static boolean getNoticeOn() {
        return prefs().getBoolean(NOTICE_ON, true);
    }

    public static void saveNoticeOn(boolean on) {
        prefs().edit().putBoolean(NOTICE_ON, on).apply();
    }

    public static void clearLoginInfo() {
        // Removes only the user and the token; the configuration, guide flag, notice switch,
        // latest id and avatar name all survive a log-out.
        prefs().edit().remove(USER).remove(TOKEN).apply();
    }
}
