/*
 * Splash screen that fetches the remote configuration, caches it, and after a short countdown
 * sends the user to the right next screen. init reads the cached configuration's version and
 * requests the server configuration with it. On success, or on failure when the app has been
 * opened before, it starts a one-second countdown that ticks on the main thread and calls
 * startActivity when it reaches zero. startActivity checks the stored user and token, logs into
 * JMessage, and routes to email input, profile completion or the main screen; otherwise it routes
 * to login or the guide. isFinishedByUser, set in onDestroy or after routing to login or guide,
 * stops any further countdown or routing.
 */
package cn.bridevex.mentor.uis.activitys.password;

import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;
import cn.bridevex.mentor.R;
import cn.bridevex.mentor.application.AppContent;
import cn.bridevex.mentor.data.DataSharedPreferences;
import cn.bridevex.mentor.entitys.ConfigurationEntity;
import cn.bridevex.mentor.entitys.LoginResultEntity;
import cn.bridevex.mentor.nets.CustomApiCallback;
import cn.bridevex.mentor.nets.NetService;
import cn.bridevex.mentor.uis.activitys.MainActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class LoadingActivity extends BaseActivity {

    /**
     * Once true, startCountDown starts no timer and startActivity does nothing.
     */
    private boolean isFinishedByUser = false;

    /**
     * Version of the cached configuration sent with the request; stays 0 when nothing is cached.
     */
    private long minversion;

    /**
     * Remaining milliseconds, lowered by 1000 on every timer tick.
     */
    private long countDownTime;
    private Disposable subscribe;
    private ConfigurationEntity configubean;

    @Override
    protected void statusbarLightMode() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_loading;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        AppContent.getInstance().init(this);
        configubean = DataSharedPreferences.getConfiguBean();
        if (configubean != null) {
            minversion = configubean.getVersion();
        }

        NetService.getInstance()
                .configinfo(minversion)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<ConfigurationEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // A failed request is tolerated only if the app has been opened before; on
                        // a first launch the error is shown and the screen closes without routing.
                        if (DataSharedPreferences.getHasOpen()) {
                            startCountDown(1000);
                        } else {
                            showToast(ex.getDisplayMessage());
                            finish();
                        }
                    }

                    @Override
                    public void onNext(ConfigurationEntity bean) {

                        // The countdown starts before the result is inspected, so a null result
                        // still leads on to routing.
                        startCountDown(1000);

                        if (bean != null) {    //返回的有内容
                            if (configubean != null) {  //本地有内容
                                // The configuration is rewritten only when the server version
                                // differs from the cached one.
                                if(bean.getVersion() != minversion){//本地内容有更新
                                    DataSharedPreferences.saveConfiguBean(bean);
                                }
                            } else {    //本地无内容,需要保存
                                DataSharedPreferences.saveConfiguBean(bean);
                            }
                        }
                    }
                });
    }

    /**
     * With initialDelay 1000, the tick at 0 ms sees 1000, which is above zero, and lowers it to 0;
     * the tick at 1000 ms sees 0 and routes, so routing happens about one second after the call.
     */
    private void startCountDown(long initialDelay) {
        // Any earlier timer is disposed first, so repeated calls never leave two timers running.
        closeCountDown();
        if (!isFinishedByUser) {
            countDownTime = initialDelay;
            subscribe = Observable
                    .interval(0, 1000, TimeUnit.MILLISECONDS)
                    .compose(bindLifeCycle())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // The timer is disposed before routing, so startActivity runs once per
                            // countdown.
                            if (countDownTime <= 0) {
                                closeCountDown();
                                startActivity();
                            }
                            countDownTime = countDownTime - 1000;
                        }
                    });
        }
    }

    private void closeCountDown() {
        // Can be called when no timer exists, and always leaves subscribe null.
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
        subscribe = null;
    }

    /**
     * 如果有登录记录则直接跳去主界面
     */
    private synchronized void startActivity() {
        // Routing happens only while the screen is still live, and it ends with finish() at the
        // bottom on every branch.
        if (!isFinishedByUser) {
            LoginResultEntity user = DataSharedPreferences.getUserBean();
            // All three must hold for the IM login: JMessage has a current user, a token is stored
            // and a user record is stored.
            if (JMessageClient.getMyInfo() != null && !TextUtils.isEmpty(DataSharedPreferences.getToken()) && user != null) {
                // The callback runs later, so the finish() below closes this screen before the
                // result arrives.
                JMessageClient.login(user.getAccount(), "IM_PASSWORD_PLACEHOLDER", new BasicCallback() {
                    @Override
                    public void gotResult(int code, String desc) {
                        if (code == 0) {
                            // The email check comes first, and the three profile flags are checked
                            // only once email is present.
                            if (!user.isHas_mail()) {
                                startActivity(InputEmailActivity.class);
                                finish();
                            } else {
                                //完善资料
                                if (!user.isHas_basic() || !user.isHas_work() || !user.isHas_tutoring()) {
                                    startActivity(Data0Activity.class);
                                    finish();
                                }else{
                                    startActivity(MainActivity.class);
                                }
                            }
                        } else {
                            // A failed IM login falls back to the same login or guide choice as
                            // the no-session branch.
                            if (DataSharedPreferences.getHasOpen()) {
                                startActivity(LoginActivity.class);
                            } else {
                                startActivity(GuideActivity.class);
                            }
                            isFinishedByUser = true;
                        }
                    }
                });
            } else {
                if (DataSharedPreferences.getHasOpen()) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(GuideActivity.class);
                }
                isFinishedByUser = true;
            }
            // Closes the splash on both branches, including while the IM login is still pending.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Set before the timer is disposed, so a later startCountDown or startActivity call does
        // nothing.
        isFinishedByUser = true;
        closeCountDown();
        super.onDestroy();
    }
}
