/*
 * Lets the user edit an existing job posting and send it back to the server. initViews fills the
 * form from a RecruitDetailEntity passed under "value_1", then builds the option lists for the
 * degree, fresh-graduate and salary pickers from configuration read through DataSharedPreferences.
 * A tap on a row either opens another screen for a result, which onActivityResult writes back into
 * the form, or shows a picker. Each picker is built on first use and writes both the shown text
 * and the id or code that will be sent. The confirm button runs releasejobs, which checks required
 * fields, sends the form as one map and closes the screen on success. Fields are shared between
 * setdataview, the pickers, onActivityResult and releasejobs, so each value can be set by any of
 * these paths.
 */
package cn.bridevex.mentor.uis.activitys.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.data.DataSharedPreferences;
import cn.bridevex.mentor.entitys.ConfigurationEntity;
import cn.bridevex.mentor.entitys.EventBusEntity;
import cn.bridevex.mentor.entitys.MonthlySalaryEntity;
import cn.bridevex.mentor.entitys.RecruitDetailEntity;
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

public class EditPositionActivity extends BaseHeaderActivity {

    @BindView(R.id.tv_details)
    TextView         tvDetails;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_job_address)
    TextView tvJobAddress;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.tv_jobs)
    TextView tvJobs;
    @BindView(R.id.rv_schooling)
    TextView rvSchooling;
    @BindView(R.id.tv_hasgraduates)
    TextView tvHasgraduates;
    @BindView(R.id.tv_monthlysalary)
    TextView tvMonthlysalary;
    @BindView(R.id.pre_right_text)
    TextView preRightText;

    /**
     * Built on first use and reused; their option lists are handed over once, at build time.
     */
    private OptionsPickerView<String>                     pickOptions;
    private OptionsPickerView<ConfigurationEntity.DegreeBean> pickschooling;
    private OptionsPickerView                             pickSalary;
    /**
     * Fresh-graduate code sent as "fresh": 1 for yes, 2 for no. It starts at 1, so the request
     * always carries a value even if the picker is never opened.
     */
    private int                                           hasgraduation = 1;
    /**
     * Salary bounds as bare numbers without the "k" suffix, e.g. "5" and "8" for a range shown as
     * "5k-8k". The defaults apply only when no entity was passed and the picker was not used.
     */
    private String                                        salaryStart       = "2";
    private String                                        salaryEnd    = "4";

    /**
     * Index 0 must stay the yes label and index 1 the no label, because the picker returns an
     * index into this list.
     */
    private List<String> graduateOptions     = new ArrayList<>();
    private String       degreeId;
    /**
     * Degree options from configuration; the picker's first index selects the entry whose object
     * id becomes degreeId.
     */
    private List<ConfigurationEntity.DegreeBean> schoolinglist = new ArrayList<>();

    /**
     * One entry per possible starting salary, each carrying the endings above it; first column of
     * the salary picker.
     */
    private List<MonthlySalaryEntity> start = new ArrayList<>();

    /**
     * Second-column lists for the salary picker, kept at the same index as the matching entry in
     * start.
     */
    private List<List<MonthlySalaryEntity.endBean>> options2Items = new ArrayList<>();
    /**
     * Position category id; releasejobs refuses to send without it.
     */
    private String                                  PositionId;
    /**
     * Object id of the posting being edited, sent as "object_id".
     */
    private String                                  dataId;
    private RecruitDetailEntity         recruitDetailEntitys;
    /**
     * Company id from the passed entity, sent as "company".
     */
    private int                         companyId;

    @Override
    public int getContentViewId() {
        return R.layout.activity_edit_position;
    }

    @Override
    protected String getTitleText() {
        // Relies on preRightText being bound already when the header asks for its title; otherwise
        // this throws a NullPointerException.
        preRightText.setVisibility(View.VISIBLE);
        preRightText.setText("确定");
        return "编辑职位";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Without this extra the form stays empty and the id and salary fields keep their
        // defaults.
        recruitDetailEntitys = (RecruitDetailEntity) getIntent().getSerializableExtra("value_1");
        if (recruitDetailEntitys != null) {
            setdataview();
        }
        // Runs in both cases, so the pickers have options whether or not an entity was passed.
        iniconfiguration();

    }

    private void setdataview() {
        // Copies display text into the views and ids and codes into fields; the views show labels
        // while releasejobs sends the ids. Needs both getPosition() and getCompany() to return
        // non-null.
        dataId = recruitDetailEntitys.getPosition().getObject_id();
        tvDetails.setText(recruitDetailEntitys.getPosition().getTitle());
        tvPosition.setText(recruitDetailEntitys.getPosition().getPosition_name());
        PositionId = recruitDetailEntitys.getPosition().getPosition_id();
        companyId=recruitDetailEntitys.getCompany().getObject_id();
        tvJobAddress.setText(recruitDetailEntitys.getCompany().getName());
        tvDepartment.setText(recruitDetailEntitys.getPosition().getDepartment());
        tvIndustry.setText(recruitDetailEntitys.getPosition().getDescription());
        tvJobs.setText(recruitDetailEntitys.getPosition().getBrightspot());
        rvSchooling.setText(recruitDetailEntitys.getPosition().getDegree());
        degreeId=recruitDetailEntitys.getPosition().getDegree_id();
        tvHasgraduates.setText(recruitDetailEntitys.getPosition().isFresh() ? "是" : "否");
        // Same 1/2 coding the fresh-graduate picker uses.
        hasgraduation=recruitDetailEntitys.getPosition().isFresh()?1:2;
        tvMonthlysalary.setText(recruitDetailEntitys.getPosition().getSalary());
        // Taken as the entity gives them, while the salary picker stores values with the "k"
        // stripped.
        salaryStart =recruitDetailEntitys.getPosition().getSalary_start();
        salaryEnd =recruitDetailEntitys.getPosition().getSalary_end();

    }

    private void iniconfiguration() {
        ConfigurationEntity           configuBean = DataSharedPreferences.getConfiguBean();
        ConfigurationEntity.SalaryBean salary      = configuBean.getSalary();
        List<ConfigurationEntity.DegreeBean> degree      = configuBean.getDegree();
        // The degree list is copied only when configuration supplies a non-empty one.
        if (degree != null && degree.size() != 0) {
            schoolinglist.addAll(degree);
        }
        // Added after any setdataview call but before the picker is built, so the picker sees both
        // labels.
        graduateOptions.add("是");
        graduateOptions.add("否");
        // Builds the salary ranges. For start 0 and end 3: label "0" gets endings "1k", "2k",
        // "3k"; "1k" gets "2k", "3k"; "2k" gets "3k". The end value is never a start, and if start
        // equals end no entries are made.
        if (salary!=null&&salary.getStart()<=salary.getEnd()){
            for (int i = salary.getStart(); i < salary.getEnd(); i++) {
                MonthlySalaryEntity monthlySalary;
                // Zero is labeled without a suffix; every other start gets "k".
                if (i==0){
                    monthlySalary = new MonthlySalaryEntity(i+"");
                }else {
                    monthlySalary = new MonthlySalaryEntity(i+ "k");
                }

                // Endings run from one step above the start up to and including the configured
                // end, so every range has a positive width.
                for (int j = (i+1); j <= salary.getEnd(); j++) {
                    monthlySalary.addlist(new MonthlySalaryEntity.endBean(j + "k"));
                }
                start.add(monthlySalary);
            }
        }
        // Copies each entry's endings into a separate list at the same index, so the picker's
        // second column always lines up with its first.
        for (int i = 0; i < start.size(); i++) {
            List<MonthlySalaryEntity.endBean> mitems = new ArrayList<>();

            if (start.get(i).getEnd()!=null){
                for (int j = 0; j < start.get(i).getEnd().size(); j++) {
                    mitems.add(start.get(i).getEnd().get(j));
                }
                options2Items.add(mitems);
            }else {
                options2Items.add(mitems);// 防止空指针异常
            }

        }
    }

    @OnClick({R.id.rl_details, R.id.rl_position, R.id.rl_department, R.id.rl_industry,
            R.id.rl_jobs, R.id.rl_schooling, R.id.rl_hasgraduates, R.id.rl_monthlysalary, R.id.pre_right_text,R.id.rl_job_address})
    public void onViewClicked(View view) {
        // Returns early when the base class's beFastClick check reports a rapid repeat tap.
        if (beFastClick()) return;
        switch (view.getId()) {
            // Opens the text editor screen with the current text, a mode number and a title; the
            // edited text comes back in onActivityResult under request 4001.
            case R.id.rl_details:
                Bundle bundle1 = new Bundle();
                bundle1.putString("value_1", CommonUtil.getEditText(tvDetails));
                bundle1.putInt("value_2", 0);
                bundle1.putString("value_3", "职位名称");
                startActivityForResult(TutoringDetailsActivity.class, 4001, bundle1);
                break;

            case R.id.rl_position:
                // The chosen category name and id come back under request 4004.
                startActivityForResult(PositionActivity.class, 4004);
                break;

            case R.id.rl_department: // 所属部门
                Bundle bundl = new Bundle();
                bundl.putString("value_1", CommonUtil.getEditText(tvDepartment));
                bundl.putInt("value_2", 3);
                bundl.putString("value_3", "所属部门");
                startActivityForResult(TutoringDetailsActivity.class, 4005, bundl);
                break;

            // tvIndustry holds the job description, which is later sent as "description".
            case R.id.rl_industry: // 【职位描述】
                Bundle bundle2 = new Bundle();
                bundle2.putString("value_1", CommonUtil.getEditText(tvIndustry));
                bundle2.putInt("value_2", 1);
                bundle2.putString("value_3", "辅导描述");
                startActivityForResult(TutoringDetailsActivity.class, 4002, bundle2);

                break;
            case R.id.rl_jobs: //【职位亮点】
                Bundle bundle3 = new Bundle();
                bundle3.putString("value_1", CommonUtil.getEditText(tvJobs));
                bundle3.putInt("value_2", 2);
                bundle3.putString("value_3", "职位亮点");
                startActivityForResult(TutoringDetailsActivity.class, 4003, bundle3);

                break;
            case R.id.rl_job_address:
                // The company name comes back under request 4006.
                startActivityForResult(CompanyInfoActivity.class, 4006);
                break;

            case R.id.rl_schooling: //【学历】
                schoolingChoose();
                break;
            case R.id.rl_hasgraduates: // 【是否应届生】
                pickOptionsType();
                break;
            case R.id.rl_monthlysalary: // 【薪资】
                pickSalary();
                break;

            case R.id.pre_right_text: // 【确定】
                releasejobs();
                break;
        }
    }

    private void releasejobs() {
        // Checks run in on-screen order and stop at the first gap, so only one toast is shown.
        // Salary and fresh-graduate are not checked, because both always hold a default.
        if (CommonUtil.editTextIsEmpty(tvDetails)) {
            showToast("请填写职位名称");
            return;
        }
        if (TextUtils.isEmpty(PositionId)){
            showToast("请选择职位类别");
            return;
        }
        if (CommonUtil.editTextIsEmpty(tvJobAddress)){
            showToast("请输入公司信息");
            return;
        }
        if (CommonUtil.editTextIsEmpty(tvDepartment)){
            showToast("请填写所属部门");
            return;
        }
        if (CommonUtil.editTextIsEmpty(tvIndustry)){
            showToast("请填写职位描述");
            return;
        }
        if (CommonUtil.editTextIsEmpty(tvJobs)){
            showToast("请填写职位亮点");
            return;
        }

        if (TextUtils.isEmpty(degreeId)){
            showToast("请选择学历要求");
            return;
        }
        // The progress dialog is hidden in both the error and the success callback.
        showProgressDialog(getString(R.string.wait));
        // Category and degree are sent as ids, not as the labels shown, and fresh as the 1/2 code.
        Map<String, Object> map = new HashMap<>();
        map.put("object_id",dataId);
        map.put("title", CommonUtil.getEditText(tvDetails));
        map.put("position_id", PositionId);
        map.put("description", CommonUtil.getEditText(tvIndustry));
        map.put("bright_spot", CommonUtil.getEditText(tvJobs));
        map.put("degree_id", degreeId);
        map.put("fresh", hasgraduation);
        map.put("salary_start", salaryStart);
        map.put("salary_end", salaryEnd);
        map.put("department", CommonUtil.getEditText(tvDepartment));
        map.put("company", companyId);
        NetService.getInstance().recruitcreate(map)
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<String>() {
                    @Override
                    protected void onResultError(ApiException e) {
                        hideProgress();
                        // The screen stays open with the user's input, so the user can correct it
                        // and confirm again.
                        showToast(e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        hideProgress();
                        // Posts an EventBusEntity with code 26 to any subscribers, then sets
                        // result 4001 before closing so the calling screen receives it.
                        EventBus.getDefault().post(new EventBusEntity(26));
                        setResult(4001);
                        onBackPressed();
                        showToast("已编辑");

                    }
                });

    }

    private void pickOptionsType() {
        //条件选择器
        if (pickOptions == null) {
            // The listener writes the chosen label into the view and derives the code from that
            // label.
            pickOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    tvHasgraduates.setText(graduateOptions.get(options1));
                    // The code is decided by comparing the label text, so the labels in graduateOptions
                    // and this test must change together.
                    if (graduateOptions.get(options1).equals("是")){
                        hasgraduation=1;
                    }else {
                        hasgraduation=2;
                    }

                }
            }).setItemVisibleCount(3).setLineSpacingMultiplier(4.2f).isAlphaGradient(true).setCyclic(false, false, false).setTitleText("")
                    .setLayoutRes(R.layout.my_pickerview_options, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            final View btnSubmit = v.findViewById(R.id.btn_mubmit);
                            btnSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The custom layout replaces the picker's stock buttons, so
                                    // this button must call returnData itself to pass the current
                                    // selection to the listener above before the picker closes.
                                    pickOptions.returnData();
                                    pickOptions.dismiss();
                                }
                            });
                        }
                    }).build();
            pickOptions.setPicker(graduateOptions);//条件选择器
        }
        pickOptions.show();
    }

    private void schoolingChoose() {
        //条件选择器
        if (pickschooling == null) {
            pickschooling = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // The chosen degree's name is shown, and its object id becomes the degreeId
                    // sent by releasejobs.
                    rvSchooling.setText(schoolinglist.get(options1).getName());
                    degreeId = schoolinglist.get(options1).getObject_id();
                }
            }).setItemVisibleCount(3).setLineSpacingMultiplier(4.2f).isAlphaGradient(true).setCyclic(false, false, false).setTitleText("")
                    .setLayoutRes(R.layout.my_pickerview_options, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            final View btnSubmit = v.findViewById(R.id.btn_mubmit);
                            btnSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pickschooling.returnData();
                                    pickschooling.dismiss();
                                }
                            });
                        }
                    }).build();
            pickschooling.setPicker(schoolinglist);//条件选择器
        }
        pickschooling.show();
    }

    private void pickSalary() {
        //条件选择器
        if (pickSalary == null) {
            pickSalary = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Strips the "k" to get bare numbers. For first column "5k" and second column
                    // "8k": salaryStart is "5", salaryEnd is "8", and the view shows "5k-8k". A
                    // start of "0" has no "k" and is kept as "0".
                    String[] split = start.get(options1).getStartend().split("k");
                    salaryStart = split[0];

                    String[] split1 = start.get(options1).getEnd().get(options2).getStartend().split("k");
                    salaryEnd = split1[0];

                    tvMonthlysalary.setText(start.get(options1).getStartend() + "-" + start.get(options1).getEnd().get(options2).getStartend());
                }
            }).setItemVisibleCount(3).setLineSpacingMultiplier(4.2f).isAlphaGradient(true).setCyclic(false, false, false).setTitleText("")
                    .setLayoutRes(R.layout.my_pickerview_options, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            final View btnSubmit = v.findViewById(R.id.btn_mubmit);
                            btnSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pickSalary.returnData();
                                    pickSalary.dismiss();
                                }
                            });
                        }
                    }).build();
            // Two columns: options2Items.get(i) lists the endings offered for start.get(i).
            pickSalary.setPicker(start, options2Items);//条件选择器
        }
        pickSalary.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request accepts only the result code its screen sends on success: 4003 from the
        // text editor, 4002 from PositionActivity, 4001 from CompanyInfoActivity. Any other
        // result, such as the user backing out, leaves the form unchanged.
        switch (requestCode) {
            case 4001:
                if (resultCode == 4003 && data != null) {
                    tvDetails.setText(data.getStringExtra("value_1"));
                }
                break;

            case 4002:
                if (resultCode == 4003 && data != null) {
                    tvIndustry.setText(data.getStringExtra("value_1"));
                }
                break;
            case 4003:
                if (resultCode == 4003 && data != null) {
                    tvJobs.setText(data.getStringExtra("value_1"));
                }
                break;
            case 4004:
                if (resultCode == 4002 && data != null) {
                    tvPosition.setText(data.getStringExtra("value_1"));
                    // The category id arrives under "value_2" alongside its name, and releasejobs
                    // requires it.
                    PositionId = data.getStringExtra("value_2");
                }
                break;
            case 4005:
                if (resultCode == 4003 && data != null) {
                    tvDepartment.setText(data.getStringExtra("value_1"));
                }
                break;
            case 4006:
                if (resultCode == 4001 && data != null) {
                    // The company name arrives under "value_2" and only the shown text is updated.
                    tvJobAddress.setText(data.getStringExtra("value_2"));
                }
                break;


        }

    }
}
