/*
 * Collects one work-experience entry in a form, sends it to the server through NetService, and
 * returns either the saved entry or a removal notice to the caller through setResult. In edit
 * mode, initViews copies the passed JobsBean into the views and the id fields. The company names,
 * industry, position and skill labels are picked in other activities, and onActivityResult writes
 * their results back into those same views and fields. Start and end months are chosen in an
 * options picker whose two wheels read the shared allYear and options2Items lists, which
 * addtimedata fills. savework reads the views and id fields only when the header's save text is
 * tapped, and deleteexperience runs only from the delete button's confirm dialog.
 */
package cn.bridevex.mentor.uis.activitys.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.bridevex.mentor.R;
import cn.bridevex.mentor.dialog.TipDialog;
import cn.bridevex.mentor.entitys.MyUserInfoEntity;
import cn.bridevex.mentor.entitys.TimeEntity;
import cn.bridevex.mentor.nets.CustomApiCallback;
import cn.bridevex.mentor.nets.NetService;
import cn.bridevex.mentor.uis.activitys.selected.IndustryActivity;
import cn.bridevex.mentor.uis.activitys.selected.PositionActivity;
import cn.bridevex.mentor.uis.activitys.selected.SkillsLableActivity;
import cn.bridevex.mentor.utils.CommonUtil;
import cn.bridevex.mentor.utils.StatusBarUtil;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gyf.barlibrary.ImmersionBar;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseHeaderActivity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Form for adding or editing one work-experience entry. The start date is shown in tvStartTime,
 * the end date in tvEndTime and the industry name in tvIndustry. Dates are held as "yyyy-MM"
 * text, or "至今" for a job that is still going on.
 */
public class AddEditWorkExperienceActivity extends BaseHeaderActivity {
    @BindView(R.id.tv_details)
    TextView tvCompanyName;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.pre_right_text)
    TextView preRightText;
    @BindView(R.id.tv_detailsto)
    TextView tvCompanyShortName;
    @BindView(R.id.tv_industry)
    TextView tvEndTime;
    @BindView(R.id.tv_department)
    TextView tvStartTime;
    @BindView(R.id.et_edit)
    EditText etEdit;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_job_address)
    TextView tvIndustry;
    @BindView(R.id.tv_skills_label)
    TextView tvSkillsLabel;
    @BindView(R.id.tv_determine)
    TextView tvDetermine;
    /**
     * A value of 1 selects edit mode in initViews. Any other value, 0 by default, fills nothing
     * and keeps the delete button hidden.
     */
    private int type;

    /**
     * Reused across saves. Each save overwrites the same nine keys, so no key from an earlier
     * attempt is left behind.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * Taken from getPosition_id_tow or from the position screen's "value_3". It is sent as
     * "value_1" to the skill-label screen and copied into the returned entry, but it is not
     * posted.
     */
    private String Jobid;
    /**
     * Posted as "position_id". The skill-label row refuses to open while this is empty.
     */
    private String positionjobsId;
    /**
     * Posted as "industry_id" and handed back to IndustryActivity as "value_1" when the industry
     * row is tapped.
     */
    private String IndustryId;
    /**
     * Comma-joined tag ids, for example "12,15", posted as "tags". Their order must match the
     * slash-joined names in tvSkillsLabel, because onNext pairs the two by index.
     */
    private String skillsLabelId;

    /**
     * The entry being edited. In add mode it stays null until a successful save creates one to
     * return.
     */
    private MyUserInfoEntity.JobsBean info;
    /**
     * The caller's index for this entry. It is echoed back after a delete, and after a save in
     * edit mode.
     */
    private int subscript;
    /**
     * Stays empty for a new entry, so the save posts an empty object_id. In edit mode it holds the
     * server id that both save and delete send.
     */
    private String workId = "";
    /**
     * Defaults to 1. When it is 1, the delete button stays hidden even in edit mode.
     */
    private int worklist;
    /**
     * Slash-joined tag names, for example "Java/SQL". They are split back into a list for the
     * skill-label screen.
     */
    private String lables;

    @Override
    public int getContentViewId() {
        return R.layout.activity_work_experience;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtil.setHeadViewPadding(this, rlAll);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
        cale = Calendar.getInstance();
        // The extras are value_1 (mode), value_2 (entry), value_3 (index) and value_4 (the flag
        // that controls the delete button).
        type = getIntent().getIntExtra("value_1", 0);
        info = (MyUserInfoEntity.JobsBean) getIntent().getSerializableExtra("value_2");
        subscript = getIntent().getIntExtra("value_3", 0);
        worklist = getIntent().getIntExtra("value_4", 1);
        etEdit.setHint("填写详情\n例如：公司信息、获得奖励/证书、公司荣誉");
        // Edit mode dereferences info at once, so a caller passing 1 as value_1 must also pass an
        // entry as value_2.
        if (type == 1) {
            tvDetermine.setVisibility(worklist == 1 ? View.GONE : View.VISIBLE);
            workId = info.getObject_id();
            tvCompanyName.setText(info.getCompany_name());
            tvCompanyShortName.setText(info.getCompany_name_child());
            Jobid = info.getPosition_id_tow();
            positionjobsId = info.getPosition_id();
            tvPosition.setText(info.getPosition_name());
            IndustryId = info.getIndustry_id();
            tvIndustry.setText(info.getIndustry_name());
            tvStartTime.setText(info.getTime_start());
            tvEndTime.setText(info.getTime_end());
            // Tags (12, "Java") and (15, "SQL") give skillsLabelId "12,15" and lables "Java/SQL",
            // and the same names are shown in the label row.
            if (info.getTags() != null && info.getTags().size() != 0) {
                StringBuffer bykName = new StringBuffer();
                StringBuffer bykNameAll = new StringBuffer();
                for (MyUserInfoEntity.JobsBean.TagsBean tag : info.getTags()) {
                    // A separator goes before every tag except the first. Checking only bykName is
                    // enough because both buffers grow on each pass.
                    if (bykName.length() > 0) {
                        bykName.append(",");
                        bykNameAll.append("/");
                    }
                    bykName.append(tag.getObject_id());
                    bykNameAll.append(tag.getName());
                }
                lables = bykNameAll.toString();
                skillsLabelId = bykName.toString();
                tvSkillsLabel.setText(bykNameAll.toString());
            }
            etEdit.setText(info.getDescription());
        } else {
            // Add mode never offers delete, since there is no server id to remove yet.
            tvDetermine.setVisibility(View.GONE);
        }
    }


    private Calendar cale;
    private TimePickerView starttimedialog, endtimedialog;

    /**
     * Dispatches each tapped row to save, delete, a child screen, or one of the two date pickers.
     */
    @OnClick({R.id.pre_right_text, R.id.rl_details, R.id.rl_detailsto, R.id.rl_industry,
            R.id.rl_department, R.id.rl_job_address, R.id.rl_position, R.id.rl_skills_label,
            R.id.tv_determine})
    public void onViewClicked(View view) {
        // When beFastClick() reports true, the tap is dropped, so none of the actions below runs.
        if (beFastClick()) {
            return;
        }
        // Only the branches that open child screens fill this bundle. The date variables below are
        // used only by the two picker branches.
        Bundle bundle = new Bundle();
        SimpleDateFormat sdfYear;
        SimpleDateFormat sdfMonth;
        Date date;
        String year;
        String month;
        switch (view.getId()) {
            case R.id.pre_right_text:
                savework();
                break;
            case R.id.tv_determine:
                // Deletion waits for confirmation. Cancel does nothing, so the form stays as it
                // is.
                TipDialog dialog = new TipDialog<String>(this);
                dialog.setOnOperatClickListener(new TipDialog.OnOperatClickListener<String>() {
                    @Override
                    public void onEnsureClick(String data) {
                        deleteexperience();
                    }

                    @Override
                    public void onCancelClick(String data) {

                    }
                });
                dialog.show("确定删除此段工作经历吗");
                break;
            // CompanyInfoEditActivity gets a label as value_1 and the current text as value_2.
            // Request codes 4001 and 4002 tell onActivityResult which name view to fill.
            case R.id.rl_details:
                bundle.putString("value_1", "公司名称");
                bundle.putString("value_2", CommonUtil.getEditText(tvCompanyName));
                startActivityForResult(CompanyInfoEditActivity.class, 4001, bundle);
                break;
            case R.id.rl_detailsto:
                bundle.putString("value_1", "公司简称");
                bundle.putString("value_2", CommonUtil.getEditText(tvCompanyShortName));
                startActivityForResult(CompanyInfoEditActivity.class, 4002, bundle);
                break;
            // This row chooses the industry, which is shown in tvIndustry.
            case R.id.rl_job_address:
                bundle.putString("value_1", IndustryId);
                startActivityForResult(IndustryActivity.class, 4003, bundle);
                break;
            case R.id.rl_skills_label:
                // The label list depends on the position, so a position has to be picked first.
                if (TextUtils.isEmpty(positionjobsId)) {
                    showToast("请先选择职位/岗位");
                    return;
                }
                // labslist is refilled from lables only when there are names. With none, value_2
                // is left out and labslist keeps its old contents.
                if (lables != null && lables.length() != 0) {
                    labslist.clear();
                    String[] split = lables.split("/");
                    for (String s : split) {
                        labslist.add(s);
                    }
                    bundle.putSerializable("value_2", (Serializable) labslist);
                }
                bundle.putString("value_1", Jobid);
                startActivityForResult(SkillsLableActivity.class, 4004, bundle);
                break;
            case R.id.rl_position:
                // No extras are sent. This screen reports success with result code 4002, unlike
                // the other child screens.
                startActivityForResult(PositionActivity.class, 4005);
                break;
            // Start-date picker. All four cases start the rows at 1950-01, and they differ in
            // where the rows end and which row is preselected.
            case R.id.rl_department:
                // With both dates empty, rows run to the current month and the current month is
                // preselected. Its month index is endMoth - 1, because the current year's months
                // begin at 01.
                if (CommonUtil.editTextIsEmpty(tvStartTime) && CommonUtil.editTextIsEmpty(tvEndTime)) {
                    sdfYear = new SimpleDateFormat("yyyy");
                    sdfMonth = new SimpleDateFormat("MM");
                    date = new Date(System.currentTimeMillis());
                    year = sdfYear.format(date);
                    month = sdfMonth.format(date);
                    endYear = Integer.parseInt(year);
                    endMoth = Integer.parseInt(month);
                    startYear = 1950;
                    startMoth = 1;
                    showstartYear = endYear - startYear;
                    showstartMoth = endMoth - startMoth;
                } else if (!CommonUtil.editTextIsEmpty(tvStartTime) && CommonUtil.editTextIsEmpty(tvEndTime)) {
                    sdfYear = new SimpleDateFormat("yyyy");
                    sdfMonth = new SimpleDateFormat("MM");
                    date = new Date(System.currentTimeMillis());
                    year = sdfYear.format(date);
                    month = sdfMonth.format(date);
                    endYear = Integer.parseInt(year);
                    endMoth = Integer.parseInt(month);
                    startYear = 1950;
                    startMoth = 1;

                    // Relies on the text being year and month joined by "-", as the pickers write
                    // it. Any other form fails in parseInt or the array access.
                    String[] split = CommonUtil.getEditText(tvStartTime).split("-");
                    int startY = Integer.parseInt(split[0]);
                    int startM = Integer.parseInt(split[1]);
                    showstartYear = startY - startYear;
                    showstartMoth = startM - startMoth;
                } else if (CommonUtil.editTextIsEmpty(tvStartTime) && !CommonUtil.editTextIsEmpty(tvEndTime)) {
                    if (CommonUtil.getEditText(tvEndTime).equals("至今")) {
                        sdfYear = new SimpleDateFormat("yyyy");
                        sdfMonth = new SimpleDateFormat("MM");
                        date = new Date(System.currentTimeMillis());
                        year = sdfYear.format(date);
                        month = sdfMonth.format(date);
                        endYear = Integer.parseInt(year);
                        endMoth = Integer.parseInt(month);
                        startYear = 1950;
                        startMoth = 1;
                        showstartYear = endYear - startYear;
                        showstartMoth = endMoth - startMoth;
                    } else {
                        String[] split = CommonUtil.getEditText(tvEndTime).split("-");
                        endYear = Integer.parseInt(split[0]);
                        endMoth = Integer.parseInt(split[1]);
                        startYear = 1950;
                        startMoth = 1;
                        showstartYear = endYear - startYear;
                        showstartMoth = endMoth - startMoth;
                    }
                } else if (!CommonUtil.editTextIsEmpty(tvStartTime) && !CommonUtil.editTextIsEmpty(tvEndTime)) {
                    if (CommonUtil.getEditText(tvEndTime).equals("至今")) {
                        sdfYear = new SimpleDateFormat("yyyy");
                        sdfMonth = new SimpleDateFormat("MM");
                        date = new Date(System.currentTimeMillis());
                        year = sdfYear.format(date);
                        month = sdfMonth.format(date);
                        endYear = Integer.parseInt(year);
                        endMoth = Integer.parseInt(month);
                        startYear = 1950;
                        startMoth = 1;
                        showstartYear = endYear - startYear;
                        showstartMoth = endMoth - startMoth;
                    } else {
                        String[] split = CommonUtil.getEditText(tvEndTime).split("-");
                        endYear = Integer.parseInt(split[0]);
                        endMoth = Integer.parseInt(split[1]);
                        startYear = 1950;
                        startMoth = 1;

                        String[] split1 = CommonUtil.getEditText(tvStartTime).split("-");
                        int startY = Integer.parseInt(split1[0]);
                        int startM = Integer.parseInt(split1[1]);
                        showstartYear = startY - startYear;
                        showstartMoth = startM - startMoth;
                    }
                }
                // The start picker's rows are built without the appended "至今" entry.
                addtimedata(false, startYear, startMoth, endYear, endMoth);
                showPickerView(showstartYear, showstartMoth);  //入职
                break;
            // End-date picker. Rows begin at the saved start when there is one, otherwise at
            // 1950-01, and they always end at the current month. The "至今" entry is appended after
            // them.
            case R.id.rl_industry:
                // Nothing is set yet, so the current month is preselected.
                if (CommonUtil.editTextIsEmpty(tvStartTime) && CommonUtil.editTextIsEmpty(tvEndTime)) {
                    sdfYear = new SimpleDateFormat("yyyy");
                    sdfMonth = new SimpleDateFormat("MM");
                    date = new Date(System.currentTimeMillis());
                    year = sdfYear.format(date);
                    month = sdfMonth.format(date);
                    endYear = Integer.parseInt(year);
                    endMoth = Integer.parseInt(month);
                    startYear = 1950;
                    startMoth = 1;
                    showstartYear = endYear - startYear;
                    showstartMoth = endMoth - startMoth;
                } else if (!CommonUtil.editTextIsEmpty(tvStartTime) && CommonUtil.editTextIsEmpty(tvEndTime)) {
                    String[] split = CommonUtil.getEditText(tvStartTime).split("-");
                    startYear = Integer.parseInt(split[0]);
                    startMoth = Integer.parseInt(split[1]);

                    sdfYear = new SimpleDateFormat("yyyy");
                    sdfMonth = new SimpleDateFormat("MM");
                    date = new Date(System.currentTimeMillis());
                    year = sdfYear.format(date);
                    month = sdfMonth.format(date);
                    endYear = Integer.parseInt(year);
                    endMoth = Integer.parseInt(month);
                    // Only a single year's months begin at startMoth; the last year's begin at 1.
                    showstartYear = endYear - startYear;
                    showstartMoth = startYear == endYear ? endMoth - startMoth : endMoth - 1;
                } else if (CommonUtil.editTextIsEmpty(tvStartTime) && !CommonUtil.editTextIsEmpty(tvEndTime)) {
                    if (CommonUtil.getEditText(tvEndTime).equals("至今")) {
                        sdfYear = new SimpleDateFormat("yyyy");
                        sdfMonth = new SimpleDateFormat("MM");
                        date = new Date(System.currentTimeMillis());
                        year = sdfYear.format(date);
                        month = sdfMonth.format(date);
                        endYear = Integer.parseInt(year);
                        endMoth = Integer.parseInt(month);
                        startYear = 1950;
                        startMoth = 1;
                        // The + 1 moves past the last year onto the appended "至今" entry. The years
                        // 1950 to endYear fill endYear - 1950 + 1 rows, so this index is the entry
                        // after them.
                        showstartYear = endYear - startYear + 1;
                        showstartMoth = endMoth - startMoth;
                    } else {
                        // The end is preselected relative to 1950, which is correct only because
                        // the rows are built from 1950.
                        String[] split = CommonUtil.getEditText(tvEndTime).split("-");
                        endYear = Integer.parseInt(split[0]);
                        endMoth = Integer.parseInt(split[1]);
                        startYear = 1950;
                        startMoth = 1;
                        showstartYear = endYear - startYear;
                        showstartMoth = endMoth - startMoth;
                        // The saved end is preselected; the rows still reach the current month.
                        sdfYear = new SimpleDateFormat("yyyy");
                        sdfMonth = new SimpleDateFormat("MM");
                        date = new Date(System.currentTimeMillis());
                        endYear = Integer.parseInt(sdfYear.format(date));
                        endMoth = Integer.parseInt(sdfMonth.format(date));
                    }
                } else if (!CommonUtil.editTextIsEmpty(tvStartTime) && !CommonUtil.editTextIsEmpty(tvEndTime)) {
                    if (CommonUtil.getEditText(tvEndTime).equals("至今")) {
                        sdfYear = new SimpleDateFormat("yyyy");
                        sdfMonth = new SimpleDateFormat("MM");
                        date = new Date(System.currentTimeMillis());
                        year = sdfYear.format(date);
                        month = sdfMonth.format(date);
                        endYear = Integer.parseInt(year);
                        endMoth = Integer.parseInt(month);

                        String[] split = CommonUtil.getEditText(tvStartTime).split("-");
                        startYear = Integer.parseInt(split[0]);
                        startMoth = Integer.parseInt(split[1]);
                        // The + 1 again lands on the "至今" entry, so reopening the picker keeps
                        // "至今" selected.
                        showstartYear = endYear - startYear + 1;
                        showstartMoth = endMoth - startMoth;
                    } else {
                        sdfYear = new SimpleDateFormat("yyyy");
                        sdfMonth = new SimpleDateFormat("MM");
                        date = new Date(System.currentTimeMillis());
                        year = sdfYear.format(date);
                        month = sdfMonth.format(date);
                        endYear = Integer.parseInt(year);
                        endMoth = Integer.parseInt(month);

                        String[] split = CommonUtil.getEditText(tvStartTime).split("-");
                        startYear = Integer.parseInt(split[0]);
                        startMoth = Integer.parseInt(split[1]);

                        String[] split2 = CommonUtil.getEditText(tvEndTime).split("-");
                        int leaveY = Integer.parseInt(split2[0]);
                        int leaveM = Integer.parseInt(split2[1]);
                        // The saved end date is preselected relative to the start date. For
                        // example, start 2018-03 and end 2020-07 give year index 2 and month index
                        // 6, as only the first year's months begin at the start month.
                        showstartYear = leaveY - startYear;
                        showstartMoth = leaveY == startYear ? leaveM - startMoth : leaveM - 1;
                    }

                }
                // Passing true appends the "至今" entry that only the end picker offers.
                addtimedata(true, startYear, startMoth, endYear, endMoth);
                showPickerViewend(showstartYear, showstartMoth); //离职
                break;
        }
    }

    /**
     * Picker positions and range bounds shared by the click handler and the picker calls. Every
     * date tap overwrites them.
     */
    int showstartYear, showstartMoth;
    int startYear, startMoth;
    int endYear, endMoth;

    /**
     * The first wheel's rows. Index i is year startYear + i, except for an optional "至今" entry at
     * the end.
     */
    List<TimeEntity> allYear = new ArrayList<>();

    /**
     * The parameters shadow the same-named fields. Both lists are cleared and rebuilt together, so
     * an index in allYear also indexes options2Items. For example, 2018-03 to 2020-07 gives three
     * years with 10, 12 and 7 months.
     */
    public void addtimedata(boolean yearcharu, int startYear, int startMoth, int endYear, int endMoth) {
        allYear.clear();
        options2Items.clear();
        for (int i = startYear; i <= endYear; i++) {
            String yearname = i + "";
            TimeEntity timeData = new TimeEntity(yearname);
            allYear.add(timeData);
            List<TimeEntity.MothBean> mothdata = new ArrayList<>();
            // A single-year range keeps only startMoth to endMoth, so 03 to 07 gives five rows.
            if (startYear == endYear) {
                for (int j = startMoth; j <= endMoth; j++) {
                    // Pads to two digits: 3 becomes "03" and 11 stays "11".
                    String school = j < 10 ? "0" + j : "" + j;
                    TimeEntity.MothBean moth = new TimeEntity.MothBean(school);
                    mothdata.add(moth);
                }
            } else {
                if (i == startYear) {
                    for (int j = startMoth; j <= 12; j++) {
                        String school = j < 10 ? "0" + j : "" + j;
                        TimeEntity.MothBean moth = new TimeEntity.MothBean(school);
                        mothdata.add(moth);
                    }
                } else if (i == endYear) {
                    for (int j = 1; j <= endMoth; j++) {
                        String school = j < 10 ? "0" + j : "" + j;
                        TimeEntity.MothBean moth = new TimeEntity.MothBean(school);
                        mothdata.add(moth);
                    }
                } else {
                    for (int j = 1; j <= 12; j++) {
                        String school = j < 10 ? "0" + j : "" + j;
                        TimeEntity.MothBean moth = new TimeEntity.MothBean(school);
                        mothdata.add(moth);
                    }
                }
            }

            // i - startYear is the index of the year just added, because years are appended in
            // order from startYear.
            allYear.get(i - startYear).setMoth(mothdata);
        }
        // The "至今" entry gets no month list.
        if (yearcharu) {
            TimeEntity timeData = new TimeEntity("至今");
            allYear.add(timeData);
        }
        // Copies each year's months into options2Items. The "至今" entry's null list becomes an
        // empty list, which is how the select listeners recognise it.
        for (int i = 0; i < allYear.size(); i++) {
            List<TimeEntity.MothBean> months = new ArrayList<>();
            List<TimeEntity.MothBean> mothBeanList = allYear.get(i).getMoth();
            if (mothBeanList != null) {
                for (int j = 0; j < allYear.get(i).getMoth().size(); j++) {
                    months.add(allYear.get(i).getMoth().get(j));
                }
                options2Items.add(months);
            } else {
                options2Items.add(months);
            }
        }
    }

    /**
     * The second wheel's rows, kept parallel to allYear.
     */
    List<List<TimeEntity.MothBean>> options2Items = new ArrayList<>();

    /**
     * The most recently built picker. The submit buttons read this field, so each one acts on the
     * last picker shown.
     */
    private OptionsPickerView pvOptions;

    //入职
    private void showPickerView(int yearchose, int mothchose) {// 弹出选择器
        // The chosen year and month are written into tvStartTime. The empty-list check for "至今"
        // is shared with the end picker, even though this range never contains that entry.
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            // options1 is the year row and options2 is the month row in the shared lists. This
            // listener runs when returnData is called.
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options2Items.get(options1).size() == 0) {
                    tvStartTime.setText("至今");
                } else {
                    // Joins the year name and the chosen month entry with "-", the form that the
                    // date branches later split.
                    tvStartTime.setText(allYear.get(options1).getYear() + "-" + options2Items.get(options1).get(options2));
                }
            }
        })
                .setItemVisibleCount(3)//设置滚轮的可见项数
                .setLineSpacingMultiplier(4.2f)//行间距
                .isAlphaGradient(true)
                .setSelectOptions(yearchose, mothchose)//设置选择项
                .setCyclic(false, false, false)
                .setTitleText("")
                .setLayoutRes(R.layout.my_pickerview_options, new CustomListener() {
                    // The custom layout's btn_mubmit is the picker's only confirm control.
                    @Override
                    public void customLayout(final View v) {
                        v.findViewById(R.id.btn_mubmit).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData comes before dismiss so that the current wheel
                                // positions reach the select listener.
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });
                    }
                })
                .build();
        // Both lists must already be filled. onViewClicked calls addtimedata just before this
        // method.
        pvOptions.setPicker(allYear, options2Items);
        pvOptions.show();
    }

    //离职
    private void showPickerViewend(int yearchose, int mothchose) {// 弹出选择器
        // The chosen end date is written into tvEndTime. Picking the appended entry, whose month
        // list is empty, stores "至今".
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            // Same indexing as in the start picker. The appended "至今" row is the one whose month
            // list is empty.
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options2Items.get(options1).size() == 0) {
                    tvEndTime.setText("至今");
                } else {
                    tvEndTime.setText(allYear.get(options1).getYear() + "-" + options2Items.get(options1).get(options2));
                }
            }
        })
                .setItemVisibleCount(3)//设置滚轮的可见项数
                .setLineSpacingMultiplier(4.2f)//行间距
                .isAlphaGradient(true)
                .setSelectOptions(yearchose, mothchose)//设置选择项
                .setCyclic(false, false, false)
                .setTitleText("")
                .setLayoutRes(R.layout.my_pickerview_options, new CustomListener() {
                    @Override
                    public void customLayout(final View v) {
                        v.findViewById(R.id.btn_mubmit).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });
                    }
                })
                .build();
        // Uses the lists that onViewClicked built with the "至今" entry included.
        pvOptions.setPicker(allYear, options2Items);
        pvOptions.show();
    }

    /**
     * Checks the fields in order and stops at the first empty one with a toast. The position and
     * the description are not checked.
     */
    private void savework() {
        if (CommonUtil.editTextIsEmpty(tvCompanyName)) {
            showToast("请填写公司全称");
            return;
        }
        if (CommonUtil.editTextIsEmpty(tvCompanyShortName)) {
            showToast("请填写公司简称称");
            return;
        }
        if (CommonUtil.editTextIsEmpty(tvIndustry)) {
            showToast("请选择公司行业");
            return;
        }
        if (CommonUtil.editTextIsEmpty(tvStartTime)) {
            showToast("请选择入职时间");
            return;
        }
        if (CommonUtil.editTextIsEmpty(tvEndTime)) {
            showToast("请选择离职时间");
            return;
        }

        if (CommonUtil.editTextIsEmpty(tvSkillsLabel)) {
            showToast("请选择技能标签");
            return;
        }


        // The progress dialog appears only after every check has passed.
        showProgressDialog(getString(R.string.wait));

        // A new entry posts an empty object_id, while an edit posts the stored server id.
        map.put("object_id", workId);
        map.put("company_name", CommonUtil.getEditText(tvCompanyName));
        map.put("company_name_child", CommonUtil.getEditText(tvCompanyShortName));
        map.put("industry_id", IndustryId);
        map.put("time_start", CommonUtil.getEditText(tvStartTime));
        // "至今" is posted as an empty time_end, but the copy returned to the caller keeps "至今".
        map.put("time_end", CommonUtil.getEditText(tvEndTime).equals("至今") ? "" : CommonUtil.getEditText(tvEndTime));
        map.put("description", CommonUtil.getEditText(etEdit));
        map.put("position_id", positionjobsId);
        map.put("tags", skillsLabelId);

        NetService.getInstance()
                .userjobmodify(map)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<String>() {
                    @Override
                    protected void onResultError(ApiException e) {
                        hideProgress();
                        showToast(e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(String str) {
                        showToast("已保存");
                        if (info == null) {
                            info = new MyUserInfoEntity.JobsBean();
                        }
                        String value = str;
                        // Ids and names are paired by index, so "12,15" and "Java/SQL" give (12,
                        // Java) and (15, SQL). Both lists must have the same count and order.
                        String[] skillsid = skillsLabelId.split(",");
                        String[] skillsname = CommonUtil.getEditText(tvSkillsLabel).split("/");
                        List<MyUserInfoEntity.JobsBean.TagsBean> tags = new ArrayList<>();
                        for (int i = 0; i < skillsid.length; i++) {
                            MyUserInfoEntity.JobsBean.TagsBean tagsBean = new MyUserInfoEntity.JobsBean.TagsBean();
                            tagsBean.setObject_id(skillsid[i]);
                            tagsBean.setName(skillsname[i]);
                            tags.add(tagsBean);
                        }

                        info.setObject_id(value);
                        info.setCompany_name(CommonUtil.getEditText(tvCompanyName));
                        info.setCompany_name_child(CommonUtil.getEditText(tvCompanyShortName));
                        info.setPosition_id_tow(Jobid);
                        info.setPosition_id(positionjobsId);
                        info.setPosition_name(CommonUtil.getEditText(tvPosition));
                        info.setIndustry_name(CommonUtil.getEditText(tvIndustry));
                        info.setIndustry_id(IndustryId);
                        info.setTime_start(CommonUtil.getEditText(tvStartTime));
                        // The end text is kept as shown, so "至今" survives here even though the
                        // server received an empty value.
                        info.setTime_end(CommonUtil.getEditText(tvEndTime));
                        info.setTags(tags);
                        info.setDescription(CommonUtil.getEditText(etEdit));

                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("value_1", info);
                        intent.putExtras(bundle);

                        // The index is added only in edit mode, when it names an existing entry.
                        if (type == 1) {
                            intent.putExtra("value_2", subscript);
                        }
                        // Result code 4001 marks a save and 4002 marks a delete, so the caller can
                        // tell them apart.
                        setResult(4001, intent);
                        onBackPressed();
                    }
                });

    }

    /**
     * Removes the entry named by workId. It is only reached from the delete dialog, which appears
     * only in edit mode.
     */
    private void deleteexperience() {
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance()
                .userjobremove(workId)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<String>() {
                    @Override
                    protected void onResultError(ApiException e) {
                        hideProgress();
                        showToast(e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(String list) {
                        hideProgress();
                        showToast("已删除");
                        Intent intent = new Intent();
                        // Unlike the save result, the index travels under "value_1" here.
                        intent.putExtra("value_1", subscript);
                        setResult(4002, intent);
                        finish();
                    }
                });

    }

    /**
     * The request code picks which view to fill. Each child screen signals success with its own
     * result code (4002 for position, 4001 for the rest). Any other code or a null intent leaves
     * the form unchanged.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 4001:
                if (resultCode == 4001 && intent != null) {
                    tvCompanyName.setText(intent.getStringExtra("value_1"));
                }
                break;
            case 4002:
                if (resultCode == 4001 && intent != null) {
                    tvCompanyShortName.setText(intent.getStringExtra("value_1"));
                }
                break;
            case 4003:
                if (resultCode == 4001 && intent != null) {
                    tvIndustry.setText(intent.getStringExtra("value_1"));
                    // The industry screen returns the name as value_1 and the id as value_2.
                    IndustryId = intent.getStringExtra("value_2");
                }
                break;

            case 4004:
                if (resultCode == 4001 && intent != null) {
                    // lables is updated too, so reopening the label screen passes the new names.
                    lables = intent.getStringExtra("value_1");
                    tvSkillsLabel.setText(intent.getStringExtra("value_1"));
                    skillsLabelId = intent.getStringExtra("value_2");
                }
                break;

            case 4005:
                if (resultCode == 4002 && intent != null) {
                    tvPosition.setText(intent.getStringExtra("value_1"));
                    positionjobsId = intent.getStringExtra("value_2");
                    Jobid = intent.getStringExtra("value_3");
                    // Clearing the shown labels makes savework demand a new label pick after a
                    // position change. skillsLabelId and lables keep their old values until then.
                    tvSkillsLabel.setText("");


                }
                break;
        }
    }

    /**
     * Reused buffer handed to the skill-label screen as a Serializable list.
     */
    private List<String> labslist = new ArrayList<>();

    /**
     * Also shows the header's save text, whose tap runs savework. Like type, the title depends on
     * value_1, where 0 means add.
     */
    @Override
    protected String getTitleText() {
        preRightText.setVisibility(View.VISIBLE);
        preRightText.setText("保存");
        int value1 = getIntent().getIntExtra("value_1", 0);
        return value1 == 0 ? "新增工作履历" : "编辑工作履历";
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only on ACTION_DOWN, and the event is always passed on to super so taps still reach
        // their views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
