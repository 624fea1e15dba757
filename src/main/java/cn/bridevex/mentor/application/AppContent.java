/*
 * Keeps one shared AppContent that listens on the default EventBus. On each RegisterIdEntity
 * posted there, it sends this device's push registration id to NetService.bindPushId, or an empty
 * string while notices are off. init registers the listener, so it must run before any such event
 * is posted, or the event finds no subscriber here.
 */
package cn.bridevex.mentor.application;

import android.content.Context;

import cn.bridevex.mentor.data.DataSharedPreferences;
import cn.bridevex.mentor.entitys.RegisterIdEntity;
import cn.bridevex.mentor.nets.CustomApiCallback;
import cn.bridevex.mentor.nets.NetService;
import cn.jpush.android.api.JPushInterface;

import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * App-wide work, set up by the splash screen: once a log-in says so (RegisterIdEntity), this
 * device's push registration is bound to the account (none while notices are turned off).
 */
public class AppContent {

    private static AppContent instance;

    /**
     * The instance is made on the first call and returned on every later call, so init's
     * isRegistered check always sees the same object.
     */
    public static AppContent getInstance() {
        if (instance == null) {
            instance = new AppContent();
        }
        return instance;
    }

    public void init(Context context) {
        // The check lets init be called more than once, since greenrobot EventBus throws if one
        // subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    public void onEvent(RegisterIdEntity event) {
        // Notices are on by default, so the JPush id is sent; once they are turned off, the empty
        // string is sent instead.
        String registrationId = DataSharedPreferences.getNoticeOn() ? JPushInterface.getRegistrationID(App.getContext()) : "";
        NetService.getInstance().bindPushId(registrationId)
                .subscribe(new CustomApiCallback<String>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // A failure is only logged, and the empty onNext ignores the result of a
                        // success, so nothing else reacts to the outcome.
                        Logger.e(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNext(String result) {
                    }
                });
    }
}
