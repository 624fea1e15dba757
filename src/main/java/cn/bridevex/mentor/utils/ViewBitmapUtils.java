package cn.bridevex.mentor.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class ViewBitmapUtils {

    /** Where saved pictures go: the app's own pictures folder, made when missing. */
    public static String getSavePath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
