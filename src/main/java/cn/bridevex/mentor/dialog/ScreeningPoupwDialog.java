/*
 * A full-screen popup with two panels: a city and district picker, and a job filter for salary
 * range, degree, industry, time and skills. The constructor inflates the layout and binds the
 * views and buttons first, because the later steps use those fields. It then fills the four filter
 * lists from the stored configuration and loads the districts of the current city. The shared type
 * field decides which panel setDataShowView shows and what the reset and confirm buttons do.
 * Selections live in each entity's choose flag, plus index fields for the single-choice lists.
 * Confirm reports to OnClickListener, and dismiss plays a closing animation before the window
 * actually closes.
 */
package cn.bridevex.mentor.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.data.DataSharedPreferences;
import cn.bridevex.mentor.entitys.CityDataEntity;
import cn.bridevex.mentor.entitys.ComplaintsTypeEntity;
import cn.bridevex.mentor.entitys.ConfigurationEntity;
import cn.bridevex.mentor.uis.activitys.selected.WorkRegionActivity;
import cn.bridevex.mentor.utils.AddressCityParsing;
import cn.bridevex.mentor.utils.CommonUtil;
import cn.bridevex.mentor.utils.ValueAnimatorUitls;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class ScreeningPoupwDialog extends PopupWindow {
    private View view;
    private RelativeLayout rlShowview;
    private TextView tvCurrentCity;
    private LinearLayout allScreening;
    private LinearLayout allCity;
    private LinearLayout llCity;
    private RelativeLayout rlPositioning;
    private TextView tvCity;
    private TextView tvCircle;
    private TextView tvScwichCity;
    private RecyclerView rlCity;
    private TextView tvSalaryRange;
    private RangeSeekBar sbRange;
    private RecyclerView rvSchooling;//学历
    private RecyclerView rvIndustry;//行业
    private RecyclerView rvTime;//时间
    private RecyclerView rvSkills;//技能
    /**
     * Slide distance passed to ValueAnimatorUitls. showAsDropDown sets it to 6/7 of the popup
     * height, and dismiss reuses the same value, so it is 0 until the popup has been shown that
     * way.
     */
    private int animation;
    protected Context ctx;
    /**
     * 0 selects the city panel and any other value selects the filter panel. The reset and confirm
     * handlers read it at click time.
     */
    private int type;
    private Window window;
    /**
     * Salary bounds from the configuration; every use multiplies them by 1000, so start 2 and end
     * 20 show as "2000 - 20000".
     */
    private int start;
    private int end;
    private OnClickListener onClickListener;

    private List<CityDataEntity> citylist = new ArrayList<>();
    private MultiItemTypeAdapter<CityDataEntity.ChildsBeanX.ChildsBean> childcityadapter;
    private List<CityDataEntity.ChildsBeanX.ChildsBean> childlist = new ArrayList<>();
    /**
     * Index in childlist of the chosen district, or -1 when none is chosen.
     */
    private int positions = -1;

    private List<ConfigurationEntity.DegreeBean> degreeBeanList = new ArrayList<>();  //学历
    /**
     * Index in degreeBeanList of the single chosen degree, or -1 when none is chosen.
     */
    private int xuelipositions = -1;
    private MultiItemTypeAdapter<ConfigurationEntity.DegreeBean> degreeAdapter;

    private List<ConfigurationEntity.IndustryBean> industryBeanList = new ArrayList<>();//行业
    private MultiItemTypeAdapter<ConfigurationEntity.IndustryBean> industryAdapter;

    private List<ComplaintsTypeEntity> timeBeanList = new ArrayList<>();//时间
    /**
     * Index in timeBeanList of the single chosen time option, or -1 when none is chosen.
     */
    private int timepositions = -1;
    private MultiItemTypeAdapter<ComplaintsTypeEntity> timeAdapter;

    private List<ConfigurationEntity.SkillsBean> skillsBeanList = new ArrayList<>();//技能
    private MultiItemTypeAdapter<ConfigurationEntity.SkillsBean> skillsAdapter;
    /**
     * Current salary bounds on the seek bar scale, kept at whole multiples of 1000 by the range
     * listener.
     */
    private int xleft;
    private int xright;
    /**
     * An empty string means no degree is chosen; likewise timeid -1 means no time option is
     * chosen.
     */
    private String xueliid = "";
    private int timeid = -1;
    /**
     * Name of the city whose districts currently fill childlist. setDataShowView compares it
     * against CommonUtil's city to decide whether to reload.
     */
    protected String city = "";
    private String regionname;
    /**
     * City id reported when the city tab is active. When it is 0, confirm substitutes
     * CommonUtil.getDefaultcityId().
     */
    private int regionId;
    /**
     * Id of the chosen district, paired with regionname. It is reported when the district tab is
     * active, with the same fallback for 0.
     */
    private int circleId;//区域id

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Stores the city id and switches to the city panel. The city name shown there comes from
     * CommonUtil.getCity() inside setDataShowView.
     */
    public void setCityCityId(String city, int cityId) {
        regionId = cityId;
        setDataShowView(0);
    }

    /**
     * The context is cast to Activity so its window can be adjusted, so a non-Activity context
     * fails here. The steps run in this order: FindViewById binds the views that getDataShow and
     * getdatacity then fill.
     */
    public ScreeningPoupwDialog(Context context, String city) {
        super(context);
        this.ctx = context;
        this.city = city;
        window = ((Activity) ctx).getWindow();
        setTouchable(true);
        setOutsideTouchable(false);
        setFocusable(true);
        setInputMethodMode(INPUT_METHOD_FROM_FOCUSABLE);
        setBackgroundDrawable(new ColorDrawable(0x66000000));
        view = LayoutInflater.from(context).inflate(R.layout.dialog_screening, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.SelectPopupWindow);
        FindViewById();
        getDataShow();
        getdatacity();
    }

    /**
     * Type 0 shows the city panel. If CommonUtil's city differs from the one loaded, its districts
     * are rebuilt from citylist and the first district is preselected. For example, if "A" is
     * loaded and CommonUtil holds "B", A's district flags are cleared, B's entry is found among
     * the second-level names, its districts are added, and index 0 becomes the choice. Any other
     * type just shows the filter panel.
     */
    public void setDataShowView(int type) {
        this.type = type;
        if (type == 0) {
            String cityname = CommonUtil.getCity();
            if (!city.equals(cityname)) {
                // The old city's districts keep their objects, so their chosen flag is cleared.
                for (CityDataEntity.ChildsBeanX.ChildsBean childsBean : childlist) {
                    childsBean.setChoose(false);
                }
                // childlist is emptied and refilled in place rather than replaced, because
                // childcityadapter was built from this list object.
                childlist.clear();
                for (CityDataEntity cityDataEntity : citylist) {
                    boolean found = false;
                    for (CityDataEntity.ChildsBeanX childsBeanX : cityDataEntity.getChilds()) {
                        if (cityname.equals(childsBeanX.getName())) {
                            childlist.addAll(childsBeanX.getChilds());
                            // Preselecting index 0 assumes the matched city has at least one
                            // district.
                            childlist.get(0).setChoose(true);
                            regionname = childlist.get(0).getName();
                            circleId = childlist.get(0).getObject_id();
                            positions = 0;
                            found = true;
                            break;
                        }
                    }
                    if (found) {
                        break;
                    }
                }
                // Updated after the search, so a repeat call with the same CommonUtil city skips
                // the rebuild.
                city = cityname;
            }
            tvCurrentCity.setText(city);
            childcityadapter.notifyDataSetChanged();
            allScreening.setVisibility(View.GONE);
            allCity.setVisibility(View.VISIBLE);
        } else {
            allScreening.setVisibility(View.VISIBLE);
            allCity.setVisibility(View.GONE);
        }
    }


    /**
     * Binds the views and wires the close, reset and confirm buttons, the salary seek bar, the
     * city and district tabs, and the switch-city link.
     */
    private void FindViewById() {
        view.findViewById(R.id.dissmiss).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        view.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (type == 0) {
                    // Resetting the city panel also writes the default city and id back to
                    // CommonUtil. As a result, a later setDataShowView(0) finds them equal and
                    // keeps this list.
                    CommonUtil.setCity(CommonUtil.getDefaultcity());
                    CommonUtil.setCityId(CommonUtil.getDefaultcityId());
                    for (CityDataEntity.ChildsBeanX.ChildsBean childsBean : childlist) {
                        childsBean.setChoose(false);
                    }
                    positions = 0;
                    city = CommonUtil.getDefaultcity();
                    regionId = CommonUtil.getDefaultcityId();
                    tvCurrentCity.setText(city);
                    childlist.clear();
                    // Same two-level search as getdatacity. The found flag breaks out of the outer
                    // loop once the default city's districts are loaded.
                    for (CityDataEntity cityDataEntity : citylist) {
                        boolean found = false;
                        for (CityDataEntity.ChildsBeanX childsBeanX : cityDataEntity.getChilds()) {
                            if (city.equals(childsBeanX.getName())) {
                                childlist.addAll(childsBeanX.getChilds());
                                childlist.get(0).setChoose(true);
                                regionname = childlist.get(0).getName();
                                circleId = childlist.get(0).getObject_id();
                                found = true;
                                break;
                            }
                        }
                        if (found) {
                            break;
                        }
                    }
                    childcityadapter.notifyDataSetChanged();
                } else {
                    // Resetting the filter panel returns the slider to its full range and clears
                    // both single-choice indexes and every choose flag. Each adapter is then
                    // refreshed so the chips redraw.
                    sbRange.setProgress(start * 1000, end * 1000);
                    tvSalaryRange.setText(start * 1000 + " - " + end * 1000);
                    xleft = start * 1000;
                    xright = end * 1000;
                    xueliid = "";
                    timeid = -1;
                    xuelipositions = -1;
                    timepositions = -1;
                    for (ConfigurationEntity.DegreeBean degreeBean : degreeBeanList) {
                        degreeBean.setChoose(false);
                    }
                    degreeAdapter.notifyDataSetChanged();

                    for (ConfigurationEntity.IndustryBean industryBean : industryBeanList) {
                        industryBean.setChoose(false);
                    }
                    industryAdapter.notifyDataSetChanged();

                    for (ComplaintsTypeEntity complaintsTypeBean : timeBeanList) {
                        complaintsTypeBean.setChoose(false);
                    }
                    timeAdapter.notifyDataSetChanged();

                    for (ConfigurationEntity.SkillsBean skillsBean : skillsBeanList) {
                        skillsBean.setChoose(false);
                    }
                    skillsAdapter.notifyDataSetChanged();
                }
            }
        });

        view.findViewById(R.id.rv_determine).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (type == 0) {
                    // tvCity's selected state, set by the tab toggles, picks which pair is
                    // reported: the city name with regionId, or the chosen district with circleId.
                    // An id of 0 is replaced by the default city id. The listener must be set
                    // before this button is clicked, since it is called without a check.
                    if(tvCity.isSelected()){
                        onClickListener.onEnsureClick(city, regionId == 0 ? CommonUtil.getDefaultcityId() : regionId);
                    }else {
                        onClickListener.onEnsureClick(regionname, circleId == 0 ? CommonUtil.getDefaultcityId() : circleId);
                    }
                } else {
                    // Joins the ids of chosen industries and skills with commas, adding a
                    // separator only once something has already been appended. Chosen ids 3 and 7
                    // give "3,7", and no choice gives "".
                    StringBuffer industryIds = new StringBuffer();
                    StringBuffer skillIds = new StringBuffer();
                    for (ConfigurationEntity.IndustryBean industryBean : industryBeanList) {
                        if (industryBean.isChoose()) {
                            if (industryIds.length() > 0) {
                                industryIds.append(",");
                            }
                            industryIds.append(industryBean.getObject_id());
                        }
                    }
                    for (ConfigurationEntity.SkillsBean skillsBean : skillsBeanList) {
                        if (skillsBean.isChoose()) {
                            if (skillIds.length() > 0) {
                                skillIds.append(",");
                            }
                            skillIds.append(skillsBean.getObject_id());
                        }
                    }
                    // Salary goes out as "left,right", for example "2000,20000". The degree id is
                    // "" and the time id is -1 when nothing is chosen.
                    onClickListener.onScreeningClick(xleft + "," + xright, xueliid, industryIds.toString(), timeid, skillIds.toString());
                }
                // Runs after the callback, so the listener sees the selection before the closing
                // animation starts.
                dismiss();
            }
        });

        rlShowview = (RelativeLayout) view.findViewById(R.id.rl_showview);
        tvCurrentCity = (TextView) view.findViewById(R.id.tv_current_city);
        allScreening = (LinearLayout) view.findViewById(R.id.all_screening);
        allCity = (LinearLayout) view.findViewById(R.id.all_city);
        llCity = (LinearLayout) view.findViewById(R.id.ll_city);
        rlPositioning = (RelativeLayout) view.findViewById(R.id.rl_positioning);
        tvCity = (TextView) view.findViewById(R.id.tv_city);
        tvCircle = (TextView) view.findViewById(R.id.tv_circle);
        tvScwichCity = (TextView) view.findViewById(R.id.tv_scwich_city);
        rlCity = (RecyclerView) view.findViewById(R.id.rl_city);
        tvSalaryRange = (TextView) view.findViewById(R.id.tv_salary_range);
        sbRange = (RangeSeekBar) view.findViewById(R.id.sb_range);
        rvSchooling = (RecyclerView) view.findViewById(R.id.rv_schooling);
        rvIndustry = (RecyclerView) view.findViewById(R.id.rv_industry);
        rvTime = (RecyclerView) view.findViewById(R.id.rv_time);
        rvSkills = (RecyclerView) view.findViewById(R.id.rv_skills);

        // Expects a stored configuration with salary bounds, since getConfiguBean() is used here
        // without a null check.
        start = DataSharedPreferences.getConfiguBean().getSalary().getStart();
        end = DataSharedPreferences.getConfiguBean().getSalary().getEnd();
        tvSalaryRange.setText(start * 1000 + " - " + end * 1000);
        sbRange.setRange(start * 1000, end * 1000);
        sbRange.setProgress(start * 1000, end * 1000);
        xleft = start * 1000;
        xright = end * 1000;
        sbRange.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Truncates each end to a whole thousand. A value of 4567.8 becomes 4567, integer
                // division by 1000 gives 4, and the result is 4000.
                xleft = ((int) leftValue / 1000) * 1000;
                xright = ((int) rightValue / 1000) * 1000;
                tvSalaryRange.setText(xleft + " - " + xright);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
        });

        // The city tab shows the positioning row and hides the district list. Its selected state
        // is what confirm later checks.
        tvCity.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tvCity.setSelected(true);
                tvCircle.setSelected(false);
                rlPositioning.setVisibility(View.VISIBLE);
                llCity.setVisibility(View.GONE);
            }
        });

        // The district tab shows the district list. Confirm then reports regionname and circleId.
        tvCircle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tvCity.setSelected(false);
                tvCircle.setSelected(true);
                rlPositioning.setVisibility(View.GONE);
                llCity.setVisibility(View.VISIBLE);
            }
        });

        tvScwichCity.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(ctx, WorkRegionActivity.class);
                // The result for request code 4001 is delivered to whichever activity ActivityUtil
                // reports as current, not to this popup.
                ActivityUtil.getCurrentActivity().startActivityForResult(intent, 4001);
            }
        });
    }


    /**
     * Marks the city tab as selected and loads citylist once. It then fills childlist with the
     * districts of the entry whose second-level name equals city and preselects the first one. If
     * no entry matches, childlist stays empty and positions stays -1.
     */
    private void getdatacity() {
        tvCity.setSelected(true);
        if (citylist.size() == 0) {
            citylist.addAll(AddressCityParsing.getInstance().getCitylist(ctx));
        }
        for (CityDataEntity cityDataEntity : citylist) {
            boolean found = false;
            for (CityDataEntity.ChildsBeanX childsBeanX : cityDataEntity.getChilds()) {
                if (city.equals(childsBeanX.getName())) {
                    childlist.addAll(childsBeanX.getChilds());
                    childlist.get(0).setChoose(true);
                    regionname = childlist.get(0).getName();
                    circleId = childlist.get(0).getObject_id();
                    found = true;
                    break;
                }
            }
            if (found) {
                positions = 0;
                break;
            }
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ctx);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlCity.setLayoutManager(linearLayoutManager);
        childcityadapter = getprovinceadapter();
        rlCity.setAdapter(childcityadapter);
        // Single choice among districts: the previous flag is cleared through positions, and the
        // new item is flagged. Tapping the current district again keeps it chosen.
        childcityadapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object t, int position) {
                CityDataEntity.ChildsBeanX.ChildsBean district = (CityDataEntity.ChildsBeanX.ChildsBean) t;
                if (positions != position) {
                    if (positions != -1) {
                        childlist.get(positions).setChoose(false);
                    }
                    regionname = district.getName();
                    circleId = district.getObject_id();
                    positions = position;
                    district.setChoose(true);
                }
                childcityadapter.notifyDataSetChanged();
            }
        });

    }

    //获取城市列表的适配器
    protected MultiItemTypeAdapter<CityDataEntity.ChildsBeanX.ChildsBean> getprovinceadapter() {
        // Each row shows the district name, and its selected state mirrors the entity's choose
        // flag.
        return new BaseAdapter<CityDataEntity.ChildsBeanX.ChildsBean>(ctx, R.layout.position1_item, childlist) {

            protected void convert(CommonHolder holder, CityDataEntity.ChildsBeanX.ChildsBean district, int position) {

                holder.setText(R.id.tv_lable, district.getName());
                holder.setSelected(R.id.tv_lable, district.isChoose());
            }
        };
    }

    /**
     * Builds the four option lists from the stored configuration. Degree gets a leading no-limit
     * option with id "-1". Time gets three fixed options with ids 0, 1 and 2. Skills keeps only
     * entries whose type is 1. With no configuration, every list stays empty, but the grids and
     * adapters are still set up.
     */
    private void getDataShow() {
        ConfigurationEntity configurationEntity = DataSharedPreferences.getConfiguBean();
        if (configurationEntity != null) {
            if (configurationEntity.getDegree() != null) {
                degreeBeanList.add(new ConfigurationEntity.DegreeBean("-1", "不限学历"));
                degreeBeanList.addAll(configurationEntity.getDegree());
            }
            if (configurationEntity.getIndustry() != null) {
                industryBeanList.addAll(configurationEntity.getIndustry());
            }
            timeBeanList.add(new ComplaintsTypeEntity(0, "1个月内"));
            timeBeanList.add(new ComplaintsTypeEntity(1, "1 - 3个月"));
            timeBeanList.add(new ComplaintsTypeEntity(2, "3个月以上"));
            if (configurationEntity.getSkills() != null) {
                for (ConfigurationEntity.SkillsBean skillsBean : configurationEntity.getSkills()) {
                    if (skillsBean.getType() == 1) {
                        skillsBeanList.add(skillsBean);
                    }
                }
            }
        }
        // Three-column grids with nested scrolling turned off, so they scroll together with the
        // surrounding panel.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(ctx, 3);
        rvSchooling.setLayoutManager(gridLayoutManager1);
        degreeAdapter = getDegreeAdapter();
        rvSchooling.setAdapter(degreeAdapter);
        rvSchooling.setNestedScrollingEnabled(false);
        // Single choice that can be turned off. Choosing a new degree clears the old one through
        // xuelipositions. Tapping the same degree again, say index 2 twice, sets xueliid back to
        // "" and the index back to -1.
        degreeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object t, int position) {
                ConfigurationEntity.DegreeBean degreeBean = (ConfigurationEntity.DegreeBean) t;
                if (xuelipositions != position) {
                    if (xuelipositions != -1) {
                        degreeBeanList.get(xuelipositions).setChoose(false);
                    }
                    xueliid = degreeBean.getObject_id();
                    xuelipositions = position;
                    degreeBean.setChoose(true);
                } else {
                    xueliid = "";
                    xuelipositions = -1;
                    degreeBean.setChoose(false);
                }
                degreeAdapter.notifyDataSetChanged();
            }
        });


        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(ctx, 3);
        rvIndustry.setLayoutManager(gridLayoutManager2);
        industryAdapter = getIndustryAdapter();
        rvIndustry.setAdapter(industryAdapter);
        rvIndustry.setNestedScrollingEnabled(false);
        // Multi-select: each tap flips the flag, and the chosen ids are collected only when
        // confirm is pressed.
        industryAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object t, int position) {
                ConfigurationEntity.IndustryBean industryBean = (ConfigurationEntity.IndustryBean) t;
                industryBean.setChoose(!industryBean.isChoose());
                industryAdapter.notifyDataSetChanged();

            }
        });

        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(ctx, 3);
        rvTime.setLayoutManager(gridLayoutManager3);
        timeAdapter = getTimeAdapter();
        rvTime.setAdapter(timeAdapter);
        rvTime.setNestedScrollingEnabled(false);
        // Same single-choice toggle as degree, but it stores the option's numeric id, with -1
        // meaning none.
        timeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object t, int position) {
                ComplaintsTypeEntity complaintsTypeEntity = (ComplaintsTypeEntity) t;
                if (timepositions != position) {
                    if (timepositions != -1) {
                        timeBeanList.get(timepositions).setChoose(false);
                    }
                    timeid = complaintsTypeEntity.getObject_id();
                    timepositions = position;
                    complaintsTypeEntity.setChoose(true);
                } else {
                    timeid = -1;
                    timepositions = -1;
                    complaintsTypeEntity.setChoose(false);
                }
                timeAdapter.notifyDataSetChanged();

            }
        });

        GridLayoutManager gridLayoutManager4 = new GridLayoutManager(ctx, 3);
        rvSkills.setLayoutManager(gridLayoutManager4);
        skillsAdapter = getSkillsAdapter();
        rvSkills.setAdapter(skillsAdapter);
        rvSkills.setNestedScrollingEnabled(false);
        // Multi-select like industry; the ids are joined at confirm.
        skillsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object t, int position) {
                ConfigurationEntity.SkillsBean skillsBean = (ConfigurationEntity.SkillsBean) t;
                skillsBean.setChoose(!skillsBean.isChoose());
                skillsAdapter.notifyDataSetChanged();
            }
        });

    }

    //获取学历列表的适配器
    protected MultiItemTypeAdapter<ConfigurationEntity.DegreeBean> getDegreeAdapter() {
        return new BaseAdapter<ConfigurationEntity.DegreeBean>(ctx, R.layout.tag_choose_item2, degreeBeanList) {

            protected void convert(CommonHolder holder, ConfigurationEntity.DegreeBean degreeBean, int position) {
                holder.setSelected(R.id.tv_lable, degreeBean.isChoose());
                holder.setText(R.id.tv_lable, degreeBean.getName());
            }
        };
    }

    //获取行业列表的适配器
    protected MultiItemTypeAdapter<ConfigurationEntity.IndustryBean> getIndustryAdapter() {
        return new BaseAdapter<ConfigurationEntity.IndustryBean>(ctx, R.layout.tag_choose_item2, industryBeanList) {

            protected void convert(CommonHolder holder, ConfigurationEntity.IndustryBean industryBean, int position) {
                holder.setSelected(R.id.tv_lable, industryBean.isChoose());
                holder.setText(R.id.tv_lable, industryBean.getName());
            }
        };
    }

    //获取时间列表的适配器
    protected MultiItemTypeAdapter<ComplaintsTypeEntity> getTimeAdapter() {
        return new BaseAdapter<ComplaintsTypeEntity>(ctx, R.layout.tag_choose_item2, timeBeanList) {

            protected void convert(CommonHolder holder, ComplaintsTypeEntity complaintsTypeEntity, int position) {
                holder.setSelected(R.id.tv_lable, complaintsTypeEntity.isChoose());
                holder.setText(R.id.tv_lable, complaintsTypeEntity.getName());
            }
        };
    }

    //获取技能列表的适配器
    protected MultiItemTypeAdapter<ConfigurationEntity.SkillsBean> getSkillsAdapter() {
        return new BaseAdapter<ConfigurationEntity.SkillsBean>(ctx, R.layout.tag_choose_item2, skillsBeanList) {

            protected void convert(CommonHolder holder, ConfigurationEntity.SkillsBean skillsBean, int position) {
                holder.setSelected(R.id.tv_lable, skillsBean.isChoose());
                holder.setText(R.id.tv_lable, skillsBean.getName());
            }
        };
    }


    /**
     * Closes the window immediately and resets the activity window's alpha to 1. It is reached
     * through the animation callback in dismiss.
     */
    public void dismissPopup() {
        super.dismiss();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.alpha = 1f;
        window.setAttributes(wl);
    }

    @Override
    public void dismiss() {
        ValueAnimatorUitls.createAnimation(animation, false, view, rlShowview, new ValueAnimatorUitls.AnimInterface() {
            public void animEnd() {
                dismissPopup();
            }
        });
    }

    /**
     * Drops down with no offset.
     */
    public void showAsDropDown(View anchor) {
        showAsDropDown(anchor, 0, 0);
    }

    @Override
    public void showAsDropDown(final View anchor, int xoff, int yoff) {
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = window.getWindowManager().getDefaultDisplay();
        display.getRealMetrics(metrics);
        int screenHeight = metrics.heightPixels;                       //屏幕高度
        int[] position = new int[2];
        anchor.getLocationOnScreen(position);
        int popupHeight = screenHeight - position[1];
        setHeight(popupHeight);
        animation = popupHeight * 6 / 7;
        super.showAsDropDown(anchor, xoff, yoff);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.alpha = 1f;
        window.setAttributes(wl);
        ValueAnimatorUitls.createAnimation(animation, true, view, rlShowview, null);
    }

    private View parent;

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.alpha = 1f;
        window.setAttributes(wl);
        this.parent = parent;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * One callback per panel. onScreeningClick receives the filter values, and onEnsureClick
     * receives the chosen city or district name with its id.
     */
    public interface OnClickListener {
        void onScreeningClick(String salaryRange, String degreeIds, String industryIds, int timeId, String skillIds);

        void onEnsureClick(String city, int cityid);
    }
}
