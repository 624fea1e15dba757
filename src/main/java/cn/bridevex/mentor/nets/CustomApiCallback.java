/*
 * Extends the base library's AbsAPICallback so that any subscriber built on it adds a version
 * check. When a result error carries code 1005, it first runs the base handling, then asks the
 * server for the latest version on behalf of the current BaseActivity and passes a non-null answer
 * to DownloadApkUtil. A static helper opens LoginActivity with a boolean extra, and a static flag
 * can be set through setBeShowing.
 */
package cn.bridevex.mentor.nets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.bridevex.mentor.entitys.VersionEntity;
import cn.bridevex.mentor.uis.activitys.password.LoginActivity;

import com.leo.afbaselibrary.nets.callbacks.AbsAPICallback;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.nets.exceptions.ResultException;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.utils.ActivityUtil;
import com.leo.afbaselibrary.utils.download.DownloadApkUtil;

/**
 * 描述：自定义异常返回
 */
public abstract class  CustomApiCallback<T> extends AbsAPICallback<T>{

    /**
     * Static, so one value is shared by every callback instance; being private, it is written only
     * through setBeShowing here.
     */
    private static boolean beShowing = false;

    public static void setBeShowing(boolean show){
        beShowing = show;
    }

    @Override
    protected void resultError(ResultException exception) {
        // The base handling runs before the code-1005 check, so the version request is started
        // after whatever the superclass does with the error.
        super.resultError(exception);
        // 错误码1005时检测更新
        if(exception.getErrCode() == 1005){
            Activity mActivity = ActivityUtil.getCurrentActivity();
            // instanceof is false for null, so the check is skipped when there is no current
            // activity or it is not a BaseActivity, which checkVersion needs for bindLifeCycle.
            if(mActivity instanceof BaseActivity){
                checkVersion((BaseActivity) mActivity);
            }
        }
    }

    /**
     * 说明：跳转到登录页面
     *
     */
    public static void startLoginActivity(Context mActivity) {
        try {
            Intent intent = new Intent(mActivity,
                        LoginActivity.class);
            Bundle bundle = new Bundle();
            // Key value_1 is set to true; the key must match what LoginActivity reads.
            bundle.putBoolean("value_1", true);
            intent.putExtras(bundle);
            // Any exception from building or starting the intent is caught and printed, so callers
            // never see a failure. This includes a non-Activity Context started without
            // FLAG_ACTIVITY_NEW_TASK.
            mActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 说明：检测更新
     *
     * @param currentActivity
     */
    private void checkVersion(BaseActivity currentActivity) {
        NetService.getInstance().getLatestVersion(currentActivity)
                .compose(currentActivity.<VersionEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<VersionEntity>() {
                    @Override
                    public void onResultError(ApiException he) {
                    }

                    @Override
                    public void onNext(VersionEntity welcomeEntity) {
                        // The third argument to isDownloadNewVersion is the literal false for
                        // every call made from here.
                        if (welcomeEntity != null) {
                            DownloadApkUtil.getInstance(currentActivity)
                                    .isDownloadNewVersion(currentActivity,
                                            welcomeEntity, false);
                        }

                    }
                });

    }
}
