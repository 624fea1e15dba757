/*
 * Collects the first profile step (sex, full name, industry, start of work, region and chosen
 * tags) and posts it with guidebasic_info. initViews wires the pickers, loads type-1 skills as
 * tags and fetches hot cities into cities, which the region picker later reads. Each picker
 * callback and each name edit calls hasnext, whose result decides whether a tap on the next-step
 * button runs save. After a successful post the stored user is updated, and the screen hands off
 * to the first step still unfinished.
 */
package cn.bridevex.mentor.uis.activitys.password;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.data.DataSharedPreferences;
import cn.bridevex.mentor.entitys.CityDataEntity;
import cn.bridevex.mentor.entitys.ConfigurationEntity;
import cn.bridevex.mentor.entitys.LoginResultEntity;
import cn.bridevex.mentor.nets.CustomApiCallback;
import cn.bridevex.mentor.nets.NetService;
import cn.bridevex.mentor.uis.activitys.MainActivity;
import cn.bridevex.mentor.utils.CommonUtil;
import cn.bridevex.mentor.utils.PickerUtil;
import cn.bridevex.mentor.utils.SkillTags;

import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseHeaderActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Profile step 1, basic information: sex, name, industry, when work began, region and tags, sent
 * with guidebasic_info; then on to the next unfinished step.
 */
public class Data1Activity extends BaseHeaderActivity {

    private TextView tvMan;
    private TextView tvWoman;
    private EditText etFullname;
    private TextView tvIndustry;
    private TextView tvExperience;
    private TextView tvRegion;
    private TextView tvNextStep;

    /**
     * Skills of type 1 from the stored configuration; SkillTags renders them, and save sends the
     * ids of those whose isChoose is true at that moment.
     */
    private final List<ConfigurationEntity.SkillsBean> tags = new ArrayList<>();
    /**
     * Filled once by the hotcity response; it stays empty if the request fails or has not returned
     * yet, and then the region picker opens with no entries.
     */
    private final List<CityDataEntity.ChildsBeanX> cities = new ArrayList<>();
    /**
     * Stays null until an industry is picked; hasnext checks only the visible industry text, not
     * this field.
     */
    private String industryId;
    /**
     * Object id of the picked hot city; 0 until a region is picked.
     */
    private int regionId;

    @Override
    public int getContentViewId() {
        return R.layout.activity_data1;
    }

    @Override
    protected String getTitleText() {
        return "基本信息";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvMan = findViewById(R.id.tv_man);
        tvWoman = findViewById(R.id.tv_woman);
        etFullname = findViewById(R.id.et_fullname);
        tvIndustry = findViewById(R.id.tv_industry);
        tvExperience = findViewById(R.id.tv_experience);
        tvRegion = findViewById(R.id.tv_region);
        tvNextStep = findViewById(R.id.tv_next_step);
        // Man is the default, so one sex is selected from the start and hasnext never has to check
        // it.
        tvMan.setSelected(true);
        tvMan.setOnClickListener(v -> chooseSex(true));
        tvWoman.setOnClickListener(v -> chooseSex(false));
        findViewById(R.id.rl_industry).setOnClickListener(v -> pickIndustry());
        findViewById(R.id.rl_experience).setOnClickListener(v -> pickExperience());
        findViewById(R.id.rl_region).setOnClickListener(v -> pickRegion());
        // The button takes taps at any time; its selected state, kept by hasnext, decides whether
        // a tap saves, and beFastClick filters rapid repeats.
        tvNextStep.setOnClickListener(v -> {
            if (!beFastClick() && tvNextStep.isSelected()) {
                save();
            }
        });
        // Re-evaluates the button after every edit of the name, so clearing the name deselects it
        // again.
        etFullname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                hasnext();
            }
        });

        for (ConfigurationEntity.SkillsBean skillsBean : DataSharedPreferences.getConfiguBean().getSkills()) {
            if (skillsBean.getType() == 1) {
                tags.add(skillsBean);
            }
        }
        SkillTags.show(this, findViewById(R.id.rv_tags), tags);

        // Region choices come only from this hot-city list; an error is shown as a toast and
        // leaves the list empty.
        NetService.getInstance().hotcity().compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<List<CityDataEntity.ChildsBeanX>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNext(List<CityDataEntity.ChildsBeanX> list) {
                        cities.addAll(list);
                    }
                });
    }

    /**
     * Keeps exactly one of the two sex views selected; save maps man to 1 and woman to 2.
     */
    private void chooseSex(boolean man) {
        tvMan.setSelected(man);
        tvWoman.setSelected(!man);
    }

    private void pickIndustry() {
        PickerUtil.pickIndustry(this, industry -> {
            industryId = industry.getObject_id();
            tvIndustry.setText(industry.getName());
            hasnext();
        });
    }

    /** Year and month work began, from 1950 to this year. */
    private void pickExperience() {
        PickerUtil.pickMonth(this, month -> {
            tvExperience.setText(month);
            hasnext();
        });
    }

    private void pickRegion() {
        // names is built in the same order as cities, so the picker's first index o1 also indexes
        // cities.
        List<Object> names = new ArrayList<>();
        for (CityDataEntity.ChildsBeanX city : cities) {
            names.add(city.getName());
        }
        PickerUtil.show(this, names, null, (o1, o2, o3, v) -> {
            regionId = cities.get(o1).getObject_id();
            tvRegion.setText(cities.get(o1).getName());
            hasnext();
        });
    }

    /**
     * Selects the next-step button only when CommonUtil.editTextIsEmpty reports none of the name,
     * industry, start-of-work and region fields empty; tags and sex are not required.
     */
    private void hasnext() {
        tvNextStep.setSelected(!CommonUtil.editTextIsEmpty(etFullname) && !CommonUtil.editTextIsEmpty(tvIndustry)
                && !CommonUtil.editTextIsEmpty(tvExperience) && !CommonUtil.editTextIsEmpty(tvRegion));
    }

    private void save() {
        // Joins the chosen tag ids with commas, in tag order: chosen ids 3 and 7 give "3,7", and
        // with none chosen an empty string is sent.
        StringBuilder tagIds = new StringBuilder();
        for (ConfigurationEntity.SkillsBean tag : tags) {
            if (tag.isChoose()) {
                tagIds.append(tagIds.length() > 0 ? "," : "").append(tag.getObject_id());
            }
        }
        int sex = tvMan.isSelected() ? 1 : 2;
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance().guidebasic_info(sex, CommonUtil.getEditText(etFullname), industryId,
                CommonUtil.getEditText(tvExperience), regionId, tagIds.toString())
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<String>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNext(String result) {
                        hideProgress();
                        // Mirrors the change into the stored user, so the routing below and later
                        // launches see the basic step as done.
                        LoginResultEntity user = DataSharedPreferences.getUserBean();
                        user.setSex(sex);
                        user.setFullname(CommonUtil.getEditText(etFullname));
                        user.setHas_basic(true);
                        DataSharedPreferences.saveUserBean(user);
                        // Goes to the first unfinished step, work before tutoring, or to the main
                        // screen when both are done; finish takes this step off the back stack.
                        if (!user.isHas_work()) {
                            startActivity(Data2Activity.class);
                        } else if (!user.isHas_tutoring()) {
                            startActivity(Data3Activity.class);
                        } else {
                            startActivity(MainActivity.class);
                        }
                        finish();
                    }
                });
    }
}
