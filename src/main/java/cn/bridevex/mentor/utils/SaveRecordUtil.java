package cn.bridevex.mentor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.bridevex.mentor.application.App;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Search history, newest first, kept under a file name and a key (one pair per account).
 */
public class SaveRecordUtil {

    private static final String SEPARATOR = "\n";

    private static SharedPreferences prefs(String name) {
        return App.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static List<String> getSearchHistory(String name, String key) {
        String saved = prefs(name).getString(key, "");
        return saved.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(saved.split(SEPARATOR)));
    }

    /** Puts the search first; an earlier identical search moves up rather than repeating. */
    public static void saveSearchHistory(String search, String name, String key) {
        List<String> history = getSearchHistory(name, key);
        history.remove(search);
        history.add(0, search);
        prefs(name).edit().putString(key, String.join(SEPARATOR, history)).apply();
    }

    public static void clear(String name, String key) {
        prefs(name).edit().remove(key).apply();
    }
}
