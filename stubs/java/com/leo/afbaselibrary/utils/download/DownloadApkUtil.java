/*
 * Stand-in for com.leo.afbaselibrary (not served): offers a newer version and downloads its APK
 * with FileDownloader into the app's external files.
 */
package com.leo.afbaselibrary.utils.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import com.leo.afbaselibrary.nets.entities.VersionEntity;
import com.leo.afbaselibrary.utils.AFUtil;
import com.leo.afbaselibrary.utils.ToastUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

public class DownloadApkUtil {

    private static DownloadApkUtil instance;
    private final Context context;

    private DownloadApkUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DownloadApkUtil getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadApkUtil(context);
        }
        return instance;
    }

    public void isDownloadNewVersion(Activity activity, VersionEntity version) {
        isDownloadNewVersion(activity, version, true);
    }

    /**
     * Offers the version when it is newer than the installed one; otherwise says so when
     * showLatest is set.
     */
    public void isDownloadNewVersion(Activity activity, VersionEntity version, boolean showLatest) {
        if (version.getVersionCode() <= AFUtil.getVersionCode(activity)) {
            if (showLatest) {
                ToastUtils.showToast(activity, "已是最新版本", Toast.LENGTH_SHORT);
            }
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + version.getVersionName())
                .setMessage(version.getDescription())
                .setPositiveButton("立即更新", (dialog, which) -> download(version))
                .setNegativeButton("以后再说", null)
                .show();
    }

    public File apkFile(VersionEntity version) {
        return new File(context.getExternalFilesDir(null), "mentor-" + version.getVersionName() + ".apk");
    }

    private void download(VersionEntity version) {
        FileDownloader.setup(context);
        FileDownloader.getImpl().create(version.getUrl())
                .setPath(apkFile(version).getAbsolutePath())
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        ToastUtils.showToast(context, "下载完成", Toast.LENGTH_SHORT);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        ToastUtils.showToast(context, "下载失败", Toast.LENGTH_SHORT);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                })
                .start();
    }
}
