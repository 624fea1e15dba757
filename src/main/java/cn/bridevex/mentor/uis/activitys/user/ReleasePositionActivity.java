/*
 * Builds the form for publishing a new job posting and sends it to the server. Free-text fields
 * are edited in TutoringDetailsActivity, position category in PositionActivity and company in
 * CompanyInfoActivity, and onActivityResult copies each result back into the matching TextView or
 * id field. Graduate status, degree and salary are chosen with bottom pickers built on first use
 * from lists filled once in iniconfiguration. The company is first looked up from the server, and
 * tapping the header's publish text runs releasejobs, which checks the required values, posts them
 * and closes the screen on success.
 */
package cn.bridevex.mentor.uis.activitys.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.data.DataSharedPreferences;
import cn.bridevex.mentor.entitys.ConfigurationEntity;
import cn.bridevex.mentor.entitys.EventBusEntity;
import cn.bridevex.mentor.entitys.MonthlySalaryEntity;
import cn.bridevex.mentor.entitys.RecruitcompanyNameEntity;
import cn.bridevex.mentor.nets.CustomApiCallback;
import cn.bridevex.mentor.nets.NetService;
import cn.bridevex.mentor.uis.activitys.notice.TutoringDetailsActivity;
import cn.bridevex.mentor.uis.activitys.selected.PositionActivity;
import cn.bridevex.mentor.utils.CommonUtil;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseHeaderActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The TextView fields are assigned by ReleasePositionActivity_ViewBinding, so they are set only
 * after binding and cleared again on unbind.
 */
public class ReleasePositionActivity extends BaseHeaderActivity {

    TextView preRightText;
    TextView tvDetails;
    TextView tvIndustry;
    TextView tvJobs;
    TextView tvPosition;
    TextView tvJobAddress;
    TextView tvHasgraduates;
    TextView rvSchooling;
    TextView tvMonthlysalary;
    /**
     * 企业部门
     */
    TextView tvDepartment;

    /*1=>'应届生',2=>'非应届生'*/
    private int hasgraduation = 1;
    /**
     * Position category id returned by PositionActivity under "value_2"; releasejobs refuses to
     * publish while it is empty.
     */
    private String PositionId;
    private OptionsPickerView<String> pickOptions;
    private OptionsPickerView<ConfigurationEntity.DegreeBean> pickschooling;
    /**
     * Two-level salary picker: the first column is a start value from start, the second column its
     * end values from options2Items.
     */
    private OptionsPickerView pickSalary;
    /**
     * Set only by the degree picker from the chosen DegreeBean's object id; releasejobs checks it
     * before sending.
     */
    private String degreeId;
    /**
     * Company id sent as "company"; set by the server lookup in iniconfiguration or by the
     * CompanyInfoActivity result.
     */
    private String companyId;
    /**
     * Salary bounds are sent as plain numbers without the "k" suffix; these defaults are sent when
     * the salary picker is never used.
     */
    private String salaryStart = "2";
    private String salaryEnd = "4";
    /**
     * Options for the graduate picker; the picker's listener compares the chosen text with "是" to
     * set hasgraduation.
     */
    private List<String> graduateOptions = new ArrayList<>();
    private List<ConfigurationEntity.DegreeBean> schoolinglist = new ArrayList<>();
    /**
     * Start values of the salary picker, each holding its own list of larger end values.
     */
    private List<MonthlySalaryEntity> start = new ArrayList<>();
    /**
     * Second-level salary options, kept at the same index as the matching entry in start.
     */
    private List<List<MonthlySalaryEntity.endBean>> options2Items = new ArrayList<>();

    @Override
    protected String getTitleText() {
        // Turns the header's right text into the publish action; its click reaches releasejobs
        // through onViewClicked.
        preRightText.setVisibility(View.VISIBLE);
        preRightText.setText("发布");
        return "发布新职位";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        iniconfiguration();
    }

    private void iniconfiguration() {
        // Reads the configuration saved locally and uses its degree list and salary range to fill
        // the picker lists.
        ConfigurationEntity configurationEntity = DataSharedPreferences.getConfiguBean();
        ConfigurationEntity.SalaryBean salaryBean = configurationEntity.getSalary();
        List<ConfigurationEntity.DegreeBean> degreeBeans = configurationEntity.getDegree();
        // An absent or empty degree list leaves schoolinglist empty, so the degree picker has
        // nothing to pick and releasejobs stops at the degree check.
        if (degreeBeans != null && degreeBeans.size() != 0) {
            schoolinglist.addAll(degreeBeans);
        }
        graduateOptions.add("是");
        graduateOptions.add("否");
        // Builds one start entry per value from getStart up to getEnd minus one, each with every
        // larger value up to getEnd as an end option. For a range of 0 to 3 this gives "0" with
        // 1k, 2k, 3k; "1k" with 2k, 3k; and "2k" with 3k. The start value 0 is shown without "k".
        // Equal start and end add no entries.
        if (salaryBean != null) {
            if (salaryBean.getStart() <= salaryBean.getEnd()) {
                for (int i = salaryBean.getStart(); i < salaryBean.getEnd(); i++) {
                    MonthlySalaryEntity monthlySalarybean;
                    if (i == 0) {
                        monthlySalarybean = new MonthlySalaryEntity(i + "");
                    } else {
                        monthlySalarybean = new MonthlySalaryEntity(i + "k");
                    }
                    for (int j = i + 1; j <= salaryBean.getEnd(); j++) {
                        monthlySalarybean.addlist(new MonthlySalaryEntity.endBean(j + "k"));
                    }
                    start.add(monthlySalarybean);
                }
            }
        }
        // Copies each start entry's end list into options2Items at the same index; a null end list
        // still adds an empty list so the two picker levels stay aligned.
        for (int i = 0; i < start.size(); i++) {
            ArrayList<MonthlySalaryEntity.endBean> CityList = new ArrayList<>();
            if (start.get(i).getEnd() != null) {
                for (int c = 0; c < start.get(i).getEnd().size(); c++) {
                    MonthlySalaryEntity.endBean cityName = start.get(i).getEnd().get(c);
                    CityList.add(cityName);
                }
                options2Items.add(CityList);
            } else {
                options2Items.add(CityList);
            }
        }
        // Asks the server for the user's recruiting company so the field starts filled; the
        // request is bound to this activity's lifecycle.
        NetService.getInstance().recruitcompanyname().compose(this.bindLifeCycle()).subscribe(new CustomApiCallback<RecruitcompanyNameEntity>() {
            @Override
            protected void onResultError(ApiException e) {

            }

            @Override
            public void onNext(RecruitcompanyNameEntity bean) {
                // A reply without an object id changes nothing, leaving the company to be chosen
                // by hand.
                if (bean.getObject_id() != null) {
                    companyId = bean.getObject_id();
                    tvJobAddress.setText(bean.getName());
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_release_position;
    }

    /**
     * Click handler for every bound view; beFastClick lets a rapid repeat tap be dropped before
     * any action. The three free-text editors and the department editor share
     * TutoringDetailsActivity, given the current text as "value_1", a mode number as "value_2" and
     * a page title as "value_3". Each uses its own request code so onActivityResult can tell the
     * results apart.
     */
    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        Bundle bundle;
        switch (view.getId()) {
            case R.id.pre_right_text:
                releasejobs();
                break;
            // The rl_details row edits the job title, which releasejobs sends as "title".
            case R.id.rl_details:
                bundle = new Bundle();
                bundle.putString("value_1", CommonUtil.getEditText(tvDetails));
                bundle.putInt("value_2", 0);
                bundle.putString("value_3", "职位名称");
                startActivityForResult(TutoringDetailsActivity.class, 4001, bundle);
                break;
            // The rl_industry row edits the job description, sent as "description".
            case R.id.rl_industry:
                bundle = new Bundle();
                bundle.putString("value_1", CommonUtil.getEditText(tvIndustry));
                bundle.putInt("value_2", 1);
                bundle.putString("value_3", "职位描述");
                startActivityForResult(TutoringDetailsActivity.class, 4002, bundle);
                break;
            // The rl_jobs row edits the job highlights, sent as "bright_spot".
            case R.id.rl_jobs:
                bundle = new Bundle();
                bundle.putString("value_1", CommonUtil.getEditText(tvJobs));
                bundle.putInt("value_2", 2);
                bundle.putString("value_3", "职位亮点");
                startActivityForResult(TutoringDetailsActivity.class, 4003, bundle);
                break;
            case R.id.rl_position:
                startActivityForResult(PositionActivity.class, 4004);
                break;
            case R.id.rl_department:
                bundle = new Bundle();
                bundle.putString("value_1", CommonUtil.getEditText(tvDepartment));
                bundle.putInt("value_2", 3);
                bundle.putString("value_3", "所属部门");
                startActivityForResult(TutoringDetailsActivity.class, 4005, bundle);
                break;
            case R.id.rl_job_address:
                startActivityForResult(CompanyInfoActivity.class, 4006);
                break;
            case R.id.rl_hasgraduates:
                pickOptionsType();
                break;
            case R.id.rl_schooling:
                schoolingChoose();
                break;
            case R.id.rl_monthlysalary:
                pickSalary();
                break;
        }

    }

    /**
     * Checks the required values in a fixed order and shows a toast for the first missing one:
     * title, position category, company, department, description, highlights, degree. Graduate
     * status and salary are not checked, because they always hold a value (their defaults or the
     * last pick).
     */
    private void releasejobs() {
        if (CommonUtil.editTextIsEmpty(tvDetails)) {
            showToast("请填写职位名称");
            return;
        }
        if (TextUtils.isEmpty(PositionId)) {
            showToast("请选择职位类别");
            return;
        }
        if (CommonUtil.editTextIsEmpty(tvJobAddress)) {
            showToast("请输入公司信息");
            return;
        }
        if (CommonUtil.editTextIsEmpty(tvDepartment)) {
            showToast("请填写所属部门");
            return;
        }
        if (CommonUtil.editTextIsEmpty(tvIndustry)) {
            showToast("请填写职位描述");
            return;
        }
        if (CommonUtil.editTextIsEmpty(tvJobs)) {
            showToast("请填写职位亮点");
            return;
        }
        if (TextUtils.isEmpty(degreeId)) {
            showToast("请选择学历要求");
            return;
        }
        showProgressDialog(getString(R.string.wait));
        // Request body: text fields are read from the TextViews, ids come from the fields set by
        // pickers and results, and "fresh" is the int 1 or 2.
        Map<String, Object> stringObjectMap =
                new HashMap<>();
        stringObjectMap.put("title", CommonUtil.getEditText(tvDetails));
        stringObjectMap.put("position_id", PositionId);
        stringObjectMap.put("description", CommonUtil.getEditText(tvIndustry));
        stringObjectMap.put("bright_spot", CommonUtil.getEditText(tvJobs));
        stringObjectMap.put("degree_id", degreeId);
        stringObjectMap.put("fresh", hasgraduation);
        stringObjectMap.put("salary_start", salaryStart);
        stringObjectMap.put("salary_end", salaryEnd);
        stringObjectMap.put("department", CommonUtil.getEditText(tvDepartment));
        stringObjectMap.put("company", companyId);

        // Publishes the job; an error hides the progress dialog and shows the server's display
        // message so the user can retry.
        NetService.getInstance().recruitcreate(stringObjectMap).compose(this.bindLifeCycle()).subscribe(new CustomApiCallback<String>() {
            @Override
            protected void onResultError(ApiException e) {
                hideProgress();
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onNext(String bean) {
                // On success the activity returns result code 4001 to its caller, posts an
                // EventBusEntity built with 10 to subscribers, and closes.
                hideProgress();
                setResult(4001);
                EventBus.getDefault().post(new EventBusEntity(10));
                finish();
                showToast("职位发布成功");
            }
        });
    }

    //条件选择器
    private void pickOptionsType() {
        // The picker is built only once, on first use. Its item list is also set once, so later
        // changes to graduateOptions are not shown.
        if (pickOptions == null) {
            pickOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    tvHasgraduates.setText(graduateOptions.get(options1));
                    // Anything other than "是" (that is, "否") is stored as 2.
                    if (graduateOptions.get(options1).equals("是")) {
                        hasgraduation = 1;
                    } else {
                        hasgraduation = 2;
                    }
                }
            })
                    .setItemVisibleCount(3)
                    .setLineSpacingMultiplier(4.2f)
                    .isAlphaGradient(true)
                    .setCyclic(false, false, false)
                    .setTitleText("")
                    .setLayoutRes(R.layout.my_pickerview_options, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            // The custom layout's submit button calls returnData, which fires the
                            // selection listener above with the current wheel position, and then
                            // closes the picker.
                            View btnSubmit = v.findViewById(R.id.btn_mubmit);
                            btnSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pickOptions.returnData();
                                    pickOptions.dismiss();
                                }
                            });
                        }
                    })
                    .build();
            pickOptions.setPicker(graduateOptions);
        }
        //弹出选择器

        pickOptions.show();
    }

    //学历选择器
    private void schoolingChoose() {
        // Built only on first use with the degree list as it stands then.
        if (pickschooling == null) {
            pickschooling = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    rvSchooling.setText(schoolinglist.get(options1).getName());
                    degreeId = schoolinglist.get(options1).getObject_id();
                }
            })
                    .setItemVisibleCount(3)
                    .setLineSpacingMultiplier(4.2f)
                    .isAlphaGradient(true)
                    .setCyclic(false, false, false)
                    .setTitleText("")
                    .setLayoutRes(R.layout.my_pickerview_options, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            View btnSubmit = v.findViewById(R.id.btn_mubmit);
                            btnSubmit.setOnClickListener(new View.OnClickListener() {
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
        //弹出选择器

        pickschooling.show();
    }

    //薪资选择器
    private void pickSalary() {
        // Built only on first use from start and options2Items as they stand then.
        if (pickSalary == null) {
            pickSalary = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String[] strings = start.get(options1).getStartend().split("k");
                    salaryStart = strings[0];
                    String[] strings1 = start.get(options1).getEnd().get(option2).getStartend().split("k");
                    salaryEnd = strings1[0];
                    tvMonthlysalary.setText(start.get(options1).getStartend()
                            +"-"+start.get(options1).getEnd().get(option2).getStartend());
                }
            })
                    .setItemVisibleCount(3)
                    .setLineSpacingMultiplier(4.2f)
                    .isAlphaGradient(true)
                    .setCyclic(false, false, false)
                    .setTitleText("")
                    .setLayoutRes(R.layout.my_pickerview_options, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            View btnSubmit = v.findViewById(R.id.btn_mubmit);
                            btnSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pickSalary.returnData();
                                    pickSalary.dismiss();
                                }
                            });
                        }
                    })
                    .build();
            pickSalary.setPicker(start, options2Items);
        }
        //弹出选择器

        pickSalary.show();
    }

    /**
     * Each request code has its own expected result code: 4003 for the TutoringDetailsActivity
     * editors, 4002 for PositionActivity and 4001 for CompanyInfoActivity. Any other result code,
     * such as a cancelled screen, or null data leaves the form unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 4001:
                switch (resultCode) {
                    case 4003:
                        if (data != null)
                            tvDetails.setText(data.getStringExtra("value_1"));
                        break;
                }
                break;
            case 4002:
                switch (resultCode) {
                    case 4003:
                        if (data != null)
                            tvIndustry.setText(data.getStringExtra("value_1"));
                        break;
                }
                break;
            case 4003:
                switch (resultCode) {
                    case 4003:
                        if (data != null)
                            tvJobs.setText(data.getStringExtra("value_1"));
                        break;
                }
                break;
            // PositionActivity returns the category name in "value_1" and its id in "value_2".
            case 4004:
                switch (resultCode) {
                    case 4002:
                        if (data != null) {
                            tvPosition.setText(data.getStringExtra("value_1"));
                            PositionId = data.getStringExtra("value_2");
                        }
                        break;
                }
                break;
            case 4005:
                switch (resultCode) {
                    case 4003:
                        if (data != null) {
                            tvDepartment.setText(data.getStringExtra("value_1"));
                        }
                        break;
                }
                break;
            // CompanyInfoActivity returns the id in "value_1" and the name in "value_2", the
            // reverse order of PositionActivity.
            case 4006:
                switch (resultCode) {
                    case 4001:
                        if (data != null) {
                            companyId = data.getStringExtra("value_1");
                            tvJobAddress.setText(data.getStringExtra("value_2"));
                        }
                        break;
                }
                break;
        }
    }
}
