/*
 * Provides a photo preview page with a save button that stores the shown image in the device's
 * save directory. A click is debounced to 500 ms, then onSaveClick routes by URL: a URL beginning
 * with "http" is downloaded with FileDownloader, and anything else is copied as a local file. Both
 * routes finish in noticeSystemGallery, which broadcasts a media scan, hides the loading dialog
 * and toasts the save directory. A single LoadingDialog is created lazily and reused, and the
 * download task is kept in a field so onDestroy can pause it.
 */
package cn.bridevex.mentor.uis.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.application.App;
import cn.bridevex.mentor.utils.FileUtils;
import cn.bridevex.mentor.utils.ViewBitmapUtils;

import com.leo.afbaselibrary.uis.dialogs.LoadingDialog;
import com.leo.afbaselibrary.utils.ToastUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.previewlibrary.view.BasePhotoFragment;

import java.io.File;

public class ImageDownloadFragment extends BasePhotoFragment {

    protected View tvSave;
    protected ProgressDialog progressDialog;
    private BaseDownloadTask baseDownloadTask;
    private LoadingDialog loadingDialog;
    private long lastClickTime;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image_download, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvSave = view.findViewById(R.id.tv_save);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() == null) return;
                long now = System.currentTimeMillis();
                // lastClickTime starts at 0, so the first click passes. With clicks at 1000 ms and
                // 1400 ms, the second is ignored (400 is not over 500); a third at 1600 ms passes
                // (600).
                if (now - lastClickTime > 500) {
                    lastClickTime = now;
                    onSaveClick(getContext());
                }
            }
        });
    }

    private void onSaveClick(Context context) {
        String url = getBeanViewInfo().getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // "https" URLs match this prefix too; any other non-empty value is treated as a file path.
        if (url.startsWith("http")) {
            saveRemoteImage(context, url);
        } else {
            saveLocalImage(context, url);
        }
    }

    /**
     * 保存本地图片
     *
     * @param context 上下文
     * @param path    图片路径
     */
    private void saveLocalImage(Context context, String path) {
        File src = new File(path);
        if (!src.exists()) {
            return;
        }
        File dir = new File(ViewBitmapUtils.getSavePath(context));
        // The name is the source name plus ".png" whatever the real format, so "photo.jpg" becomes
        // "photo.jpg.png".
        File file = new File(dir, String.format("%s.png", src.getName()));
        // If the source already sits at the target path, the method stops here, because the delete
        // below would otherwise remove the source before it could be copied.
        if (TextUtils.equals(src.getAbsolutePath(), file.getAbsolutePath())) {
            return;
        }
        if (!dir.exists()) {
            file.mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }
        FileUtils.fileChannelCopy(src, file);
        // A copy that produced no file ends silently, with no toast.
        if (file.exists()) {
            noticeSystemGallery(file.getAbsolutePath());
        }

    }

    /**
     * 保存远程图片
     *
     * @param context 上下文
     * @param url     图片路径
     */
    private void saveRemoteImage(Context context, String url) {
        baseDownloadTask = FileDownloader.getImpl().create(url);
        // The target name comes from getRemoteFileName, so the same URL saved twice resolves to
        // the same path.
        File file = new File(ViewBitmapUtils.getSavePath(context), getRemoteFileName(url));
        showProgressDialog(getString(R.string.wait));
        baseDownloadTask.setPath(file.getAbsolutePath())
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // Hiding here matters because noticeSystemGallery only hides the dialog
                        // when the file exists.
                        hideProgress();
                        noticeSystemGallery(task.getTargetFilePath());
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        hideProgress();
                        // Failure only dismisses the dialog and shows a short toast; nothing
                        // retries.
                        Toast.makeText(getContext(), "保存出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                });
        baseDownloadTask.start();
    }

    /**
     * 通知系统相册刷新
     */
    private void noticeSystemGallery(String path) {
        if (getContext() == null) {
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            Uri u = Uri.fromFile(file);
            // The scan broadcast lets the system index the new file; only a file that exists on
            // disk is reported.
            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, u));
            hideProgress();
            // The toast names the save directory, not the file itself.
            ToastUtils.toast(getContext(), String.format("已成功保存至%s", ViewBitmapUtils.getSavePath(App.getContext())));
        }
    }

    public void showProgressDialog(String msg) {
        showProgressDialog(msg, false);
    }

    public void showProgressDialog(String msg, boolean cancelable) {
        if (getContext() == null) {
            return;
        }
        // The cancelable flag takes effect only when the dialog is first created, so later calls
        // with a different value do not change it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
            loadingDialog.setCancelable(cancelable);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // If the dialog is already showing, the new message is not applied.
        if (!loadingDialog.isShowing()) {
            loadingDialog.showLoading(msg);
        }
    }

    public void hideProgress() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 获取文件名
     */
    private String getRemoteFileName(String url) {
        String path;
        if (url != null) {
            int index = url.lastIndexOf("/");
            if (index != -1 && url.length() - 1 > index) {
                path = String.format("%s.png", url.substring(index + 1));
            } else {
                path = String.format("%s.png", System.currentTimeMillis());
            }
        } else {
            path = String.format("%s.png", System.currentTimeMillis());
        }
        return path;
    }

    @Override
    public void onDestroy() {
        // A running download is paused so the transfer does not continue after the fragment is
        // destroyed; its loading dialog goes with it.
        if (baseDownloadTask != null && baseDownloadTask.isRunning()) {
            baseDownloadTask.pause();
        }
        hideProgress();
        super.onDestroy();
    }
}
