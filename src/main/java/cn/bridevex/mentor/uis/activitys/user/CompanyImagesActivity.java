/*
 * Lets the user keep up to six company photos in a three-column grid and hands the final set back
 * to the calling screen with result code 4001. Photos passed in under "value_1" become
 * TCVideoFileInfo items and count as already stored. Photos added through the picker are plain
 * path strings and must be uploaded. On save, onViewClicked splits the adapter data into those two
 * kinds. If new paths exist, releaseafiles fetches temporary keys, iniTenxun builds the transfer
 * manager, and each compressed photo is uploaded; the screen finishes once every upload has
 * succeeded.
 */
package cn.bridevex.mentor.uis.activitys.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.bridevex.mentor.R;
import cn.bridevex.mentor.data.DataSharedPreferences;
import cn.bridevex.mentor.entitys.PreviewInfoEntity;
import cn.bridevex.mentor.entitys.TCVideoFileInfo;
import cn.bridevex.mentor.entitys.TenXunUploadParams;
import cn.bridevex.mentor.nets.CustomApiCallback;
import cn.bridevex.mentor.nets.NetService;
import cn.bridevex.mentor.uis.adapter.BaseAdapterWithHF;
import cn.bridevex.mentor.uis.adapter.UploadImageAdapter;
import cn.bridevex.mentor.utils.DealScrollRecyclerView;
import cn.bridevex.mentor.utils.PictureSelectorUtil;
import cn.bridevex.mentor.utils.StatusBarUtil;
import cn.bridevex.mentor.widgets.FullyGridLayoutManager;

import com.gyf.barlibrary.ImmersionBar;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.nets.exceptions.ResultException;
import com.leo.afbaselibrary.uis.activities.BaseHeaderActivity;
import com.previewlibrary.GPreviewBuilder;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import top.zibin.luban.Luban;

/**
 * 公司照片
 */

public class CompanyImagesActivity extends BaseHeaderActivity implements BaseAdapterWithHF.OnItemClickListener<Object> {
    /**
     * Filled by CompanyImagesActivity_ViewBinding; preRightText is the header's save text, whose
     * clicks reach onViewClicked.
     */
    LinearLayout rlAll;
    RecyclerView rvImages;
    TextView tvPicNumber;
    TextView preRightText;
    /**
     * Paths received from the caller under "value_1"; null when the caller sent no list.
     */
    private ArrayList<String> listpoto;//本地显示
    private UploadImageAdapter uploadAdapter;

    // 存储
    String bucket = "your-bucket-appid";
    String region = "ap-chengdu";


    /**
     * Rebuilt by iniTenxun on every save that needs uploads, so it must not be used before the key
     * request succeeds.
     */
    private TransferManager transferManager;

    private QCloudCredentialProvider credentialProvider;

    /**
     * Holds only the most recently started task; each loop pass replaces it, so completion is
     * tracked by the listeners, not by this field.
     */
    private COSXMLUploadTask cosxmlUploadTask;

    /**
     * Besides supplying the title, this turns the header's right text into the visible save
     * button.
     */
    @Override
    protected String getTitleText() {
        preRightText.setVisibility(View.VISIBLE);
        preRightText.setText("保存");
        return "选择照片";
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_images_company;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The same key "value_1" is used for the stored keys sent back on save.
        listpoto = getIntent().getStringArrayListExtra("value_1");
        StatusBarUtil.setHeadViewPadding(this, rlAll);
        ImmersionBar.with(this).statusBarDarkFont(true).init();

        uploadAdapter = new UploadImageAdapter(this);
        // The limit of six matches the "/6" in every counter text and bounds how many photos the
        // picker may add.
        uploadAdapter.setMaxCount(6);
        DealScrollRecyclerView.getInstance().dealAdapter(uploadAdapter, rvImages, new FullyGridLayoutManager(this, 3));
        uploadAdapter.setOnItemClickListener(this);
        if (listpoto != null && listpoto.size() != 0) {
            for (String localpath : listpoto) {
                // Wrapping a path in TCVideoFileInfo marks it as already stored; onViewClicked
                // copies such paths straight into uploadlist without uploading them.
                TCVideoFileInfo tcVideoFileInfo = new TCVideoFileInfo(localpath, 1, true);
                uploadAdapter.addData(tcVideoFileInfo);
            }
            // For example, three passed-in photos show "3/6".
            tvPicNumber.setText(String.format("%s/6", uploadAdapter.getDatas().size()));
        }

    }

    //将要上传的list
    private ArrayList<String> uploadlist = new ArrayList<>();
    //显示所需要的list
    private ArrayList<String> showpoto = new ArrayList<>();

    /**
     * Tracing one case: the adapter holds [stored a, new path b]. This gives uploadlist [a],
     * showpoto [a, b] and compress_files [b]. releaseafiles later appends b's storage key to
     * uploadlist. When only stored items are present, the result is returned at once.
     */
    public void onViewClicked() {
        // Ignores rapid repeat taps, which would otherwise start a second key request and
        // duplicate uploads.
        if (beFastClick()) return;
        List<Object> datas = uploadAdapter.getDatas();

        List<File> compress_files = new ArrayList<>();
        if (datas.size() > 0) {
            // The lists are fields, so entries left by an earlier save whose upload failed must be
            // cleared or they would be sent twice.
            uploadlist.clear();
            showpoto.clear();
            compress_files.clear();
            for (Object obj : datas) {
                if (obj instanceof TCVideoFileInfo) {
                    TCVideoFileInfo data = (TCVideoFileInfo) obj;
                    uploadlist.add(data.getFilePath());
                    showpoto.add(data.getFilePath());
                } else {
                    // Any item that is not TCVideoFileInfo is cast to String; another item type
                    // would throw ClassCastException here.
                    String path = (String) obj;
                    compress_files.add(new File(path));
                    showpoto.add(path);
                }
            }

            if (compress_files.size() != 0) {
                releaseafiles(compress_files);
            } else {
                //不需要上传，直接回传到前页面显示
                Intent it = new Intent();
                Bundle bu = new Bundle();
                bu.putStringArrayList("value_1", uploadlist);
                bu.putStringArrayList("value_2", showpoto);
                it.putExtras(bu);
                // Uses the same code and keys as the upload path, so the caller handles both
                // outcomes in one place.
                setResult(4001, it);
                finish();
            }
        } else {
            // With no photos at all, nothing is returned and the screen stays open.
            showToast("请选择图片");
        }
    }

    /**
     * Requests temporary storage credentials, compresses every new file, then starts one upload
     * per file. Results are collected through the shared uploadlist and the local images list.
     */
    private void releaseafiles(List<File> filepaths) {
        // Hidden on a key error or an upload failure; on success the screen closes instead.
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance()
                .tencentkey()
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<TenXunUploadParams>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNext(TenXunUploadParams data) {
                        // These must be set before iniTenxun, which reads region when it builds
                        // the service config.
                        bucket = data.getBucketName();
                        region = data.getRegional();
                        iniTenxun(data.getSecretId(), data.getSecretKey(), data.getToken());

                        List<File> compress_files = filepaths;
                        List<String> compress_images = new ArrayList<>();
                        for (File file : compress_files) {
                            // A missing, empty or directory file aborts the whole save by throwing
                            // inside onNext. No upload has started yet, because uploads begin only
                            // in the next loop.
                            if (file == null || !file.exists() || file.isDirectory() || file.length() <= 0) {
                                throw new ResultException(205, "LuBanUtils compress image error");
                            }
                            try {
                                // Compression runs synchronously on the thread delivering onNext
                                // and returns a new file path.
                                File file1 = Luban.with(CompanyImagesActivity.this).load(file).get();
                                compress_images.add(file1.getPath());
                            } catch (IOException e) {
                                e.printStackTrace();
                                // The photo goes up as it is rather than being dropped.
                                compress_images.add(file.getPath());
                            }
                        }
                        List<String> images = new ArrayList<>();
                        for (String path : compress_images) {
                            // Keeps the extension with its dot; for example, ".../IMG_1.jpg" gives
                            // ".jpg". A path with no dot makes lastIndexOf return -1, and
                            // substring then throws.
                            String img_type = path.substring(path.lastIndexOf("."));
                            // 对象键(Key)是对象在存储桶中的惟一标识。
                            String savepath = "/" + DataSharedPreferences.getUserBean().getObject_id() + "/" + UUID.randomUUID().toString() + img_type;
                            // 上传本地文件path
                            cosxmlUploadTask = transferManager.upload(bucket, savepath, path, null);
                            // Each task gets its own listener, which captures that file's
                            // savepath.
                            cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
                                @Override
                                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                                    // The upload reports on a worker thread; the screen is changed on the main one.
                                    runOnUiThread(() -> {
                                    //将返回的地址存储,上传完后直接回传
                                    Log.d("TEST", "Success: " + ((COSXMLUploadTask.COSXMLUploadTaskResult) result).printResult());
                                    // Keys are appended after the already-stored paths, in the
                                    // order uploads finish rather than the order the photos were
                                    // picked.
                                    uploadlist.add(savepath);

                                    images.add(savepath);
                                    // The shared images list counts successes; with three new
                                    // photos the result is sent after the third success. After any
                                    // failure the count never completes and the screen stays open.
                                    if (images.size() == compress_images.size()) {
                                        Intent it = new Intent();
                                        Bundle bu = new Bundle();
                                        bu.putStringArrayList("value_1", uploadlist);
                                        bu.putStringArrayList("value_2", showpoto);
                                        it.putExtras(bu);
                                        setResult(4001, it);
                                        finish();
                                    }
                                    });
                                }

                                @Override
                                public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                                    // The upload reports on a worker thread; the screen is changed on the main one.
                                    runOnUiThread(() -> {
                                    hideProgress();
                                    // Uses the service error's message when there is no
                                    // client-side exception.
                                    Log.d("TEST", "Failed: " + (clientException == null ? serviceException.getMessage() : clientException.toString()));
                                    showToast("上传出错");
                                    });
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Builds a fresh HTTPS service for the current region with the given temporary keys and
     * replaces transferManager. This must run before any upload call in releaseafiles.
     */
    private void iniTenxun(String secretId, String secretKey, String token) {
        // 存储桶所在地域简称，例如广州地区是 ap-guangzhou
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true) // 使用 HTTPS 请求
                .setDebuggable(true)
                .builder();
        /**
         * 上传需要签名, 这里使用服务端下发的临时密钥
         */
        credentialProvider = new MyCredentialProvider(secretId, secretKey, token);


        // Default transfer settings are used, with no custom thresholds.
        TransferConfig transferConfig =
                new TransferConfig.Builder()
                        .build();


        // 初始化 cosXmlService
        CosXmlService cosXmlService = new CosXmlService(this, serviceConfig, credentialProvider);

        //得到cosXmlService 对象实例后，就能够通过它进行各种操作
        // 初始化 TransferManager
        this.transferManager = new TransferManager(cosXmlService, transferConfig);

    }

    /**
     * 临时密钥提供者
     **/
    public class MyCredentialProvider extends BasicLifecycleCredentialProvider {

        /**
         * The validity window is computed locally when the provider is created: it starts now in
         * seconds and ends 10000 seconds (about 2.8 hours) later. It is not taken from the server
         * response.
         */
        long expiredTime = System.currentTimeMillis() / 1000 + 10000;
        long beginTime = System.currentTimeMillis() / 1000;


        String tmpSecretId;
        String tmpSecretKey;
        String sessionToken;

        public MyCredentialProvider(String tmpSecretId, String tmpSecretKey, String sessionToken) {
            this.tmpSecretId = tmpSecretId;
            this.tmpSecretKey = tmpSecretKey;
            this.sessionToken = sessionToken;
        }

        /**
         * Every refresh returns the same keys and the same fixed window, so a refresh cannot
         * extend access past expiredTime.
         */
        @Override
        protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {

            return new SessionQCloudCredentials(tmpSecretId, tmpSecretKey, sessionToken,
                    beginTime, expiredTime);

        }

    }

    /**
     * Handles three cases by view id: a delete icon removes that photo, the image opens a
     * full-screen preview, and any other click on the footer position opens the picker.
     */
    @Override
    public void onItemClick(View view, int position, Object item, BaseAdapterWithHF<Object> adapter) {
        if (beFastClick()) return;
        if (view.getId() == R.id.img_delete) {
            //删除
            uploadAdapter.deleteItemData(item);
            // The counter is refreshed from the adapter after removal, so it drops by one, for
            // example from "4/6" to "3/6".
            tvPicNumber.setText(String.format("%s/6", uploadAdapter.getItemRealCount()));
        } else if (view.getId() == R.id.img_src) {
            //预览，不过滤gif格式
            List<String> paths = uploadAdapter.getAllDatas();
            List<PreviewInfoEntity> lists = new ArrayList<>();
            for (String path : paths) {
                lists.add(new PreviewInfoEntity(path));
            }
            GPreviewBuilder.from(CompanyImagesActivity.this)
                    .setData(lists)
                    .setCurrentIndex(position)
                    .setSingleFling(true)
                    .setType(GPreviewBuilder.IndicatorType.Dot)
                    .setFullscreen(true)
                    .start();
        } else {
            //添加
            if (position >= uploadAdapter.getItemCount() - uploadAdapter.getFooterCount()) { //点击添加
                // Only the free slots are offered; with four photos already present, the picker
                // allows two more.
                showPictureSelector(uploadAdapter.getMaxCount() - uploadAdapter.getItemRealCount());
            }
        }
    }

    /**
     * Opens a multi-select picker limited to maxSelectNum. Its result event adds the chosen paths
     * to the adapter as plain strings, which marks them for upload on save.
     */
    private void showPictureSelector(int maxSelectNum) {
        PictureSelectorUtil.showPictureSelectorMultiple(this, maxSelectNum, true, new RxBusResultDisposable<ImageMultipleResultEvent>() {
            @Override
            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                //处理结果
                ArrayList<String> images = PictureSelectorUtil.convertMultipleResultToPath(imageMultipleResultEvent);
                // An empty selection leaves the adapter and counter unchanged.
                if (images.size() > 0) {
                    uploadAdapter.addDatas(images);
                    tvPicNumber.setText(String.format("%s/6", uploadAdapter.getDatas().size()));
                }
            }
        });
    }
}
