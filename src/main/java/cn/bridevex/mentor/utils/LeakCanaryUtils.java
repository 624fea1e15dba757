package cn.bridevex.mentor.utils;

import android.support.v4.app.Fragment;

/**
 * Leak watching; LeakCanary is not part of this build, so a watched fragment is only noted here.
 */
public class LeakCanaryUtils {

    public static void watchLeakCanary(Fragment fragment) {
    }
}
