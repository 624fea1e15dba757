/*
 * Static helpers for the keyboard, trimmed field text, email checks, a JPEG in the cache and the
 * city choice. The city choice is kept in the "city" preferences, where each chosen value falls
 * back to the device's value. The video message in mimgentity is stored by one screen and read by
 * another through its getter and setter.
 */
package cn.bridevex.mentor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.bridevex.mentor.application.App;
import cn.bridevex.mentor.entitys.ChatMessageEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.regex.Pattern;

public class CommonUtil {

    /** The video message handed from the chat to the player. */
    private static ChatMessageEntity mimgentity;

    /**
     * The preferences file that holds all four city keys.
     */
    private static final String CITY = "city";
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    public static void openKeyBoard(Activity activity, EditText editText) {
        editText.requestFocus();
        InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        im.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static String getEditText(TextView textView) {
        // The text is trimmed, so a field holding only spaces counts as empty.
        return textView.getText().toString().trim();
    }

    public static boolean editTextIsEmpty(TextView textView) {
        return getEditText(textView).isEmpty();
    }

    private static SharedPreferences cityPrefs() {
        return App.getContext().getSharedPreferences(CITY, Context.MODE_PRIVATE);
    }

    /** The city the device is in, as the location last reported; 北京市 until then. */
    public static String getDefaultcity() {
        return cityPrefs().getString("default_city", "北京市");
    }

    public static void setDefaultcity(String city) {
        cityPrefs().edit().putString("default_city", city).apply();
    }

    public static int getDefaultcityId() {
        // Falls back to 110100 until setDefaultcityId is called.
        return cityPrefs().getInt("default_city_id", 110100);
    }

    public static void setDefaultcityId(int cityId) {
        cityPrefs().edit().putInt("default_city_id", cityId).apply();
    }

    /** The city the feed shows: the one chosen last, else the device's city. */
    public static String getCity() {
        // Falls back first to the device's city, then to 北京市.
        return cityPrefs().getString("city", getDefaultcity());
    }

    public static void setCity(String city) {
        cityPrefs().edit().putString("city", city).apply();
    }

    public static int getCityId() {
        // Falls back to the device's city id, then to 110100.
        return cityPrefs().getInt("city_id", getDefaultcityId());
    }

    public static void setCityId(int cityId) {
        cityPrefs().edit().putInt("city_id", cityId).apply();
    }

    public static boolean isEmail(String text) {
        // The whole text must match, and a null text throws.
        return EMAIL.matcher(text).matches();
    }

    public static ChatMessageEntity getMimgentity() {
        return mimgentity;
    }

    /**
     * The message stays in this static field until it is replaced.
     */
    public static void setMimgentity(ChatMessageEntity entity) {
        mimgentity = entity;
    }

    /** The bitmap as a JPEG in the app's cache. */
    public static File compressImage(Bitmap bitmap) {
        // The nanoTime suffix gives each call its own file name; the JPEG is written at quality
        // 80.
        File file = new File(App.getContext().getCacheDir(), "img_" + System.nanoTime() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            // The file is returned even after a write error, possibly empty or partial.
            e.printStackTrace();
        }
        return file;
    }
}
