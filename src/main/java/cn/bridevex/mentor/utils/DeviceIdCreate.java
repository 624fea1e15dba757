/*
 * Makes a random UUID on the first call and stores it as sole_id in the "device" preferences.
 * Later calls return the stored value until the app's data is cleared.
 */
package cn.bridevex.mentor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.bridevex.mentor.application.App;

import java.util.UUID;

/**
 * An id for this installation, made once and kept.
 */
public class DeviceIdCreate {

    public static String getSoleID() {
        SharedPreferences prefs = App.getContext().getSharedPreferences("device", Context.MODE_PRIVATE);
        String id = prefs.getString("sole_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("sole_id", id).apply();
        }
        return id;
    }
}
