/*
 * Edits and saves a company profile. onRefresh loads the current record and fills the rows,
 * mapping industry, scale and phase ids to names through the configuration cached in
 * DataSharedPreferences. Tapping a row opens an editor screen or an options picker, and
 * onActivityResult copies each edited value and id back into the fields. Saving checks that every
 * required value is set, then sends them all in one companymodify call. A logo picked from the
 * device is first uploaded to Tencent COS using temporary keys fetched from the server, and the
 * object path it gets is what is saved.
 */
package cn.bridevex.mentor.uis.activitys.user;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;
import cn.bridevex.mentor.R;
import cn.bridevex.mentor.data.DataSharedPreferences;
import cn.bridevex.mentor.entitys.CompanyInfoEntity;
import cn.bridevex.mentor.entitys.ConfigurationEntity;
import cn.bridevex.mentor.entitys.GeneralEntity;
import cn.bridevex.mentor.entitys.TenXunUploadParams;
import cn.bridevex.mentor.nets.CustomApiCallback;
import cn.bridevex.mentor.nets.NetService;
import cn.bridevex.mentor.uis.activitys.selected.IndustryActivity;
import cn.bridevex.mentor.utils.CommonUtil;
import cn.bridevex.mentor.utils.PictureSelectorUtil;
import cn.bridevex.mentor.utils.ScreenUtils;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.nets.exceptions.ResultException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 描述：企业信息
 */
public class CompanyInfoActivity extends BaseStateRefreshingActivity {

    /**
     * Fields bound by ButterKnife after the layout is set. The text views hold values by the code
     * below, not by their ids: tvJobAddress shows the industry name, tvDepartment the scale name,
     * tvIndustry the phase name, and tvSchooling is hidden once a logo image is shown.
     */
    @BindView(R.id.pre_right_text)
    TextView preRightText;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_schooling)
    TextView tvSchooling;
    @BindView(R.id.rv_potos)
    RecyclerView rvPotos;
    @BindView(R.id.tv_poto)
    TextView tvPoto;
    @BindView(R.id.rl_poto)
    RelativeLayout rlPoto;
    @BindView(R.id.tv_hasgraduates)
    TextView tvHasgraduates;
    @BindView(R.id.tv_companyaddress)
    TextView tvCompanyaddress;
    @BindView(R.id.tv_monthlyurl)
    TextView tvMonthlyurl;
    @BindView(R.id.tv_job_address)
    TextView tvJobAddress;
    /**
     * Renders listpoto horizontally; it is created once in iniviewadapter and refreshed with
     * notifyDataSetChanged whenever listpoto changes.
     */
    private MultiItemTypeAdapter<String> adapterpoto;
    /**
     * Configuration read from shared preferences in iniviewadapter; onRefresh uses it to turn ids
     * into names and the pickers draw their options from it.
     */
    private ConfigurationEntity info;
    private OptionsPickerView<ConfigurationEntity.ScaleBean> pickschooling;
    private OptionsPickerView<ConfigurationEntity.PhaseBean> pickphase;
    /**
     * Photo list from the last image-screen result (extra "value_1"); when non-empty it is sent as
     * "images" in preference to listpoto, so it stays null until that screen returns.
     */
    private ArrayList<String> potos;
    /**
     * 规模列表
     */
    private List<ConfigurationEntity.ScaleBean> schoolinglist;
    /**
     * 阶段列表
     */
    private List<ConfigurationEntity.PhaseBean> phaselist;
    /**
     * Object id of the loaded company, sent back as "object_id" so the save updates this record.
     */
    private String companyId;
    /**
     * 行业id
     */
    private String IndustryId;
    /**
     * 规模id
     */
    private String ScaleId;
    /**
     * 阶段id
     */
    private String PhaseId;
    /**
     * Set from the loaded address or from the address screen result; saving is refused while it is
     * empty.
     */
    private String addressId;
    /**
     * logo
     */
    private String poto;
    @Override
    public int getContentViewId() {
        return R.layout.activity_company_info;
    }

    /**
     * Placeholder bucket and region; releaseafiles overwrites both with server values before each
     * upload, and iniTenxun reads region when building the COS config.
     */
    String bucket = "example-bucket-appid";
    //所在地域
    String region = "ap-chengdu";
    /**
     * Credential provider, transfer manager and upload task are all rebuilt on every upload from
     * freshly fetched keys, so nothing from an earlier upload is reused.
     */
    private QCloudCredentialProvider credentialProvider;
    private TransferManager transferManager;
    private COSXMLUploadTask cosxmlUploadTask;
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Lists must exist before iniviewadapter calls addAll on them.
        schoolinglist = new ArrayList<>();
        phaselist = new ArrayList<>();
        iniviewadapter();

    }

    /**
     * 照片集合
     */
    private ArrayList<String> listpoto = new ArrayList<>();

    private void iniviewadapter() {
        // Must run before the option lists are filled at the end of this method, since both read
        // from info.
        info = DataSharedPreferences.getConfiguBean();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPotos.setLayoutManager(layoutManager);
        adapterpoto = getAdapterpoto();
        rvPotos.setAdapter(adapterpoto);
        // Tapping any photo opens the same image screen as the photo row, passing the current
        // listpoto under "value_1" with request code 4007.
        adapterpoto.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {
                //公司图片
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("value_1", listpoto);
                startActivityForResult(CompanyImagesActivity.class, 4007, bundle);
            }
        });
        rvPotos.setNestedScrollingEnabled(false);
        // Gives every item except the last a negative right offset of 27dp, so thumbnails overlap.
        // With three photos, positions 0 and 1 get the offset and position 2 does not.
        rvPotos.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildPosition(view) != listpoto.size() - 1) {
                    outRect.right = -(int) ScreenUtils.dp2px(CompanyInfoActivity.this, 27);
                }
            }
        });
        // Copies the configured scales and phases into the lists the pickers use; a picker index
        // is an index into these lists.
        schoolinglist.addAll(info.getScale());
        phaselist.addAll(info.getPhase());
    }

    protected MultiItemTypeAdapter<String> getAdapterpoto() {
        // Items are either server URLs or local paths: a string starting with "http" is loaded as
        // a URL, anything else as a File, both with corner radius 5.
        return new BaseAdapter<String>(this, R.layout.item_company_poto, listpoto) {
            @Override
            protected void convert(CommonHolder holder, String item, int position) {
                ImageView imgPoto = holder.getView(R.id.iv_img);
                if (item.startsWith("http")) {
                    GlideUtils.loadRoundImage(CompanyInfoActivity.this, item, true, imgPoto, 5);
                } else {
                    GlideUtils.loadRoundImage(CompanyInfoActivity.this, new File(item), true, imgPoto, 5);
                }
            }
        };
    }

    @Override
    public void onRefresh() {
        // Fetches the current company record; on error, and when the record is null,
        // loadingComplete is called with different codes than on success.
        NetService.getInstance().companyinfo("0").compose(this.<CompanyInfoEntity>bindLifeCycle()).subscribe(new CustomApiCallback<CompanyInfoEntity>() {
            @Override
            protected void onResultError(ApiException e) {
                loadingComplete(3);
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onNext(final CompanyInfoEntity infoEntity) {
                // Stores the ids before the name lookups, so a save works even when no configured
                // entry matches an id.
                if (infoEntity != null) {
                    //公司信息
                    loadingComplete(0);
                    companyId = infoEntity.getObject_id();
                    tvDetails.setText(infoEntity.getName());
                    tvPosition.setText(infoEntity.getName_chile());
                    IndustryId = infoEntity.getIndustry_id();
                    ScaleId = infoEntity.getScale_id();
                    PhaseId = infoEntity.getPhase_id();
                    // Each loop stops at the first config entry whose object_id equals the
                    // record's id; if none matches, that row keeps its previous text.
                    if (info != null) {
                        //依据id判断
                        for (ConfigurationEntity.IndustryBean bean : info.getIndustry()) {
                            if (infoEntity.getIndustry_id().equals(bean.getObject_id())) {
                                tvJobAddress.setText(bean.getName());
                                break;
                            }
                        }
                        for (ConfigurationEntity.ScaleBean bean : info.getScale()) {
                            if (infoEntity.getScale_id().equals(bean.getObject_id())) {
                                tvDepartment.setText(bean.getName());
                                break;
                            }
                        }
                        for (ConfigurationEntity.PhaseBean bean : info.getPhase()) {
                            if (infoEntity.getPhase_id().equals(bean.getObject_id())) {
                                tvIndustry.setText(bean.getName());
                                break;
                            }
                        }
                    }
                    // Photos are replaced only when the server sends at least one; an empty or
                    // missing list leaves listpoto as it was.
                    if (infoEntity.getImages() != null && infoEntity.getImages().size() != 0) {
                        listpoto.clear();
                        listpoto.addAll(infoEntity.getImages());
                        adapterpoto.notifyDataSetChanged();
                    }
                    // Keeping the server logo URL in poto means a save without picking a new logo
                    // skips the upload, since the URL starts with "http".
                    if (!TextUtils.isEmpty(infoEntity.getLogo())) {
                        GlideUtils.loadRoundImage(CompanyInfoActivity.this, infoEntity.getLogo(), true, ivLogo, 8);
                        tvSchooling.setVisibility(View.GONE);
                        poto = infoEntity.getLogo();
                    }
                    tvHasgraduates.setText(infoEntity.getDescription());
                    // Address is shown as province-city-county, for example "A-B-C", and its id is
                    // kept for the save.
                    if (infoEntity.getAddress() != null) {
                        tvCompanyaddress.setText(infoEntity.getAddress().getProvince_name() + "-"
                                + infoEntity.getAddress().getCity_name() + "-"
                                + infoEntity.getAddress().getCounty_name());
                        addressId = infoEntity.getAddress().getObject_id();
                    }
                    tvMonthlyurl.setText(infoEntity.getUrl());
                } else {
                    loadingComplete(1);
                }
            }
        });
    }

    @OnClick({R.id.rl_details, R.id.rl_schooling, R.id.rl_department, R.id.rl_industry,
            R.id.rl_hasgraduates, R.id.rl_monthlysalary,
            R.id.rl_monthlyurl, R.id.rl_position, R.id.rl_poto,R.id.rl_job_address})
    public void onViewClicked(View view) {
        // Repeated taps in quick succession are dropped before any screen or picker opens.
        if (beFastClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // Save branch: no logo stops with a toast; an "http" logo is saved as is; a local path
            // is uploaded first and releaseafiles then saves with the uploaded path.
            case R.id.pre_right_text:
                if (TextUtils.isEmpty(poto)) {
                    showToast("请填写公司信息");
                    return;
                } else if (poto.startsWith("http")) {
                    savecompanyinfo(poto);
                } else {
                    //上传
                    releaseafiles();
                }
                break;
            // Text edits go to CompanyInfoEditActivity with a title in "value_1" and the current
            // text in "value_2"; each uses its own request code so onActivityResult knows which
            // field to fill.
            case R.id.rl_details:
                bundle.putString("value_1", "公司全称");
                bundle.putString("value_2", CommonUtil.getEditText(tvDetails));
                startActivityForResult(CompanyInfoEditActivity.class, 4001, bundle);
                break;
            case R.id.rl_position:
                bundle.putString("value_1", "公司简称");
                bundle.putString("value_2", CommonUtil.getEditText(tvPosition));
                startActivityForResult(CompanyInfoEditActivity.class, 4002, bundle);
                break;
            // Opens a single-image picker with cropping; the result arrives through cropAfter, not
            // through the event callback.
            case R.id.rl_schooling:
                //公司logo
                PictureSelectorUtil.showPictureSelectorSingle(CompanyInfoActivity.this, true, true, new RxBusResultDisposable<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {

                    }
                }, new IRadioImageCheckedListener() {
                    @Override
                    public void cropAfter(Object t) {
                        // Storing the local file path in poto marks the logo as not uploaded, so
                        // the next save goes through releaseafiles.
                        File file = (File) t;
                        poto = file.getPath();
                        GlideUtils.loadRoundImage(CompanyInfoActivity.this, file, true, ivLogo, 8);
                        tvSchooling.setVisibility(View.GONE);
                    }

                    @Override
                    public boolean isActivityFinish() {
                        return true;
                    }
                });
                break;
            case R.id.rl_department:
                schoolingChoose();
                break;
            case R.id.rl_industry:
                phaseChoose();
                break;
            case R.id.rl_hasgraduates:
                //公司介绍
                bundle.putString("value_1", "公司介绍");
                bundle.putString("value_2", CommonUtil.getEditText(tvHasgraduates));
                startActivityForResult(CompanyInfoEditActivity.class, 4003, bundle);
                break;
            case R.id.rl_monthlyurl:
                bundle.putString("value_1", "公司网址");
                bundle.putString("value_2", CommonUtil.getEditText(tvMonthlyurl));
                startActivityForResult(CompanyTheUrlActivity.class, 4004, bundle);
                break;
            case R.id.rl_monthlysalary:
                //公司地址
                startActivityForResult(CompanyAddressActivity.class, 4005);
                break;
            // Passes the current industry id so the industry screen can start from it; the name
            // and new id come back under request code 4006.
            case R.id.rl_job_address:
                //行业领域
                bundle.putString("value_1", IndustryId);
                startActivityForResult(IndustryActivity.class, 4006, bundle);
                break;
            // Passes the current photos; the screen returns two lists, read in onActivityResult
            // under code 4007.
            case R.id.rl_poto:
                bundle.putStringArrayList("value_1", listpoto);
                startActivityForResult(CompanyImagesActivity.class, 4007, bundle);
                break;
        }
    }

    /**
     * Checks run in a fixed order and only the first missing value is reported. The photo check
     * passes if either potos or listpoto has entries; URLPOTO is the logo path, either the
     * existing URL or the path just uploaded.
     */
    private void savecompanyinfo(String URLPOTO) {
        if (CommonUtil.editTextIsEmpty(tvDetails)) {
            showToast("请填写公司全称");
            return;
        } else if (CommonUtil.editTextIsEmpty(tvPosition)) {
            showToast("请填写公司简称");
            return;
        } else if (TextUtils.isEmpty(IndustryId)) {
            showToast("请选择行业领域");
            return;
        } else if (TextUtils.isEmpty(ScaleId)) {
            showToast("请选择公司规模");
            return;
        } else if (TextUtils.isEmpty(PhaseId)) {
            showToast("请选择发展阶段");
            return;
        } else if ((potos == null || potos.size() == 0) && listpoto.size() == 0) {
            showToast("请选择公司照片");
            return;
        } else if (TextUtils.isEmpty(URLPOTO)) {
            showToast("请选择公司logo");
            return;
        } else if (CommonUtil.editTextIsEmpty(tvHasgraduates)) {
            showToast("请填写公司介绍");
            return;
        } else if (TextUtils.isEmpty(addressId)) {
            showToast("请选择公司地址");
            return;
        }
        // Progress stays visible until the request succeeds or fails; both callbacks hide it.
        showProgressDialog(getString(R.string.wait));
        // Images are sent as a JSON array string built by Gson, taken from potos when it has
        // entries and from listpoto otherwise.
        Map<String, Object> map = new HashMap<String, Object>();
        //公司id（修改需要）
        map.put("object_id", companyId);
        map.put("name", CommonUtil.getEditText(tvDetails));
        map.put("name_chile", CommonUtil.getEditText(tvPosition));
        map.put("industry_id", IndustryId);
        map.put("scale_id", ScaleId);
        map.put("phase_id", PhaseId);
        //公司logo
        map.put("logo", URLPOTO);
        //公司照片
        map.put("images", potos != null && potos.size() != 0 ? new Gson().toJson(potos) : new Gson().toJson(listpoto));
        map.put("description", CommonUtil.getEditText(tvHasgraduates));
        map.put("url", CommonUtil.getEditText(tvMonthlyurl));
        map.put("address_id", addressId);
        // On success the caller receives result code 4001 with the returned object id in "value_1"
        // and the full name in "value_2", then this screen finishes.
        NetService.getInstance().companymodify(map).compose(this.<GeneralEntity>bindLifeCycle()).subscribe(new CustomApiCallback<GeneralEntity>() {
            @Override
            protected void onResultError(ApiException e) {
                hideProgress();
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onNext(GeneralEntity generalEntity) {
                hideProgress();
                showToast("修改成功");
                Intent intent = new Intent();
                intent.putExtra("value_1", generalEntity.getObject_id());
                intent.putExtra("value_2", CommonUtil.getEditText(tvDetails));
                setResult(4001, intent);
                finish();
            }
        });
    }

    @Override
    protected String getTitleText() {
        // Title setup also shows the right-hand text as the save button, whose id is handled in
        // onViewClicked.
        preRightText.setVisibility(View.VISIBLE);
        preRightText.setText("保存");
        return "公司信息";
    }

    /**
     * 规模
     */
    private void schoolingChoose() {
        // Picker is built once and reused; later calls only show it again, so its options are
        // whatever schoolinglist held at first build.
        if (pickschooling == null) {
            pickschooling = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    tvDepartment.setText(schoolinglist.get(options1).getName());
                    ScaleId = schoolinglist.get(options1).getObject_id();
                }
            })
                    .setItemVisibleCount(3) //设置默认的可见高度
                    .setLineSpacingMultiplier(4.2f)
                    .isAlphaGradient(true)
                    .setCyclic(false, false, false)
                    .setTitleText("")
                    .setLayoutRes(R.layout.my_pickerview_options, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            // The custom layout's button drives selection: returnData fires
                            // onOptionsSelect with the highlighted row, then the picker closes.
                            // Choosing the third row gives options1 = 2, so schoolinglist.get(2)
                            // supplies both the name and ScaleId.
                            v.findViewById(R.id.btn_mubmit).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pickschooling.returnData();
                                    pickschooling.dismiss();
                                }
                            });
                        }
                    })
                    .build();
            pickschooling.setPicker(schoolinglist);
        }
        pickschooling.show();
    }

    /**
     * 阶段
     */
    private void phaseChoose() {
        // Same lazy build as the scale picker, but over phaselist, writing the name into
        // tvIndustry and the id into PhaseId.
        if (pickphase == null) {
            pickphase = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    tvIndustry.setText(phaselist.get(options1).getName());
                    PhaseId = phaselist.get(options1).getObject_id();
                }
            })
                    .setItemVisibleCount(3) //设置默认的可见高度
                    .setLineSpacingMultiplier(4.2f)
                    .isAlphaGradient(true)
                    .setCyclic(false, false, false)
                    .setTitleText("")
                    .setLayoutRes(R.layout.my_pickerview_options, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            v.findViewById(R.id.btn_mubmit).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pickphase.returnData();
                                    pickphase.dismiss();
                                }
                            });
                        }
                    })
                    .build();
            pickphase.setPicker(phaselist);
        }
        pickphase.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch acts only when the child returned result code 4001 with data; any other
        // outcome leaves the fields unchanged.
        switch (requestCode) {
            case 4001:
                //公司名称
                if (resultCode == 4001 && data != null) {
                    tvDetails.setText(data.getStringExtra("value_1"));
                }
                break;
            case 4002:
                //公司简称
                if (resultCode == 4001 && data != null) {
                    tvPosition.setText(data.getStringExtra("value_1"));
                }
                break;
            case 4003:
                //公司介绍
                if (resultCode == 4001 && data != null) {
                    tvHasgraduates.setText(data.getStringExtra("value_1"));
                }
                break;
            case 4004:
                //公司网址
                if (resultCode == 4001 && data != null) {
                    tvMonthlyurl.setText(data.getStringExtra("value_1"));
                }
                break;
            case 4005:
                //公司地址
                if (resultCode == 4001 && data != null) {
                    tvCompanyaddress.setText(data.getStringExtra("value_1"));
                    addressId = data.getStringExtra("value_2");
                }
                break;
            case 4006:
                //行业领域
                if (resultCode == 4001 && data != null) {
                    tvJobAddress.setText(data.getStringExtra("value_1"));
                    IndustryId = data.getStringExtra("value_2");
                }
                break;
            case 4007:
                //公司图片
                if (resultCode == 4001 && data != null) {
                    // Cleared first so the returned photos replace the shown ones rather than
                    // being appended; "value_1" goes to potos for saving and "value_2" fills
                    // listpoto for display.
                    listpoto.clear();
                    potos = data.getStringArrayListExtra("value_1");
                    listpoto.addAll(data.getStringArrayListExtra("value_2"));
                    adapterpoto.notifyDataSetChanged();
                }
                break;
        }

    }

    /**
     * 上传照片到腾讯云
     */
    private void releaseafiles() {
        // Fetches temporary COS keys, bucket and region; the progress dialog shown here is hidden
        // on either error or on upload end.
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance().tencentkey().compose(this.<TenXunUploadParams>bindLifeCycle()).subscribe(new CustomApiCallback<TenXunUploadParams>() {
            @Override
            protected void onResultError(ApiException e) {
                //隐藏对话框
                hideProgress();
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onNext(TenXunUploadParams updataPicServiceEntity) {
                // poto must hold a local path here, since its extension builds the object key
                // below.
                if (TextUtils.isEmpty(poto)) {
                    throw new ResultException(205, "LuBanUtils compress image error");
                }
                // Bucket and region must be assigned before iniTenxun, because the COS config
                // reads the region field.
                bucket = updataPicServiceEntity.getBucketName();
                region = updataPicServiceEntity.getRegional();
                // Object key is "/" + user id + "/" + random UUID + extension; for a poto of
                // "/sdcard/a/logo.jpg" the extension is ".jpg", so the name is unique per upload.
                iniTenxun(updataPicServiceEntity.getSecretId(), updataPicServiceEntity.getSecretKey(), updataPicServiceEntity.getToken());
                //文件后缀
                String substring = poto.substring(poto.lastIndexOf("."));
/**
 * 存放路径
 */
                final String savepath = "/" + DataSharedPreferences.getUserBean().getObject_id() + "/" + UUID.randomUUID().toString() + substring;
                // Uploads the local file at poto; the null upload id starts a new upload.
                cosxmlUploadTask = transferManager.upload(bucket, savepath, poto, null);
                cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
                    @Override
                    public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                        // The upload reports on a worker thread; the screen is changed on the main one.
                        runOnUiThread(() -> {
                        //隐藏对话框
                        hideProgress();
                        // On success the object key savepath, not a full URL, is passed to
                        // savecompanyinfo as the logo.
                        COSXMLUploadTask.COSXMLUploadTaskResult uploadResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                        Log.d("TEST", "Success: " + uploadResult.printResult());
                        savecompanyinfo(savepath);
                        });
                    }

                    @Override
                    public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                        // The upload reports on a worker thread; the screen is changed on the main one.
                        runOnUiThread(() -> {
                        //隐藏对话框
                        hideProgress();
                        showToast("上传失败");
                        // Logs the client error if there is one, otherwise the service error
                        // message.
                        Log.d("TEST", "Failed: " + (clientException == null ? serviceException.getMessage() : clientException.toString()));
                        });
                    }
                });
            }
        });
    }

    private void iniTenxun(String secretId, String secretKey, String token) {
        // Builds an HTTPS client for the region just received; debug logging is switched on.
        CosXmlServiceConfig cosConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true) // 使用 HTTPS 请求, 默认为 HTTP 请求
                .setDebuggable(true) // 打开调试开关，会在 logcat 上看到请求过程中的信息
                .builder();
        // Wraps the fetched temporary keys so the COS client can sign requests with them.
        credentialProvider = new MyCredentialProvider(secretId, secretKey, token);
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        // The transfer manager created here is what releaseafiles uses right after this returns.
        CosXmlService cosXmlService = new CosXmlService(this, cosConfig, credentialProvider);
//初始化 TransferManager
        transferManager = new TransferManager(cosXmlService, transferConfig);
    }

    /**
     * Supplies the server-issued temporary key, secret and token as session credentials with a
     * fixed validity window.
     */
    public class MyCredentialProvider extends BasicLifecycleCredentialProvider {

        String tmpSecretId;
        String tmpSecretKey;
        String sessionToken;
        /**
         * Both times are seconds since the epoch, taken when the provider is built; expiry is
         * 10000 seconds after the start, so a start of 1,000,000 expires at 1,010,000.
         */
        long expiredTime = System.currentTimeMillis() / 1000 + 10000;
        long beginTime = System.currentTimeMillis() / 1000;

        public MyCredentialProvider(String tmpSecretId, String tmpSecretKey, String sessionToken) {
            this.tmpSecretId = tmpSecretId;
            this.tmpSecretKey = tmpSecretKey;
            this.sessionToken = sessionToken;
        }

        @Override
        protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
            // Returns credentials from the stored values each time, with the same start and
            // expiry, so the window never moves.
            return new SessionQCloudCredentials(tmpSecretId, tmpSecretKey,
                    sessionToken, beginTime, expiredTime);
        }
    }

}
