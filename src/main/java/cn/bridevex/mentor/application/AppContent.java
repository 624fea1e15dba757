package cn.bridevex.mentor.application;

import android.content.Context;

/**
 * App-wide state, set up by the splash screen.
 */
public class AppContent {

    private static AppContent instance;
    private Context context;

    public static AppContent getInstance() {
        if (instance == null) {
            instance = new AppContent();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
