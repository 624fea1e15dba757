/*
 * Lets the user edit their basic profile: name, gender, avatar, industry, work start month and
 * work region. The screen is prefilled from the two serialized beans passed in as "value_1" and
 * "value_2". Industry, region and position come back from picker screens through onActivityResult,
 * while the gender labels and the month picker update fields in place. Confirm either saves at
 * once or, when a newly cropped local avatar is pending, first fetches temporary storage keys,
 * uploads the file to Tencent Cloud COS and then saves with the uploaded object key. A successful
 * save updates the cached login user, returns the edited beans to the caller, posts an EventBus
 * event and closes the screen.
 */
package cn.bridevex.mentor.uis.activitys.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;
import cn.bridevex.mentor.R;
import cn.bridevex.mentor.data.DataSharedPreferences;
import cn.bridevex.mentor.entitys.EventBusEntity;
import cn.bridevex.mentor.entitys.LoginResultEntity;
import cn.bridevex.mentor.entitys.MyUserInfoEntity;
import cn.bridevex.mentor.entitys.TenXunUploadParams;
import cn.bridevex.mentor.nets.CustomApiCallback;
import cn.bridevex.mentor.nets.NetService;
import cn.bridevex.mentor.uis.activitys.selected.IndustryActivity;
import cn.bridevex.mentor.uis.activitys.selected.PositionActivity;
import cn.bridevex.mentor.uis.activitys.selected.WorkRegionActivity;
import cn.bridevex.mentor.utils.CommonUtil;
import cn.bridevex.mentor.utils.FileUtils;
import cn.bridevex.mentor.utils.PictureSelectorUtil;
import cn.bridevex.mentor.utils.StatusBarUtil;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.gyf.barlibrary.ImmersionBar;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.nets.exceptions.ResultException;
import com.leo.afbaselibrary.uis.activities.BaseHeaderActivity;
import com.leo.afbaselibrary.utils.GlideUtils;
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
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * 基本资料修改
 */
public class EditInformationActivity extends BaseHeaderActivity {

    /**
     * 头像
     */
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    /**
     * 姓名
     */
    @BindView(R.id.et_name)
    EditText etName;
    /**
     * 男
     */
    @BindView(R.id.tv_man)
    TextView tvMan;
    /**
     * 女
     */
    @BindView(R.id.tv_female)
    TextView tvFemale;
    /**
     * 所在行业
     */
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    /**
     * 从业时间
     */
    @BindView(R.id.tv_date)
    TextView tvDate;
    /**
     * 工作地区
     */
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * 确定
     */
    @BindView(R.id.pre_right_text)
    TextView preRightText;
    /**
     * 当前职位
     */
    @BindView(R.id.et_position)
    TextView etPosition;
    /**
     * 父布局
     */
    @BindView(R.id.rl_all)
    LinearLayout rlAll;

    /**
     * Sex code sent to the server: 1 for the male label, 2 for the female one. It is kept in step
     * with which of the two labels is selected.
     */
    private int gender = 1;
    private TimePickerView starttimedialog;

    /**
     * Request body for the profile save. It is a field, so entries stay between attempts: a photo
     * key put on one save is still present on a later save even if that call doesn't put it again.
     */
    private Map<String, Object> map = new HashMap<>();
    private MyUserInfoEntity.BasicBean basic;
    private MyUserInfoEntity.CompanyBean company;

    /**
     * Picker ids. IndustryId is sent on save; PositionId and Jobid are only written back into the
     * returned beans.
     */
    private String PositionId, IndustryId, Jobid;
    private Calendar cale;
    /**
     * Region id sent as address_id. It starts at 0 and is only set when the region picker returns,
     * so a save without re-picking the region sends 0.
     */
    private int AddressId;
    /**
     * Avatar reference with three possible states: the server's http URL at start, a local cropped
     * file path after picking, or the uploaded object key (starting with "/") after a successful
     * upload. onViewClicked and savebasicinfo branch on which of these it holds.
     */
    private String poto;
    /**
     * Local path of the cropped avatar. Unlike poto, it is not replaced by the upload key, so
     * savebasicinfo can still move the file into the local cache after the save.
     */
    private String mavatar;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Pads the root layout below the status bar and switches to dark status bar icons.
        StatusBarUtil.setHeadViewPadding(this, rlAll);
        ImmersionBar.with(this).statusBarDarkFont(true).init();

        // The watchers are added before the fields are filled below, so prefilled values are bold
        // from the start.
        textbold();

        cale = Calendar.getInstance();
        // Both extras must be present: basic and company are read without a null check here and in
        // savebasicinfo, which also changes them and sends them back as the result.
        basic = (MyUserInfoEntity.BasicBean) getIntent().getSerializableExtra("value_1");
        company = (MyUserInfoEntity.CompanyBean) getIntent().getSerializableExtra("value_2");

        poto = basic.getPhoto();

        // A locally cached avatar file, stored by name under the apk path after an earlier save,
        // is shown in preference to the server photo URL.
        if (!TextUtils.isEmpty(DataSharedPreferences.getUserHeader())) {
            GlideUtils.loadAvatarImage(this, new File(FileUtils.getApkPath() + DataSharedPreferences.getUserHeader()), ivHeader);
        } else {
            GlideUtils.loadAvatarImage(this, basic.getPhoto(), ivHeader);
        }
        // Any sex value other than 1 is shown as female and stored as 2.
        if (basic.getSex() == 1) {
            tvMan.setSelected(true);
            tvFemale.setSelected(false);
            gender = 1;
        } else {
            tvMan.setSelected(false);
            tvFemale.setSelected(true);
            gender = 2;
        }
        etName.setText(basic.getFullname());
        tvIndustry.setText(company.getIndustry_name());
        // Ids are kept beside the shown names, so a save without re-picking still sends the
        // original industry id.
        IndustryId = company.getIndustry_id();
        tvDate.setText(company.getExperience());
        tvAddress.setText(company.getAddress_name());
        PositionId = company.getPosition_id();
        etPosition.setText(company.getPosition_name());
        Jobid = basic.getPosition_level_tow();


    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_edit_information;
    }

    @OnClick({R.id.iv_header, R.id.tv_man, R.id.tv_female, R.id.rl_industry, R.id.rl_date, R.id.rl_work_region, R.id.pre_right_text, R.id.rl_position})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pre_right_text:
                // No photo, or a value starting with "http" (still the server's photo URL): only
                // the profile is saved. Anything else is a local cropped file, which is uploaded
                // first; the upload then calls savebasicinfo again.
                if (TextUtils.isEmpty(poto) || poto.startsWith("http")) {
                    savebasicinfo();
                } else {
                    releaseafiles();
                }
                break;
            case R.id.iv_header:
                // Opens single-picture selection. The RxBus event callback does nothing; the
                // chosen image only comes back through cropAfter.
                PictureSelectorUtil.showPictureSelectorSingle(this, true, true, new RxBusResultDisposable<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                    }
                }, new IRadioImageCheckedListener() {
                    @Override
                    public void cropAfter(Object t) {
                        File file = (File) t;
                        GlideUtils.loadAvatarImage(EditInformationActivity.this, file, ivHeader);
                        // Setting poto to a local path is what sends the confirm button down the
                        // upload route. mavatar keeps the same path so the file can be cached
                        // after the save.
                        poto = file.getPath();
                        mavatar = file.getPath();
                    }

                    @Override
                    public boolean isActivityFinish() {
                        return true;
                    }
                });
                break;
            case R.id.tv_man:
                tvMan.setSelected(true);
                tvFemale.setSelected(false);
                gender = 1;
                break;
            case R.id.tv_female:
                tvMan.setSelected(false);
                tvFemale.setSelected(true);
                gender = 2;
                break;
            case R.id.rl_industry:
                // Passes the current industry id to the picker; its reply comes back under request
                // code 4001.
                Bundle bundle2 = new Bundle();
                bundle2.putString("value_1", IndustryId);
                startActivityForResult(IndustryActivity.class, 4001, bundle2);
                break;
            case R.id.rl_date:
                Calendar instance = Calendar.getInstance();
                instance.set(cale.get(Calendar.YEAR) - 14, 0, 1);
                // The dialog is built once and reused across taps. setRangDate(null, cale) makes
                // the moment captured in initViews the latest selectable date.
                if (starttimedialog == null) {
                    starttimedialog = new TimePickerBuilder(this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // Only the year and month wheels are enabled (setType below). The text
                            // is stored as the year, a dash and a two-digit month, which
                            // savebasicinfo sends as experience.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                            String time = sdf.format(date);
                            tvDate.setText(time);
                        }
                    }).setType(new boolean[]{true, true, false, false, false, false})
                            .setLayoutRes(R.layout.my_pickerview_date, new CustomListener() {
                                @Override
                                public void customLayout(View v) {
                                    // The custom layout supplies its own submit button. returnData
                                    // hands the wheel values to onTimeSelect before the dialog
                                    // closes.
                                    v.findViewById(R.id.btn_mubmit).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            starttimedialog.returnData();
                                            starttimedialog.dismiss();
                                        }
                                    });
                                }
                            }).setItemVisibleCount(3)
                            .setLineSpacingMultiplier(4.2f).setDividerType(WheelView.DividerType.WRAP)
                            .setDate(cale).isAlphaGradient(true).setRangDate(null, cale).build();
                }
                starttimedialog.show();
                break;
            case R.id.rl_work_region:
                // Replies from the region and position pickers are handled in onActivityResult
                // under 4002 and 4003.
                startActivityForResult(WorkRegionActivity.class, 4002);
                break;
            case R.id.rl_position:
                startActivityForResult(PositionActivity.class, 4003);
                break;
            default:
                break;
        }
    }

    /**
     * 保存基本信息
     */
    private void savebasicinfo() {
        // The checks run in screen order and stop at the first empty field with a toast, before
        // any progress dialog is shown.
        if (CommonUtil.editTextIsEmpty(etName)) {
            showToast("请输入姓名");
            return;
        }
        if (CommonUtil.editTextIsEmpty(tvIndustry)) {
            showToast("请选择所在行业");
            return;
        }
        if (CommonUtil.editTextIsEmpty(tvDate)) {
            showToast("请选择从业时间");
            return;
        }
        if (CommonUtil.editTextIsEmpty(tvAddress)) {
            showToast("请选择工作地区");
            return;
        }
        showProgressDialog(getString(R.string.wait));
        // A value not starting with http is the object key set after an upload, so it is sent as
        // photo. The server URL is never resent.
        if (!TextUtils.isEmpty(poto) && !poto.startsWith("http")) {
            map.put("photo", poto);
        }
        map.put("sex", gender);
        map.put("fullname", CommonUtil.getEditText(etName));
        map.put("industry_id", IndustryId);
        map.put("experience", CommonUtil.getEditText(tvDate));
        map.put("address_id", AddressId);
        // Position fields are not part of this request; they are only copied into the returned
        // company bean below.
        NetService.getInstance().userinfomodify(map).compose(bindLifeCycle()).subscribe(new CustomApiCallback<String>() {
            @Override
            protected void onResultError(ApiException ex) {
                hideProgress();
                showToast(ex.getDisplayMessage());
            }

            @Override
            public void onNext(String response) {
                // Same test as before the request. After an upload, the cropped file named by
                // mavatar is renamed into the apk path. Its file name, e.g. "crop.jpg" from
                // "/x/y/crop.jpg", is stored as the cached avatar that initViews loads first.
                if (!TextUtils.isEmpty(poto) && !poto.startsWith("http")) {
                    String extension = mavatar.substring(mavatar.lastIndexOf("/") + 1);
                    DataSharedPreferences.setUserHeader(extension);                                                                                    // 本地缓存头像
                    File file = new File(mavatar);
                    File afile = new File(FileUtils.getApkPath() + extension);
                    file.renameTo(afile);
                }
                hideProgress();
                // The cached login user gets only sex, industry name and full name; the other
                // edits go back to the caller in the beans.
                LoginResultEntity userBean = DataSharedPreferences.getUserBean();
                userBean.setSex(gender);                                                                                            // 本地缓存信息
                userBean.getCompany().setIndustry(CommonUtil.getEditText(tvIndustry));
                userBean.setFullname(CommonUtil.getEditText(etName));
                DataSharedPreferences.saveUserBean(userBean);

                basic.setSex(gender);
                basic.setFullname(CommonUtil.getEditText(etName));

                company.setPosition_id(PositionId);
                company.setPosition_name(CommonUtil.getEditText(etPosition));
                basic.setPosition_level_tow(Jobid);
                company.setIndustry_id(IndustryId);
                company.setIndustry_name(CommonUtil.getEditText(tvIndustry));
                company.setExperience(CommonUtil.getEditText(tvDate));
                company.setAddress_name(CommonUtil.getEditText(tvAddress));

                Intent resultIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("value_1", basic);
                bundle.putSerializable("value_2", company);
                resultIntent.putExtras(bundle);
                // Result code 4001 carries the updated beans under the same keys they arrived
                // with.
                setResult(4001, resultIntent);
                // EventBus更新
                EventBus.getDefault().post(new EventBusEntity(16));

                showToast("已修改");
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each reply is used only when its result code matches and data is non-null, so a
        // cancelled picker leaves the fields as they were.
        switch (requestCode) {
            case 4001:
                if (resultCode == 4001 && null != data) {
                    tvIndustry.setText(data.getStringExtra("value_1"));
                    IndustryId = data.getStringExtra("value_2");
                }
                break;
            case 4002:
                if (resultCode == 4002 && null != data) {
                    // The label is value_3, a dash, then value_1, e.g. "A" and "B" give "A-B". The
                    // id falls back to 1 if the extra is missing.
                    tvAddress.setText(data.getStringExtra("value_3") + "-" + data.getStringExtra("value_1"));
                    AddressId = data.getIntExtra("value_2", 1);
                }
                break;
            case 4003:
                // The position picker's reply is accepted with result code 4002; value_3 fills
                // Jobid.
                if (resultCode == 4002 && null != data) {
                    etPosition.setText(data.getStringExtra("value_1"));
                    PositionId = data.getStringExtra("value_2");
                    Jobid = data.getStringExtra("value_3");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected String getTitleText() {
        // Turns the header's right-hand text into the confirm button that onViewClicked handles as
        // pre_right_text.
        preRightText.setVisibility(View.VISIBLE);
        preRightText.setText("确定");
        return "基本信息编辑";
    }

    /**
     * 文字加粗
     */
    private void textbold() {

        // Each of the five fields gets the same watcher on its own paint: fake bold is on while
        // the field has text and off when it becomes empty.
        TextPaint tp1 = etName.getPaint();
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    tp1.setFakeBoldText(false);//输入框内容为空则不加粗，否则加粗
                } else {
                    tp1.setFakeBoldText(true);
                }
            }
        });

        // This field is filled by the position picker's setText rather than typed, and that still
        // fires the watcher.
        TextPaint tp2 = etPosition.getPaint();
        etPosition.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    tp2.setFakeBoldText(false);//输入框内容为空则不加粗，否则加粗
                } else {
                    tp2.setFakeBoldText(true);
                }
            }
        });

        TextPaint tp3 = tvIndustry.getPaint();
        tvIndustry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    tp3.setFakeBoldText(false);//输入框内容为空则不加粗，否则加粗
                } else {
                    tp3.setFakeBoldText(true);
                }
            }
        });

        TextPaint tp4 = tvDate.getPaint();
        tvDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    tp4.setFakeBoldText(false);//输入框内容为空则不加粗，否则加粗
                } else {
                    tp4.setFakeBoldText(true);
                }
            }
        });

        // The region label is also set only through setText, both in initViews and on the picker
        // reply.
        TextPaint tp5 = tvAddress.getPaint();
        tvAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    tp5.setFakeBoldText(false);//输入框内容为空则不加粗，否则加粗
                } else {
                    tp5.setFakeBoldText(true);
                }
            }
        });

    }


    //腾讯云COS上传开始 ⬇️⬇️⬇️⬇️⬇️⬇️⬇️
    private TransferManager transferManager;
    /**
     * Rebuilt by iniTenxun for every upload with that upload's temporary keys.
     */
    private QCloudCredentialProvider credentialProvider;
    /**
     * Task for the latest upload; its result listener either continues to the save or reports
     * failure.
     */
    private COSXMLUploadTask cosxmlUploadTask;
    /**
     * 腾讯云存储空间名
     */
    String bucket = "your-bucket-name";
    /**
     * 腾讯云存储区域
     */
    String region = "ap-chengdu";

    /**
     * 上传
     */
    private void releaseafiles() {
        // The progress dialog stays up across the key request, the upload and the save; each
        // failure path hides it.
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance().tencentkey().compose(bindLifeCycle()).subscribe(new CustomApiCallback<TenXunUploadParams>() {
            @Override
            protected void onResultError(ApiException ex) {
                hideProgress();
                showToast(ex.getDisplayMessage());
            }

            @Override
            public void onNext(TenXunUploadParams response) {
                // Guard only: the confirm button reaches this method only when poto is a non-empty
                // value not starting with http.
                if (TextUtils.isEmpty(poto)) {
                    throw new ResultException(205, "LuBanUtils compress image error");
                }
                // Bucket and region come from the server. They must be set before iniTenxun, which
                // reads region when building the service config.
                bucket = response.getBucketName();
                region = response.getRegional();

                iniTenxun(response.getSecretId(), response.getSecretKey(), response.getToken());
                // The object key is "/", the user's object id, "/", a random UUID, then the
                // extension, e.g. a path ending "crop.jpg" gives ".jpg". A path with no dot makes
                // substring(-1) throw.
                String extension = poto.substring(poto.lastIndexOf("."));
                String savepath = "/" + DataSharedPreferences.getUserBean().getObject_id() + "/" + UUID.randomUUID().toString() + extension;

                // A null upload id starts a fresh upload of the local file at poto.
                cosxmlUploadTask = transferManager.upload(bucket, savepath, poto, null);
                //设置返回结果回调
                cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
                    @Override
                    public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                        // The upload reports on a worker thread; the screen is changed on the main one.
                        runOnUiThread(() -> {
                        COSXMLUploadTask.COSXMLUploadTaskResult uploadResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                        Log.d("TEST","Success: " + uploadResult.printResult() );
                        // The object key replaces the local path, so savebasicinfo sends it as
                        // photo and still treats it as a new avatar, because it doesn't start with
                        // http.
                        poto = savepath;
                        savebasicinfo();
                        });
                    }

                    @Override
                    public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                        // The upload reports on a worker thread; the screen is changed on the main one.
                        runOnUiThread(() -> {
                        hideProgress();
                        showToast("上传失败");
                        // Logs the client exception when present, otherwise the service
                        // exception's message.
                        Log.d("TEST","Failed: " + (exception != null ? exception.toString() : serviceException.getMessage()));
                        });
                    }
                });
            }
        });
    }


    /**
     * Builds a new HTTPS COS service for the current region with the given temporary keys and
     * wraps it in the TransferManager that releaseafiles uses.
     */
    private void iniTenxun(String secretId, String secretKey, String token) {
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true) // 使用 HTTPS 请求
                .setDebuggable(true)
                .builder();
        // 使用服务端下发的临时密钥
        credentialProvider = new MyCredentialProvider(secretId, secretKey, token);

        TransferConfig transferConfig = new TransferConfig.Builder().build();
        CosXmlService  cosxmlService = new CosXmlService(this, serviceConfig, credentialProvider);    //结合配置类和签名类实例化 CosXmlService
        transferManager = new TransferManager(cosxmlService, transferConfig);
    }

    /**
     * 自定义身份校验
     */
    public class MyCredentialProvider extends BasicLifecycleCredentialProvider {
        String tmpSecretId;
        String tmpSecretKey;
        String sessionToken;
        /**
         * Both times are seconds since the epoch, taken when the provider is built. 10000 s is
         * about 2 h 46 min, so each upload's keys count as valid for that long from the iniTenxun
         * call.
         */
        long expiredTime = System.currentTimeMillis()/1000 + 10000;      // 密钥的过期时间 (开始时间 + 临时密钥有效时长)
        long beginTime = System.currentTimeMillis()/1000;

        public MyCredentialProvider(String TencentSecretId, String TencentSecretKey, String SessionToken) {
            this.tmpSecretId = TencentSecretId;
            this.tmpSecretKey = TencentSecretKey;
            this.sessionToken = SessionToken;
        }
        @Override
        protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
            // Returns the same fixed session credentials whenever the SDK asks; nothing here
            // fetches new keys from the server.
            return new SessionQCloudCredentials(tmpSecretId, tmpSecretKey, sessionToken, beginTime, expiredTime);
        }
    }
    //腾讯云COS上传结束 ⬆️⬆️⬆️

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only touch-down is checked. If isShouldHideKeyboard accepts the focused view and the
        // touch, the soft keyboard is hidden; the event is passed on to normal dispatch either
        // way.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
