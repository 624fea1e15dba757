/*
 * Asks the package manager which activities can handle an intent.
 */
package cn.bridevex.mentor.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

public class AppUtils {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** The package and activity of an app store that shows an app's page, or null when none. */
    public static String[] getKeys(Context context) {
        // Picks the first activity the package manager lists for a market link to this app's own
        // package.
        Intent market = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=" + getPackageName(context)));
        List<ResolveInfo> stores = context.getPackageManager().queryIntentActivities(market, 0);
        if (stores.isEmpty()) {
            return null;
        }
        return new String[]{stores.get(0).activityInfo.packageName, stores.get(0).activityInfo.name};
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        // True when at least one activity resolves the intent.
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
