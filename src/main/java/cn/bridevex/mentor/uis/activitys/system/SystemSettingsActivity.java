/*
 * Runs the settings screen. On start it shows the combined size of the internal and external cache
 * folders. Every tapped row goes through one click handler, which opens a sub-screen, a confirm
 * dialog, a version check, an agreement page or the store listing. Clearing the cache and logging
 * out start only from a TipDialog's confirm callback. Network calls go through NetService, are
 * bound to the activity lifecycle with bindLifeCycle, and hide the progress dialog in both their
 * error and success callbacks.
 */
package cn.bridevex.mentor.uis.activitys.system;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.bridevex.mentor.R;
import cn.bridevex.mentor.constants.Constants;
import cn.bridevex.mentor.data.DataSharedPreferences;
import cn.bridevex.mentor.dialog.TipDialog;
import cn.bridevex.mentor.entitys.VersionEntity;
import cn.bridevex.mentor.nets.CustomApiCallback;
import cn.bridevex.mentor.nets.NetService;
import cn.bridevex.mentor.uis.activitys.password.LoginActivity;
import cn.bridevex.mentor.uis.activitys.user.AdvertisionActivity;
import cn.bridevex.mentor.utils.AppUtils;
import cn.bridevex.mentor.utils.GlideCacheUtil;

import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseHeaderActivity;
import com.leo.afbaselibrary.utils.AFUtil;
import com.leo.afbaselibrary.utils.ActivityUtil;
import com.leo.afbaselibrary.utils.download.DownloadApkUtil;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 设置
 */

public class SystemSettingsActivity extends BaseHeaderActivity{

    /**
     * Shows the formatted cache size; set in initViews and refreshed after a cache clear.
     */
    @BindView(R.id.tv_size)
    TextView tvSize;
    /**
     * Its selected state is set only by requestUpdate when run with isDownload false, marking a
     * server version name that differs from the installed one.
     */
    @BindView(R.id.tv_versioncode)
    TextView tvVersioncode;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The folder sizes are measured here on the main thread, as the screen is built.
        tvSize.setText(getCacheSize());
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_system_settings;
    }

    @Override
    protected String getTitleText() {
        return "设置";
    }

    @OnClick({R.id.rl_my_account, R.id.rv_noticeset, R.id.rl_cache, R.id.rl_version, R.id.rl_agreement, R.id.rl_policy, R.id.rl_evaluation, R.id.tv_exit})
    public void onViewClicked(View view) {
        // A true result from beFastClick drops the click, on top of the debouncing listener that
        // the binding class installs.
        if (beFastClick()){
            return;
        }

        switch (view.getId()) {
            case R.id.rl_my_account:
                startActivity(MyAccountActivity.class);
                break;
            case R.id.rv_noticeset://通知设置
                startActivity(NoticeSetActivity.class);
                break;
            case R.id.rl_cache://清除缓存
                // The dialog calls clearCache only on confirm; cancel does nothing.
                TipDialog tipDialog = new TipDialog<String>(this);
                tipDialog.setOnOperatClickListener(new TipDialog.OnOperatClickListener<String>() {
                    @Override
                    public void onEnsureClick(String o) {
                        clearCache();
                    }

                    @Override
                    public void onCancelClick(String o) {

                    }
                });
                tipDialog.show("确定清除缓存");
                break;
            case R.id.rl_version://检测更新
                // Passes true, so the user sees a progress dialog and a toast for a missing or
                // failed result, and a returned version is handed to DownloadApkUtil.
                requestUpdate(true);
                break;
            case R.id.rl_agreement:
                // The agreement and privacy cases open AdvertisionActivity with the same two keys
                // and differ only in the type name and the int (0 here, 1 for privacy).
                Bundle bundle = new Bundle();
                bundle.putString("value_1",Constants.AgreementType.AGREEMENT.getName());
                bundle.putInt("value_2", 0);
                startActivity(AdvertisionActivity.class,bundle);
                break;
            case R.id.rl_policy:
                Bundle bundle2 = new Bundle();
                bundle2.putString("value_1", Constants.AgreementType.PRIVACY.getName());
                bundle2.putInt("value_2", 1);
                startActivity(AdvertisionActivity.class,bundle2);
                break;
            case R.id.rl_evaluation://评价
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + AppUtils.getPackageName(SystemSettingsActivity.this)));
                String[] keys = AppUtils.getKeys(SystemSettingsActivity.this);

                if (keys != null) {
                    intent.setClassName(keys[0], keys[1]);
                }
                // The intent starts only if something can handle it, so a device without a
                // matching store app gets a toast instead of an ActivityNotFoundException.
                if (AppUtils.isIntentAvailable(SystemSettingsActivity.this, intent)) {
                    startActivity(intent);
                } else {
                    showToast("该设备无法获取应用详情");
                }
                break;
            case R.id.tv_exit://退出登录
                TipDialog tipDialog2 = new TipDialog<String>(this);
                tipDialog2.setOnOperatClickListener(new TipDialog.OnOperatClickListener<String>() {
                    @Override
                    public void onEnsureClick(String o) {
                        commonloginout();
                    }

                    @Override
                    public void onCancelClick(String o) {

                    }
                });
                tipDialog2.show("确定退出登录吗?");
                break;
        }
    }

    /**
     * 退出登录
     */
    private void commonloginout(){
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance()
                .commonloginout()
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<String>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());

                        // The error path repeats the success path's local logout, so the user is
                        // signed out on this device even when the server call fails; only the
                        // toast text differs.
                        DataSharedPreferences.clearLoginInfo();
                        //退出极光聊天
                        JMessageClient.logout();

                        startActivity(LoginActivity.class);
                        ActivityUtil.finishAll();
                    }

                    @Override
                    public void onNext(String result) {
                        hideProgress();
                        showToast("已退出,请重新登录");

                        DataSharedPreferences.clearLoginInfo();
                        //退出极光聊天
                        JMessageClient.logout();

                        startActivity(LoginActivity.class);
                        ActivityUtil.finishAll();
                    }
                });
    }

    /**
     * 检测版本
     */
    private void requestUpdate(boolean isDownload){
        // With isDownload false no progress dialog or toast appears and errors are only logged, so
        // the check runs silently.
        if (isDownload){
            showProgressDialog(getString(R.string.wait));
        }
        NetService.getInstance()
                .getLatestVersion(this)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<VersionEntity>() {

                    @Override
                    public void onResultError(ApiException ex) {
                        hideProgress();

                        // Any request error is shown to the user as already up to date; the real
                        // message goes only to the log.
                        if (isDownload){
                            showToast("已是最新版本");
                        }
                        Logger.e(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNext(VersionEntity entity) {
                        hideProgress();

                        if (isDownload){
                            // A null entity is treated as already up to date, both here and in the
                            // silent branch.
                            if (entity==null){
                                showToast("已是最新版本");
                                return;
                            }
                            DownloadApkUtil.getInstance(SystemSettingsActivity.this).isDownloadNewVersion(SystemSettingsActivity.this,entity);
                        }else {
                            if (entity==null){
                                return;
                            }
                            // Version names are compared by string equality, not by order: server
                            // "2.1.0" against installed "2.0.0" selects the label, and equal
                            // strings clear it.
                            if (!entity.getVersionName().equals(AFUtil.getVersion(SystemSettingsActivity.this))){
                                tvVersioncode.setSelected(true);
                            }else {
                                tvVersioncode.setSelected(false);
                            }
                        }
                    }
                });
    }

    private void clearCache(){
        showProgressDialog("正在清除缓存");
        // Observable.just("") emits one placeholder value so the deletions can run inside map on a
        // new thread; observeOn then moves the result back to the main thread, where the toast and
        // size label are updated.
        Observable.just("").map(new Function<String, String>() {
            @Override
            public String apply(String url) throws Exception {
                GlideCacheUtil.getInstance().deleteFolderFile(getCacheDir().getAbsolutePath(), false);
                // Without shared storage there is no external cache to empty.
                if (getExternalCacheDir() != null) {
                    GlideCacheUtil.getInstance().deleteFolderFile(getExternalCacheDir().getAbsolutePath(), false);
                }
                return url;
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String url) throws Exception {
                        hideProgress();
                        showToast("清除缓存成功");
                        // The size is measured again rather than set to zero, so anything the
                        // delete left behind still shows.
                        tvSize.setText(getCacheSize());
                    }
                });
    }

    private String getCacheSize(){
        GlideCacheUtil glideCacheUtil = GlideCacheUtil.getInstance();
        // Adds the internal and external cache folder sizes before formatting, so the label shows
        // one combined figure.
        return GlideCacheUtil.getFormatSize(glideCacheUtil.getFolderSize(getCacheDir())+glideCacheUtil.getFolderSize(getExternalCacheDir()));
    }
}
