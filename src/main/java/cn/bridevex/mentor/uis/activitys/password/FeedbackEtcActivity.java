/*
 * Lets a mentor create or edit a courseware entry made of a text body and up to six picture or
 * video attachments, then saves it through the mentorcoursewaremodify call. The title passed in
 * the launching intent decides the mode. The edit title loads an existing CoursewareEntity and its
 * attachments into the grid, and any other title starts empty. On confirm, files already stored
 * remotely go straight into courselist, while new local files are uploaded to Tencent COS with
 * temporary keys fetched from the server. publishRequest fires once courselist holds one entry per
 * file, and a successful save returns result code 4001 and closes the screen.
 */
package cn.bridevex.mentor.uis.activitys.password;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.data.DataSharedPreferences;
import cn.bridevex.mentor.entitys.AttachmentEntity;
import cn.bridevex.mentor.entitys.CoursewareEntity;
import cn.bridevex.mentor.entitys.GeneralEntity;
import cn.bridevex.mentor.entitys.PreviewInfoEntity;
import cn.bridevex.mentor.entitys.TCVideoFileInfo;
import cn.bridevex.mentor.entitys.TenXunUploadParams;
import cn.bridevex.mentor.nets.CustomApiCallback;
import cn.bridevex.mentor.nets.NetService;
import cn.bridevex.mentor.uis.activitys.chat.ToCoursewareVideoActivity;
import cn.bridevex.mentor.uis.adapter.BaseAdapterWithHF;
import cn.bridevex.mentor.uis.adapter.UploadImageAdapter;
import cn.bridevex.mentor.utils.CommonUtil;
import cn.bridevex.mentor.utils.DealScrollRecyclerView;
import cn.bridevex.mentor.utils.PictureSelectorUtil;
import cn.bridevex.mentor.widgets.FullyGridLayoutManager;

import com.google.gson.Gson;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseHeaderActivity;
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

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Implements the adapter's item click listener, so delete, preview and add taps in the attachment
 * grid all arrive at onItemClick.
 */
public class FeedbackEtcActivity extends BaseHeaderActivity implements BaseAdapterWithHF.OnItemClickListener<Object> {

    /**
     * Bound by FeedbackEtcActivity_ViewBinding; preRightText is the confirm text whose click runs
     * onViewClicked.
     */
    RelativeLayout rlAll;
    TextView preRightText;
    EditText etTitle;
    TextView tvLength;
    RecyclerView rvImages;
    TextView tvPicNumber;
    
    private UploadImageAdapter uploadAdapter;
    /**
     * Attachments gathered for the save. It is cleared at the start of each confirm and appended
     * from the upload loop and from upload callbacks, and its size reaching the file count is what
     * triggers publishRequest.
     */
    private List<AttachmentEntity> courselist=new ArrayList<>();
    /**
     * Screen title from the intent; initViews, publishRequest and the success toast compare it
     * with the edit title to choose between editing and creating.
     */
    private String titletype;
    /**
     * Courseware being edited, set only in edit mode, where its object id becomes the id sent on
     * save.
     */
    private CoursewareEntity bean;
    /**
     * JSON array built from courselist and sent with the save, or an empty string when there are
     * no attachments.
     */
    private String attachmentJson;


    // 存储桶名称，此桶须属于当前账号

    String bucket = "your-bucket-name";
    /**
     * Default bucket and region. Both are replaced by the server's values in releaseafiles before
     * iniTenxun builds the COS client, so uploads use the server's settings.
     */
    String region="ap-chengdu";


    /**
     * Rebuilt by iniTenxun each time upload keys are fetched, so every confirm uploads with a
     * freshly fetched key set.
     */
    private QCloudCredentialProvider credentialProvider;
    private TransferManager transferManager;

    /**
     * Holds only the most recently started upload; earlier tasks in the same batch keep reporting
     * through their own listeners.
     */
    private COSXMLUploadTask cosxmlUploadTask;

    /**
     * Besides supplying the title, shows the confirm text and stores the intent's title in
     * titletype, which later steps branch on.
     */
    @Override
    protected String getTitleText() {
        preRightText.setVisibility(View.VISIBLE);
        preRightText.setText("确定");
        titletype = getIntent().getStringExtra("value_1");
        return titletype;
    }

    /**
     * Sets up the six-slot, three-column attachment grid and the character counter, and in edit
     * mode fills both from the passed courseware.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {

        uploadAdapter = new UploadImageAdapter(this);
        uploadAdapter.setMaxCount(6);
        DealScrollRecyclerView.getInstance().dealAdapter(uploadAdapter, rvImages, new FullyGridLayoutManager(this, 3));
        uploadAdapter.setOnItemClickListener(this);

        etTitle.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Updates the counter after every edit, e.g. twelve characters show 12/1000.
            @Override
            public void afterTextChanged(Editable s) {
                tvLength.setText(String.format("%s/1000", s.length()));
            }
        });

        if(titletype.equals("编辑课件")){
          bean = (CoursewareEntity) getIntent().getSerializableExtra("value_2");
          if(bean!=null &&bean.getImages()!=null && bean.getImages().size()!=0){
              courselist.clear();
              for(CoursewareEntity.ImagesBean b:bean.getImages()){
                  // The server's attachment type and the adapter's file type are flipped. Server
                  // type 0 becomes file type 1, which onItemClick treats as a picture, and
                  // anything else becomes 0. releaseafiles applies the inverse flip when saving.
                  int type = b .getType()==0?1:0;
                  TCVideoFileInfo videoFileInfo = new TCVideoFileInfo(b.getUrl(), type, true);
                  uploadAdapter.addData(videoFileInfo);
              }
              // Shows how many of the six slots are filled, e.g. 4/6.
              tvPicNumber.setText(String.format("%s/6",uploadAdapter.getItemRealCount()));
          }
          etTitle.setText(bean.getTitle());
        }

    }

    /**
     * Bound to the confirm text. It rejects an empty body. Otherwise it clears earlier attachments
     * and uploads the selected files, or, with no files, saves straight away with an empty
     * attachment string.
     */
    public void onViewClicked() {
        if (beFastClick()) {
            return;
        }
        if (TextUtils.isEmpty(CommonUtil.getEditText(etTitle))) {
            showToast("请输入课程内容");
            return;
        }
        List<TCVideoFileInfo> datas = uploadAdapter.getspecifiedDatas();
        if (datas.size() > 0) {
            courselist.clear();
            releaseafiles(datas);
        } else {
            publishRequest(null);
        }
    }

    /**
     * Routes grid taps by the tapped view. The delete icon removes the item. The thumbnail opens a
     * picture preview or the video player. Any other tap on a footer position opens the picker.
     */
    @Override
    public void onItemClick(final View view, int position, Object data, BaseAdapterWithHF<Object> adapter) {
        if (beFastClick()) {
            return;
        }
        if (view.getId() == R.id.img_delete) {
            uploadAdapter.deleteItemData(data);
            // Keeps the n/6 label in step after a removal.
            tvPicNumber.setText(String.format("%s/6", uploadAdapter.getItemRealCount()));
        } else if (view.getId() == R.id.img_src) {
            TCVideoFileInfo videoFileInfo = (TCVideoFileInfo) data;
            if (videoFileInfo.getFileType() == 1) {
                List<TCVideoFileInfo> datas = uploadAdapter.getspecifiedDatas();
                List<PreviewInfoEntity> list = new ArrayList<>();
                int index = 0;
                // Collects only the pictures, skipping videos, each with the on-screen bounds of
                // its grid cell for the preview.
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).getFileType() == 1) {
                        View child = rvImages.getChildAt(i);
                        list.add(new PreviewInfoEntity(datas.get(i).getFilePath(), PictureSelectorUtil.getViewBoundsRect(this, child)));
                    }
                }
                // Converts the adapter position into an index among pictures by counting the
                // pictures before it. For example, types [1, 0, 1] tapped at position 2 give index
                // 1, because the video at position 1 is skipped.
                for (int i = 0; i < position; i++) {
                    if (datas.get(i).getFileType() == 1) {
                        index++;
                    }
                }
                PictureSelectorUtil.showPicturePreview(this, list, index);
            } else {
                // File types other than 1 are played as video in ToCoursewareVideoActivity, given
                // the file path.
                Bundle bundle = new Bundle();
                bundle.putString("value_1", videoFileInfo.getFilePath());
                startActivity(ToCoursewareVideoActivity.class, bundle);
            }
        } else {
            // Positions at or past itemCount minus footerCount belong to the footer, e.g. position
            // 4 with four items and one footer. The picker is told how many items already exist
            // and answers under request code 4001.
            if (position >= uploadAdapter.getItemCount() - uploadAdapter.getFooterCount()) {
                Bundle bundle = new Bundle();
                bundle.putInt("value_1",uploadAdapter.getDatas().size());
                startActivityForResult(CoursewarePhotoandVideoActivity.class, 4001,bundle);
            }
        }
    }

    /**
     * Appends the files picked in CoursewarePhotoandVideoActivity only when it answers request
     * 4001 with result 4001 and a non-null intent; other results leave the grid unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4001 && data != null) {
            switch (resultCode) {
                case 4001:
                    List<TCVideoFileInfo>list = (List<TCVideoFileInfo>) data.getSerializableExtra("value_1");
                    uploadAdapter.addDatas(list);
                    tvPicNumber.setText(String.format("%s/6", uploadAdapter.getItemRealCount()));
                    break;
            }
        }
    }

    /*上传附件后发布*/
    private void releaseafiles(final List<TCVideoFileInfo>filepaths){

        // One progress dialog covers the whole fetch, upload and save chain; it is hidden on a key
        // error, an upload failure or the save's response.
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance()
                .tencentkey()
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<TenXunUploadParams>() {
                    @Override
                    protected void onResultError(ApiException ae) {
                        hideProgress();
                        showToast(ae.getDisplayMessage());

                    }

                    // Runs when the temporary COS keys arrive. It stores the bucket and region,
                    // rebuilds the COS client, then walks the files in list order.
                    @Override
                    public void onNext(TenXunUploadParams bean) {
                        bucket=bean.getBucketName();
                        region = bean.getRegional();
                        iniTenxun(bean.getSecretId(),bean.getSecretKey(),bean.getToken());

                        for(TCVideoFileInfo info : filepaths){
                            // Files marked as edited are added with their existing path and no
                            // upload; when every file is of this kind, the last one triggers the
                            // save directly.
                            if (info.isHasedit()) {
                                AttachmentEntity attachmentEntity = new AttachmentEntity();
                                attachmentEntity.setType(info .getFileType() == 0?1:0);
                                attachmentEntity.setUrl(info.getFilePath());
                                courselist.add(attachmentEntity);
                                if(courselist.size()==filepaths.size()){
                                    publishRequest(courselist);
                                }
                            } else {
                                // Builds a unique remote key under the user's object id that keeps
                                // the local extension, e.g. a local clip.mp4 becomes /<object
                                // id>/<random UUID>.mp4.
                                String extension = info.getFilePath().substring(info.getFilePath().lastIndexOf("."));
                                final String savepath="/"+ DataSharedPreferences.getUserBean().getObject_id()+"/"+UUID.randomUUID().toString()+extension;
                                cosxmlUploadTask = transferManager.upload(bucket, savepath,info.getFilePath(), null);


                                cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
                                    @Override
                                    public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                                        // The upload reports on a worker thread; the list and the screen are changed on the main one.
                                        runOnUiThread(() -> {
                                        // Each finished upload adds an attachment carrying its
                                        // remote key. Entries arrive in completion order, so
                                        // courselist can differ from the grid order, and the save
                                        // fires only when the last file lands.
                                        COSXMLUploadTask.COSXMLUploadTaskResult result = (COSXMLUploadTask.COSXMLUploadTaskResult) cosXmlResult;
                                        Log.d("TEST", "Success: " + result.printResult());
                                        AttachmentEntity attachmentEntity = new AttachmentEntity();
                                        attachmentEntity.setType(info .getFileType() == 0?1:0);
                                        attachmentEntity.setUrl(savepath);
                                        courselist.add(attachmentEntity);
                                        if(courselist.size()==filepaths.size()){
                                            publishRequest(courselist);
                                        }
                                        });

                                    }

                                    @Override
                                    public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                                        // The upload reports on a worker thread; the screen is changed on the main one.
                                        runOnUiThread(() -> {
                                        // A failed upload hides the dialog. courselist can then no
                                        // longer reach the file count, so no save is sent for this
                                        // attempt and the user has to confirm again.
                                        hideProgress();
                                        Log.d("TEST", "Failed: " + (clientException == null ? serviceException.getMessage() : clientException.toString()));
                                        showToast("上传出错");
                                        });
                                    }
                                });}
                        }

                    }
                });



    }

    
    /**
     * Builds a fresh HTTPS COS client for the current region and wraps it in the TransferManager
     * that releaseafiles uses for every upload in the batch.
     */
    private void iniTenxun(String tmpSecretId, String tmpSecretKey, String sessionToken) {

        //创建 CosXmlServiceConfig 对象，根据需要修改默认的配置参数
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true) // 使用 HTTPS 请求
                .setDebuggable(true)
                .builder();

        credentialProvider = new MyCredentialProvider(tmpSecretId, tmpSecretKey, sessionToken);

        //创建 TransferConfig 对象
        TransferConfig transferConfig = new TransferConfig.Builder().build();


        CosXmlService cosXmlService = new CosXmlService(this, serviceConfig, credentialProvider);
        transferManager = new TransferManager(cosXmlService, transferConfig);

    }
    /**
     * Supplies the server-issued temporary keys to the COS SDK with a fixed validity window.
     */
    public class MyCredentialProvider extends BasicLifecycleCredentialProvider {
        /**
         * Validity window in epoch seconds, fixed when the provider is created: it runs from that
         * moment to 10000 seconds (about 2 hours 46 minutes) later.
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
         * Returns the same stored keys every time the SDK asks for new credentials, with no
         * network call here.
         */
        @Override
        protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
            // 使用服务端下发的临时密钥
            return new SessionQCloudCredentials(tmpSecretId, tmpSecretKey, sessionToken, beginTime, expiredTime);
        }
    }

    /*发布请求*/
    private void publishRequest(List<AttachmentEntity>list){
            // Serialises the attachments with Gson, picks id 0 for a new courseware or the edited
            // one's id, and sends the body text and attachment JSON in one request.
            showProgressDialog(getString(R.string.wait));
            if(list!=null){
                Gson gson = new Gson();
                attachmentJson = gson.toJson(list);
            }else {
                attachmentJson="";
            }
            long courseware_id=0;
            if(titletype.equals("编辑课件")){
                courseware_id=bean.getObject_id();
            }
        NetService.getInstance()
                .mentorcoursewaremodify(courseware_id,CommonUtil.getEditText(etTitle),attachmentJson)
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<GeneralEntity>() {
                    @Override
                    protected void onResultError(ApiException ae) {
                        hideProgress();
                        showToast(ae.getDisplayMessage());
                    }

                    @Override
                    public void onNext(GeneralEntity bean) {
                        hideProgress();
                        if(titletype.equals("编辑课件")){
                            showToast("编辑成功");
                        }else {
                            showToast("上传成功");
                        }

                        // Result code 4001 tells the calling screen that the courseware was saved.
                        setResult(4001);
                        finish();
                    }
                });}

    @Override
    public int getContentViewId() {
        return R.layout.activity_feedback_etc;
    }

    /**
     * On each finger-down, asks isShouldHideKeyboard about the focused view and hides the soft
     * keyboard if it says so. The event is always passed on, so the tap still reaches its target.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideKeyboard(view, ev)) {
                hideKeyboard(FeedbackEtcActivity.this, view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
