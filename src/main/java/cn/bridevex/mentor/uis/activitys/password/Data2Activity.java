/*
 * Collects current-work details (a company full name, a name, a position, skill labels, and a
 * start and end month), posts them, and moves on to Data3Activity. Position and skill labels come
 * back from PositionActivity and SkillsLableActivity through onActivityResult, which stores the
 * returned ids in PositionId, Jobid and IndustryId. The months come from a two-column year/month
 * picker whose rows addtimedata rebuilds into the shared allYear and options2Items lists before
 * each showing. Text watchers bold each filled field and, for four of them, call hasnext, which
 * selects tvNextStep; only a selected tvNextStep sends the form through saveinaugurationinfo. Both
 * pickers write year-month text that the click handlers later split on "-" to recompute ranges,
 * with 至今 standing for an open end.
 */
package cn.bridevex.mentor.uis.activitys.password;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.data.DataSharedPreferences;
import cn.bridevex.mentor.entitys.LoginResultEntity;
import cn.bridevex.mentor.entitys.TimeEntity;
import cn.bridevex.mentor.nets.CustomApiCallback;
import cn.bridevex.mentor.nets.NetService;
import cn.bridevex.mentor.uis.activitys.selected.PositionActivity;
import cn.bridevex.mentor.uis.activitys.selected.SkillsLableActivity;
import cn.bridevex.mentor.utils.CommonUtil;
import cn.bridevex.mentor.utils.StatusBarUtil;

import butterknife.BindView;
import butterknife.OnClick;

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
import java.util.List;

public class Data2Activity extends BaseHeaderActivity {
    /**
     * Year rows of whichever picker is open, rebuilt by addtimedata on each date click; real row i
     * holds year startYear + i, and the end picker adds a trailing 至今 row.
     */
    List<TimeEntity> allYear = new ArrayList<>(); // 初始创建年
    /**
     * Month column kept parallel to allYear: entry j lists the month labels of row j, and an empty
     * list marks the 至今 row, which both picker listeners test for.
     */
    List<List<TimeEntity.MothBean>> options2Items = new ArrayList<>(); // 初始创建月
    @BindView(R.id.et_full_name)
    EditText etFullName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_skills_lable)
    TextView tvSkillsLable;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    /**
     * Holds the most recently built picker, start or end; each submit button reads this field when
     * clicked, so it acts on the picker currently showing.
     */
    private OptionsPickerView pvOptions;
    /**
     * Ids returned by the child screens; PositionId gates the skill screen and is sent with
     * IndustryId, while Jobid is passed to SkillsLableActivity as value_1.
     */
    private String Jobid, PositionId, IndustryId;
    private Calendar cale;
    private TimePickerView starttimedialog, endtimedialog;
    /**
     * lables keeps the '/'-joined skill text from SkillsLableActivity, which is split back into
     * labslist to preselect labels when that screen is reopened.
     */
    private String endtime, lables;
    private List<String> labslist = new ArrayList<>();
    /**
     * Picker range bounds and preselected row indexes, computed in onViewClicked right before
     * addtimedata and the show methods; showstartYear and showstartMoth are indexes into allYear
     * and the chosen row's month list, not calendar values.
     */
    int startYear, startMoth, endYear, endMoth, showstartYear, showstartMoth;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtil.setHeadViewPadding(this, rlAll);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        cale = Calendar.getInstance();
        // Registers the watchers that drive bolding and the hasnext checks.
        textbold();
    }

    /**
     * 有内容时文字设为粗体
     */
    private void textbold() {
        // Fake bold is toggled on the view's own TextPaint, so the bold state follows content
        // without swapping the typeface; every watcher below repeats this pattern.
        final TextPaint tp1 = etFullName.getPaint();
        etFullName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    tp1.setFakeBoldText(false);
                } else {
                    tp1.setFakeBoldText(true);
                }
                // Re-check the required fields after every edit so tvNextStep tracks the form.
                hasnext();
            }
        });

        final TextPaint tp2 = etName.getPaint();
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
                    tp2.setFakeBoldText(false);
                } else {
                    tp2.setFakeBoldText(true);
                }
                hasnext();
            }
        });

        // No hasnext call here: a new position arrives through onActivityResult, which calls
        // hasnext itself after setting the text.
        final TextPaint tp3 = tvPosition.getPaint();
        tvPosition.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    tp3.setFakeBoldText(false);
                } else {
                    tp3.setFakeBoldText(true);
                }
            }
        });

        // Fires when a picker writes a date or 至今, so choosing a month both bolds the field and
        // may enable the next step.
        final TextPaint tp4 = tvStartTime.getPaint();
        tvStartTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    tp4.setFakeBoldText(false);
                } else {
                    tp4.setFakeBoldText(true);
                }
                hasnext();
            }
        });

        final TextPaint tp5 = tvEndTime.getPaint();
        tvEndTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    tp5.setFakeBoldText(false);
                } else {
                    tp5.setFakeBoldText(true);
                }
                hasnext();
            }
        });

        // Skill labels only get bolding; no hasnext call, matching its list of required fields.
        final TextPaint tp6 = tvSkillsLable.getPaint();
        tvSkillsLable.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    tp6.setFakeBoldText(false);
                } else {
                    tp6.setFakeBoldText(true);
                }
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_data2;
    }

    /**
     * Butter Knife binds this one handler to the five listed view ids.
     */
    @OnClick({R.id.tv_next_step, R.id.rl_position, R.id.rl_skills_lable, R.id.tv_start_time, R.id.tv_end_time})
    public void onViewClicked(View view) {
        // Any click is dropped while beFastClick returns true.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_next_step:
                // tvNextStep's selected state doubles as the enabled flag set by hasnext; clicks
                // on an unselected button do nothing.
                if (tvNextStep.isSelected()) {
                    saveinaugurationinfo();
                }
                break;

            case R.id.rl_position:
                // Both child screens share request code 4001; onActivityResult tells them apart by
                // resultCode, 4002 meaning a position.
                startActivityForResult(PositionActivity.class, 4001);
                break;

            case R.id.rl_skills_lable:
                // Skill choices depend on the chosen position, so the skill screen stays closed
                // until PositionId is set.
                if (TextUtils.isEmpty(PositionId)) {
                    showToast("请先选择职位/岗位");
                    return;
                }
                Bundle bundle = new Bundle();
                // Rebuilds labslist from the '/'-joined lables text so SkillsLableActivity gets
                // the current selection as value_2; with no labels yet, value_2 is left out of the
                // bundle.
                if (lables != null) {
                    if (lables.length() != 0) {
                        labslist.clear();
                        String[] labe = lables.split("/");
                        for (String s : labe) {
                            labslist.add(s);
                        }
                        bundle.putSerializable("value_2", (Serializable) labslist);
                    }
                }
                bundle.putString("value_1", Jobid);
                startActivityForResult(SkillsLableActivity.class, 4001, bundle);
                break;

            case R.id.tv_start_time:
                // The start picker always runs from 1950-01 to an upper bound that is the chosen
                // end, or the current month when the end is empty or 至今; the branches differ only
                // in that bound and in which row is preselected.
                if (CommonUtil.editTextIsEmpty(tvStartTime) && CommonUtil.editTextIsEmpty(tvEndTime)) {
                    // 未知开始时间和结束时间
                    SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
                    SimpleDateFormat sdfmoth = new SimpleDateFormat("MM");
                    Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                    String str = sdfYear.format(curDate);
                    String strmoth = sdfmoth.format(curDate);
                    endYear = Integer.parseInt(str);
                    endMoth = Integer.parseInt(strmoth);
                    startYear = 1950;
                    startMoth = 1;
                    // Preselect the last row: year index is the current year minus 1950 and, since
                    // every row's months begin at 01 here, month index is the current month minus
                    // 1.
                    showstartYear = endYear - startYear;
                    showstartMoth = endMoth - startMoth;
                } else if (!CommonUtil.editTextIsEmpty(tvStartTime) && CommonUtil.editTextIsEmpty(tvEndTime)) {
                    // 已有开始时间，未知结束时间
                    SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
                    SimpleDateFormat sdfmoth = new SimpleDateFormat("MM");
                    Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                    String str = sdfYear.format(curDate);
                    String strmoth = sdfmoth.format(curDate);
                    endYear = Integer.parseInt(str);
                    endMoth = Integer.parseInt(strmoth);
                    startYear = 1950;
                    startMoth = 1;
                    String[] start = CommonUtil.getEditText(tvStartTime).split("-");

                    int selectYear = Integer.parseInt(start[0]);
                    int selectMoth = Integer.parseInt(start[1]);
                    // With startMoth 1 every row starts at 01, so selectMoth - 1 is the month
                    // index in any year; a start eleven years past 1950 in March gives indexes 11
                    // and 2.
                    showstartYear = selectYear - startYear;
                    showstartMoth = selectMoth - startMoth;
                } else if (CommonUtil.editTextIsEmpty(tvStartTime) && !CommonUtil.editTextIsEmpty(tvEndTime)) {
                    // 未知开始时间，已有结束时间
                    if (CommonUtil.getEditText(tvEndTime).equals("至今")) {
                        SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
                        SimpleDateFormat sdfmoth = new SimpleDateFormat("MM");
                        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                        String str = sdfYear.format(curDate);
                        String strmoth = sdfmoth.format(curDate);
                        endYear = Integer.parseInt(str);
                        endMoth = Integer.parseInt(strmoth);
                        startYear = 1950;
                        startMoth = 1;
                        showstartYear = endYear - startYear;
                        showstartMoth = endMoth - startMoth;
                    } else {
                        // A fixed end caps the start rows at that month so a start after the end
                        // cannot be picked; the end month itself is preselected.
                        String[] end = CommonUtil.getEditText(tvEndTime).split("-");
                        endYear = Integer.parseInt(end[0]);
                        endMoth = Integer.parseInt(end[1]);
                        startYear = 1950;
                        startMoth = 1;
                        showstartYear = endYear - startYear;
                        showstartMoth = endMoth - startMoth;
                    }
                } else if (!CommonUtil.editTextIsEmpty(tvStartTime) && !CommonUtil.editTextIsEmpty(tvEndTime)) {
                    // 已选定时间
                    if (CommonUtil.getEditText(tvEndTime).equals("至今")) {
                        SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
                        SimpleDateFormat sdfmoth = new SimpleDateFormat("MM");
                        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                        String str = sdfYear.format(curDate);
                        String strmoth = sdfmoth.format(curDate);
                        endYear = Integer.parseInt(str);
                        endMoth = Integer.parseInt(strmoth);
                        startYear = 1950;
                        startMoth = 1;
                        showstartYear = endYear - startYear;
                        showstartMoth = endMoth - startMoth;
                    } else {
                        // Cap at the chosen end and preselect the chosen start, with the same
                        // index math as when only a start is set.
                        String[] end = CommonUtil.getEditText(tvEndTime).split("-");
                        endYear = Integer.parseInt(end[0]);
                        endMoth = Integer.parseInt(end[1]);
                        startYear = 1950;
                        startMoth = 1;

                        String[] start = CommonUtil.getEditText(tvStartTime).split("-");
                        int selectYear = Integer.parseInt(start[0]);
                        int selectMoth = Integer.parseInt(start[1]);
                        showstartYear = selectYear - startYear;
                        showstartMoth = selectMoth - startMoth;
                    }
                }
                // addtimedata must run first because the picker reads allYear and options2Items as
                // set here; isend false keeps the 至今 row out of the start picker.
                addtimedata(false, startYear, startMoth, endYear, endMoth);
                showPickerView(showstartYear, showstartMoth);
                break;

            // The end picker begins at the chosen start when one is set, otherwise at 1950-01, and
            // always gets a 至今 row. Its last year row reaches the current month.
            case R.id.tv_end_time:
                if (CommonUtil.editTextIsEmpty(tvStartTime) && CommonUtil.editTextIsEmpty(tvEndTime)) {
                    // 未知开始时间和结束时间
                    SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
                    SimpleDateFormat sdfmoth = new SimpleDateFormat("MM");
                    Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                    String str = sdfYear.format(curDate);
                    String strmoth = sdfmoth.format(curDate);
                    endYear = Integer.parseInt(str);
                    endMoth = Integer.parseInt(strmoth);
                    startYear = 1950;
                    startMoth = 1;
                    showstartYear = endYear - startYear;
                    showstartMoth = endMoth - startMoth;
                } else if (!CommonUtil.editTextIsEmpty(tvStartTime) && CommonUtil.editTextIsEmpty(tvEndTime)) {
                    // 已有开始时间，未知结束时间
                    String[] start = CommonUtil.getEditText(tvStartTime).split("-");
                    startYear = Integer.parseInt(start[0]);
                    startMoth = Integer.parseInt(start[1]);

                    SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
                    SimpleDateFormat sdfmoth = new SimpleDateFormat("MM");
                    Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                    String str = sdfYear.format(curDate);
                    String strmoth = sdfmoth.format(curDate);
                    endYear = Integer.parseInt(str);
                    endMoth = Integer.parseInt(strmoth);

                    // Only a single year's months begin at startMoth; the last year's begin at 1.
                    showstartYear = endYear - startYear;
                    showstartMoth = startYear == endYear ? endMoth - startMoth : endMoth - 1;
                } else if (CommonUtil.editTextIsEmpty(tvStartTime) && !CommonUtil.editTextIsEmpty(tvEndTime)) {
                    // 未知开始时间，已有结束时间
                    if (CommonUtil.getEditText(tvEndTime).equals("至今")) {
                        SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
                        SimpleDateFormat sdfmoth = new SimpleDateFormat("MM");
                        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                        String str = sdfYear.format(curDate);
                        String strmoth = sdfmoth.format(curDate);
                        endYear = Integer.parseInt(str);
                        endMoth = Integer.parseInt(strmoth);
                        startYear = 1950;
                        startMoth = 1;
                        // endYear - 1950 + 1 is one past the last year row, which is the 至今 row
                        // that addtimedata appends, so a stored 至今 stays selected; that row has no
                        // months.
                        showstartYear = endYear - startYear + 1;
                        showstartMoth = endMoth - startMoth;
                    } else {
                        // Preselect the chosen end, counted from 1950 just as in the start picker.
                        String[] end = CommonUtil.getEditText(tvEndTime).split("-");
                        endYear = Integer.parseInt(end[0]);
                        endMoth = Integer.parseInt(end[1]);
                        startYear = 1950;
                        startMoth = 1;
                        showstartYear = endYear - startYear;
                        showstartMoth = endMoth - startMoth;
                        // The chosen end is preselected; the rows still reach the current month.
                        Date curDate = new Date(System.currentTimeMillis());
                        endYear = Integer.parseInt(new SimpleDateFormat("yyyy").format(curDate));
                        endMoth = Integer.parseInt(new SimpleDateFormat("MM").format(curDate));
                    }
                } else if (!CommonUtil.editTextIsEmpty(tvStartTime) && !CommonUtil.editTextIsEmpty(tvEndTime)) {
                    // 已选定时间
                    if (CommonUtil.getEditText(tvEndTime).equals("至今")) {
                        SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
                        SimpleDateFormat sdfmoth = new SimpleDateFormat("MM");
                        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                        String str = sdfYear.format(curDate);
                        String strmoth = sdfmoth.format(curDate);
                        endYear = Integer.parseInt(str);
                        endMoth = Integer.parseInt(strmoth);
                        String[] start = CommonUtil.getEditText(tvStartTime).split("-");
                        startYear = Integer.parseInt(start[0]);
                        startMoth = Integer.parseInt(start[1]);
                        // As above, one past the last year row selects 至今; here the rows begin at
                        // the chosen start.
                        showstartYear = endYear - startYear + 1;
                        showstartMoth = endMoth - startMoth;
                    } else {
                        SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
                        SimpleDateFormat sdfmoth = new SimpleDateFormat("MM");
                        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                        String str = sdfYear.format(curDate);
                        String strmoth = sdfmoth.format(curDate);
                        endYear = Integer.parseInt(str);
                        endMoth = Integer.parseInt(strmoth);
                        String[] start = CommonUtil.getEditText(tvStartTime).split("-");
                        startYear = Integer.parseInt(start[0]);
                        startMoth = Integer.parseInt(start[1]);

                        // Preselect the chosen end: its year index counts from the chosen start,
                        // and its month index subtracts startMoth only when it falls in the
                        // start's own year, whose months begin there. A start in October and an
                        // end in December of the same year give month index 2; an end in a later
                        // year's December gives 11.
                        String[] end = CommonUtil.getEditText(tvEndTime).split("-");
                        int selectYear = Integer.parseInt(end[0]);
                        int selectMoth = Integer.parseInt(end[1]);
                        showstartYear = selectYear - startYear;
                        showstartMoth = selectYear == startYear ? selectMoth - startMoth : selectMoth - 1;
                    }
                }
                // isend true appends the 至今 row after the last real year, which the showstartYear
                // values above that add 1 point to.
                addtimedata(true, startYear, startMoth, endYear, endMoth);
                showPickerViewend(showstartYear, showstartMoth);
                break;
        }
    }

    /**
     * Rebuilds both shared picker lists from scratch for the inclusive range startYear/startMoth
     * to endYear/endMoth, months as two-digit labels; any picker built earlier over these lists
     * sees the new contents.
     */
    public void addtimedata(boolean isend, int startYear, int startMoth, int endYear, int endMoth) {
        allYear.clear();
        options2Items.clear();
        for (int i = startYear; i <= endYear; i++) {
            String str = i + "";
            TimeEntity timeData = new TimeEntity(str);
            allYear.add(timeData);//循环添加某年之后所有月份
            //只有一年
            List<TimeEntity.MothBean> moth = new ArrayList<>();
            // A range inside one year spans startMoth..endMoth; otherwise the first year runs to
            // 12, the last starts at 1, and the years between get all twelve.
            if (startYear == endYear) {
                for (int k = startMoth; k <= endMoth; k++) {
                    String ath = "";
                    // Zero-pad so labels read 01..12; the pickers put this label straight into the
                    // year-month text that the click handlers later split and parse back to an
                    // int.
                    if (k < 10) {
                        ath = "0" + k + "";
                    } else {
                        ath = k + "";
                    }
                    moth.add(new TimeEntity.MothBean(ath));
                }
            } else {
                if (i == startYear) {
                    for (int k = startMoth; k <= 12; k++) {
                        String ath = "";
                        if (k < 10) {
                            ath = "0" + k + "";
                        } else {
                            ath = k + "";
                        }
                        moth.add(new TimeEntity.MothBean(ath));
                    }
                } else if (i == endYear) {
                    for (int k = 1; k <= endMoth; k++) {
                        String ath = "";
                        if (k < 10) {
                            ath = "0" + k + "";
                        } else {
                            ath = k + "";
                        }
                        moth.add(new TimeEntity.MothBean(ath));
                    }
                } else {
                    for (int k = 1; k <= 12; k++) {
                        String ath = "";
                        if (k < 10) {
                            ath = "0" + k + "";
                        } else {
                            ath = k + "";
                        }
                        moth.add(new TimeEntity.MothBean(ath));
                    }
                }
            }
            // Index i - startYear is the row appended in this pass, since rows are added one per
            // year, in order, into an emptied list.
            allYear.get(i - startYear).setMoth(moth);
        }
        //添加至今
        if (isend) {
            String zanwu = "至今";
            TimeEntity phone = new TimeEntity(zanwu);
            allYear.add(phone);
        }
        //  添加moth数据
        for (int j = 0; j < allYear.size(); j++) {
            List<TimeEntity.MothBean> phone = new ArrayList<>();
            if (allYear.get(j).getMoth() != null) {
                for (int k = 0; k < allYear.get(j).getMoth().size(); k++) {
                    phone.add(allYear.get(j).getMoth().get(k));
                }
                options2Items.add(phone);
            } else {
                options2Items.add(phone);
            }
        }
    }

    /**
     * Builds a fresh start-date picker over the current shared lists and opens it on the given row
     * indexes.
     */
    private void showPickerView(int showstartYear, int showstartMoth) {
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Reads the shared lists at selection time; the chosen row decides between 至今 and
                // 'year-month', the format the click handlers split on '-'.
                if (options2Items.get(options1).size() == 0) {
                    tvStartTime.setText("至今");
                } else {
                    tvStartTime.setText(allYear.get(options1).getYear() + "-" + options2Items.get(options1).get(option2));
                }
            }
        }).setItemVisibleCount(3).setLineSpacingMultiplier(4.2F).isAlphaGradient(true).setSelectOptions(showstartYear, showstartMoth)
                .setCyclic(false, false, false).setTitleText("").
                        setLayoutRes(R.layout.my_pickerview_options, new CustomListener() {
                            @Override
                            public void customLayout(View v) {
                                // The custom layout's btn_mubmit confirms: returnData delivers the
                                // current selection to onOptionsSelect, then the picker closes.
                                View btn_mubmit = v.findViewById(R.id.btn_mubmit);
                                btn_mubmit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pvOptions.returnData();
                                        pvOptions.dismiss();
                                    }
                                });
                            }
                        }).build();
        pvOptions.setPicker(allYear, options2Items);
        pvOptions.show();
    }

    /**
     * Same as showPickerView but writes to tvEndTime; its lists include the 至今 row because they
     * were built with isend true.
     */
    private void showPickerViewend(int showstartYear, int showstartMoth) {
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (options2Items.get(options1).size() == 0) {
                    tvEndTime.setText("至今");
                } else {
                    tvEndTime.setText(allYear.get(options1).getYear() + "-" + options2Items.get(options1).get(option2));
                }
            }
        }).setItemVisibleCount(3).setLineSpacingMultiplier(4.2F).isAlphaGradient(true).setSelectOptions(showstartYear, showstartMoth)
                .setCyclic(false, false, false).setTitleText("")
                .setLayoutRes(R.layout.my_pickerview_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        View btn_mubmit = v.findViewById(R.id.btn_mubmit);
                        btn_mubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });
                    }
                }).build();
        pvOptions.setPicker(allYear, options2Items);
        pvOptions.show();
    }

    /**
     * 保存当前工作信息
     */
    private void saveinaugurationinfo() {
        // Shows a wait dialog that both callbacks below hide.
        showProgressDialog(getString(R.string.wait));
        // A 至今 end is sent as an empty string; IndustryId stays null when no skills were picked
        // since the last position change, because hasnext does not require skills.
        NetService.getInstance().guidenow_work(CommonUtil.getEditText(this.etFullName), CommonUtil.getEditText(this.etName), PositionId,
                CommonUtil.getEditText(this.tvStartTime),
                CommonUtil.getEditText(this.tvEndTime).equals("至今") ? "" : CommonUtil.getEditText(this.tvEndTime), IndustryId)
                .compose(bindLifeCycle()).subscribe(new CustomApiCallback<String>() {
            @Override
            protected void onResultError(ApiException ex) {
                hideProgress();
                showToast(ex.getDisplayMessage());
            }

            @Override
            public void onNext(String s) {
                hideProgress();
                // On success the cached user is marked as having work and given the company name
                // and the position text, then saved before Data3Activity opens.
                LoginResultEntity userBean = DataSharedPreferences.getUserBean();
                userBean.setHas_work(true);
                userBean.getCompany().setName(CommonUtil.getEditText(etFullName));
                userBean.getCompany().setPosition(CommonUtil.getEditText(tvPosition));
                DataSharedPreferences.saveUserBean(userBean);
                startActivity(Data3Activity.class);
            }
        });
    }


    /**
     * Selects the next-step button only when etFullName, etName, tvPosition, tvStartTime and
     * tvEndTime are all non-empty; skill labels are not required. It runs from the etFullName,
     * etName, tvStartTime and tvEndTime watchers and from onActivityResult.
     */
    private void hasnext() {
        if (CommonUtil.editTextIsEmpty(etFullName) || CommonUtil.editTextIsEmpty(etName) || CommonUtil.editTextIsEmpty(tvPosition)
                || CommonUtil.editTextIsEmpty(tvStartTime) || CommonUtil.editTextIsEmpty(tvEndTime)) {
            tvNextStep.setSelected(false);
        } else {
            tvNextStep.setSelected(true);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 4001 is shared by both child screens; resultCode 4001 carries skills, 4002 a
        // position, and other codes or a null Intent are ignored.
        if (requestCode == 4001 && data != null) {
            switch (resultCode) {
                case 4001:
                    // value_1 is the '/'-joined label text, kept in lables for reopening the skill
                    // screen; value_2 becomes IndustryId.
                    lables = data.getStringExtra("value_1");
                    tvSkillsLable.setText(data.getStringExtra("value_1"));
                    IndustryId = data.getStringExtra("value_2");
                    hasnext();
                    break;
                case 4002:
                    // value_1 is the position's display text, value_2 the PositionId sent to the
                    // server, and value_3 the Jobid later passed to the skill screen.
                    tvPosition.setText(data.getStringExtra("value_1"));
                    PositionId = data.getStringExtra("value_2");
                    Jobid = data.getStringExtra("value_3");
                    // A new position clears the skill labels and IndustryId, since those were
                    // picked for the previous Jobid.
                    tvSkillsLable.setText("");
                    IndustryId = null;
                    lables = null;
                    hasnext();
                    break;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down is checked, and the event is always handed on to super so the touched
        // view still receives it; isShouldHideKeyboard decides from the focused view and the touch
        // whether the keyboard is closed.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

}
