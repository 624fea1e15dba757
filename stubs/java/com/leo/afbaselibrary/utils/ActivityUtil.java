/*
 * Stand-in for com.leo.afbaselibrary (not served): keeps the open activities and the current one.
 */
package com.leo.afbaselibrary.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityUtil {

    private static final List<Activity> activities = new ArrayList<>();
    private static Activity current;

    public static void add(Activity activity) {
        activities.add(activity);
        current = activity;
    }

    public static void setCurrent(Activity activity) {
        current = activity;
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
        if (current == activity) {
            current = activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }
    }

    public static Activity getCurrentActivity() {
        return current;
    }

    public static void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
