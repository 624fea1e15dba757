package cn.bridevex.mentor.application;

import android.app.Application;
import android.content.Context;

import cn.jpush.im.android.api.JMessageClient;

/**
 * The application: keeps itself for the classes that need a context outside a screen.
 */
public class App extends Application {

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        JMessageClient.init(this);
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }
}
