/*
 * Searches recruitment listings by keyword within a chosen city, switching between a panel of
 * saved search terms and a paged results list. Submitting a keyword from the keyboard, or tapping
 * a saved term, fills the field, shows the results panel and calls autoRefresh. loadData then
 * posts the city id, the keyword and the page number, and fills the inherited mItems. The city id
 * starts from the stored default. It is replaced either by a location fix matched against the city
 * list or by the region picker's result. Emptying the text field reloads the saved terms and hides
 * the results.
 */
package cn.bridevex.mentor.uis.activitys.search;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.data.DataSharedPreferences;
import cn.bridevex.mentor.dialog.TipDialog;
import cn.bridevex.mentor.entitys.CityDataEntity;
import cn.bridevex.mentor.entitys.RecruitListEntity;
import cn.bridevex.mentor.nets.CustomApiCallback;
import cn.bridevex.mentor.nets.NetService;
import cn.bridevex.mentor.uis.activitys.selected.WorkRegionActivity;
import cn.bridevex.mentor.uis.activitys.user.professional.StudentsDetailsActivity;
import cn.bridevex.mentor.utils.AddressCityParsing;
import cn.bridevex.mentor.utils.CommonUtil;
import cn.bridevex.mentor.utils.LocationUtil;
import cn.bridevex.mentor.utils.SaveRecordUtil;
import cn.bridevex.mentor.utils.StatusBarUtil;

import com.baidu.location.BDLocation;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.gyf.barlibrary.ImmersionBar;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.nets.exceptions.ResultException;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows are RecruitListEntity items; the inherited mItems and mAdapter hold the results list that
 * loadData fills and isShowResults empties.
 */
public class RecruitmentSearchActivity extends BaseStateRefreshingLoadingActivity<RecruitListEntity> {

    @BindView(R.id.rl_all)
    LinearLayout rlAll;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_search_results)
    LinearLayout llSearchResults;
    @BindView(R.id.layout_historyandhot_search)
    LinearLayout layoutHistoryandhotSearch;

    /**
     * Holds the city name from the latest location fix; after a match it is replaced by the parent
     * entry's name.
     */
    private String currentcity;
    /**
     * Sent as address_id; set in init from the stored default, then by a location match or by the
     * picker result.
     */
    private int addressId;
    private LocationUtil locationutil;
    private String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    @Override
    public int getContentViewId() {
        return R.layout.activity_recruitment_search;
    }

    private String searchresults;

    @Override
    protected String getTitleText() {
        return "搜索";
    }

    @BindView(R.id.rl_history_search)
    RecyclerView rlHistorySearch;

    List<String> historySearchData = new ArrayList<>();
    MultiItemTypeAdapter<String> historyAdapter;
    private Typeface typeface;
    private MultiItemTypeAdapter<RecruitListEntity.SkillsBean> lableAdapter;
    /**
     * True only until the first loadData call, which resets it and sends no request.
     */
    private boolean ashow = true;
    //保存搜索记录必填参数
    private String SEARCH = "RECRUITMENTDESRCH";
    /**
     * init replaces both keys when the account is non-empty, so history is stored under
     * per-account keys; these defaults are used otherwise.
     */
    private String SEARCHKEY = "RECRUITMENTDESRCHKEY";

    /**
     * Reused for every request; each loadData overwrites the same three entries rather than
     * building a new map.
     */
    Map<String, Object> map = new HashMap<>();

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        //如果沉浸式状态栏，顶部会空出一段，所以要设置PADDING
        StatusBarUtil.setHeadViewPadding(this, rlAll);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // For example, account "abc" gives SEARCH "abc" and SEARCHKEY "abckey".
        if (!TextUtils.isEmpty(DataSharedPreferences.getUserBean().getAccount())) {
            SEARCH = DataSharedPreferences.getUserBean().getAccount();
            SEARCHKEY = String.format("%skey", DataSharedPreferences.getUserBean().getAccount());
        }
        CommonUtil.openKeyBoard(this, etSearch);
        //设置默认地址
        tvAddress.setText(CommonUtil.getDefaultcity());
        addressId = CommonUtil.getDefaultcityId();
        // Applied to the salary text of every result row in getAdapter.
        typeface = Typeface.createFromAsset(getAssets(), "fouts/fouta.ttf");
        //搜索的历史记录
        searchhistory();
        // Must follow searchhistory, because getdata calls historyAdapter.notifyDataSetChanged and
        // historyAdapter is only assigned there.
        getdata();
        //初始化百度定位
        intlocation();

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false on empty input saves nothing and starts no search.
                if (CommonUtil.editTextIsEmpty(etSearch)) {
                    showToast("请输入搜索内容");
                    return false;
                }
                searchresults = CommonUtil.getEditText(etSearch);
                //保存搜索记录
                SaveRecordUtil.saveSearchHistory(searchresults, SEARCH, SEARCHKEY);
                isShowResults(llSearchResults, layoutHistoryandhotSearch, true, false);
                // Keeps the cursor at the end of the submitted text.
                etSearch.setSelection(etSearch.getText().toString().length());
                autoRefresh();
                View view = getCurrentFocus();
                hideKeyboard(RecruitmentSearchActivity.this, view.getWindowToken());
                return true;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = CommonUtil.getEditText(etSearch);
                // Only a fully emptied field resets the screen; typing does not search, a search
                // starts only on submit or on a tap on a saved term.
                if (keyword.length() <= 0) {
                    getdata();
                    isShowResults(llSearchResults, layoutHistoryandhotSearch, false, true);
                }

            }
        });
    }

    /**
     * Lays out saved terms as wrapping rows, left-aligned. A tap repeats the keyboard-submit
     * steps, but does not save the term again.
     */
    private void searchhistory() {
        FlexboxLayoutManager layoutManager1 = new FlexboxLayoutManager(this);
        layoutManager1.setFlexWrap(FlexWrap.WRAP);
        layoutManager1.setFlexDirection(FlexDirection.ROW);
        layoutManager1.setAlignItems(AlignItems.STRETCH);
        layoutManager1.setJustifyContent(JustifyContent.FLEX_START);
        rlHistorySearch.setLayoutManager(layoutManager1);
        historyAdapter = gethistoryadapter();
        rlHistorySearch.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object itemData, int position) {
                if (itemData instanceof String) {
                    String tag = (String) itemData;

                    searchresults = tag.toString();
                    // setText fires afterTextChanged, but the text is non-empty here, so the reset
                    // branch there is skipped.
                    etSearch.setText(searchresults);
                    isShowResults(llSearchResults, layoutHistoryandhotSearch, true, false);
                    etSearch.setSelection(etSearch.getText().toString().length());
                    autoRefresh();
                    View view1 = getCurrentFocus();
                    if (view1 != null) {
                        hideKeyboard(RecruitmentSearchActivity.this, view1.getWindowToken());
                    }

                }
            }
        });
    }

    /**
     * Refills historySearchData in place, because the history adapter holds that same list. With
     * no saved terms, both panels are hidden and the results are cleared.
     */
    public void getdata() {
        List<String> searchHistory = SaveRecordUtil.getSearchHistory(SEARCH, SEARCHKEY);
        historySearchData.clear();
        historySearchData.addAll(searchHistory);
        if (historySearchData.size() != 0) {
            layoutHistoryandhotSearch.setVisibility(View.VISIBLE);
            historyAdapter.notifyDataSetChanged();
        } else {
            isShowResults(llSearchResults, layoutHistoryandhotSearch, false, false);
        }
    }


    /**
     * show controls the results panel, and hiding it also clears mItems. isShow controls the
     * history panel. A search passes (true, false); an emptied field passes (false, true).
     */
    public void isShowResults(LinearLayout llresult, LinearLayout sresult, boolean show, boolean isShow) {
        if (show) {
            llresult.setVisibility(View.VISIBLE);
        } else {
            llresult.setVisibility(View.GONE);
            mItems.clear();
            mAdapter.notifyDataSetChanged();
        }
        if (isShow) {
            sresult.setVisibility(View.VISIBLE);
        } else {
            sresult.setVisibility(View.GONE);
        }
    }

    protected MultiItemTypeAdapter<String> gethistoryadapter() {
        // Built over historySearchData itself, so getdata's clear and addAll followed by
        // notifyDataSetChanged update the tags on screen.
        BaseAdapter<String> adapter = new BaseAdapter<String>(this, R.layout.tag_search_item, historySearchData) {
            @Override
            protected void convert(CommonHolder holder, String itemData, int position) {
                holder.setText(R.id.tv_lable, itemData.toString());

            }
        };
        return adapter;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, RecruitListEntity recruitResourcesEntity, int position) {
        super.onItemClick(view, holder, recruitResourcesEntity, position);
        if (beFastClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("value_1", recruitResourcesEntity.getObject_id());
        bundle.putString("value_2", recruitResourcesEntity.getIntention_id());
        startActivity(StudentsDetailsActivity.class, bundle);

    }

    @Override
    protected MultiItemTypeAdapter<RecruitListEntity> getAdapter() {
        MultiItemTypeAdapter<RecruitListEntity> adapter = new BaseAdapter<RecruitListEntity>(this, R.layout.item_recruitment, mItems) {

            @Override
            protected void convert(CommonHolder holder, RecruitListEntity itemData, int position) {
                TextView tvSalary = (TextView) holder.getView(R.id.tv_salary);
                tvSalary.setTypeface(typeface);
                tvSalary.setText(itemData.getSalary());
                holder.setAvatarImage(R.id.iv_header, itemData.getPhoto());

                // Sex 1 leaves iv_choose unselected; any other value selects it.
                holder.setSelected(R.id.iv_choose, itemData.getSex() == 1 ? false : true);

                holder.setText(R.id.tv_name, itemData.getName());
                holder.setText(R.id.tv_professional, itemData.getProfessional());
                // The separator is added only beside non-empty parts: school "A", degree "B" and
                // empty grade give "A丨B".
                String school_name = TextUtils.isEmpty(itemData.getSchool_name()) ? "" : itemData.getSchool_name() + "丨";
                String grade = TextUtils.isEmpty(itemData.getGrade()) ? "" : "丨" + itemData.getGrade();
                holder.setText(R.id.tv_schooling, String.format("%s%s%s", school_name, itemData.getDegree(), grade));
                // The address is likewise joined to the age only when present: address "C" and age
                // 20 give "C丨20".
                String address = TextUtils.isEmpty(itemData.getAddress()) ? "" : itemData.getAddress() + "丨";
                holder.setText(R.id.tv_age, String.format("%s%s", address, itemData.getAge()));

                RecyclerView rv_lable = (RecyclerView) holder.getView(R.id.rv_lable);
                LinearLayoutManager managers = new LinearLayoutManager(RecruitmentSearchActivity.this);
                managers.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv_lable.setLayoutManager(managers);
                // A fresh child adapter is made for each bind. Null or empty skills leave its
                // initial empty list, so a recycled row shows no old tags.
                lableAdapter = getChildAdapter();
                if (itemData.getSkills() != null && itemData.getSkills().size() != 0) {
                    lableAdapter.setmItems(itemData.getSkills());
                }
                rv_lable.setAdapter(lableAdapter);

            }
        };
        return adapter;
    }

    private MultiItemTypeAdapter<RecruitListEntity.SkillsBean> getChildAdapter() {
        MultiItemTypeAdapter<RecruitListEntity.SkillsBean> adapter = new BaseAdapter<RecruitListEntity.SkillsBean>(this, R.layout.item_lable, new ArrayList<>()) {
            @Override
            protected void convert(CommonHolder holder, RecruitListEntity.SkillsBean itemData, int position) {
                holder.setText(R.id.tv_recommend_teaching_tabl, itemData.getName());
            }
        };

        return adapter;
    }


    /**
     * The request carries the current city id, the current field text and the page number.
     */
    @Override
    protected void loadData(int page) {
        // The first load triggered on start is skipped; searching starts on user input
        if (ashow) {
            ashow = false;
            return;
        }
        // addressId is the saved default city's until location or region selection sets it.
        map.put("address_id", addressId);
        map.put("search_value", CommonUtil.getEditText(etSearch));
        map.put("page", page);

        NetService.getInstance().recruitlist(map).compose(bindLifeCycle()).subscribe(new CustomApiCallback<PageListEntity<RecruitListEntity>>() {
            @Override
            protected void onResultError(ApiException ex) {
                showToast(ex.getDisplayMessage());
                loadingComplete(false, 10000);
            }

            @Override
            public void onNext(PageListEntity<RecruitListEntity> data) {
                // A null body is raised as a ResultException with code 9001 instead of being read.
                if (data == null) {
                    throw new ResultException(9001, "返回参数异常");
                }
                // Page 1 replaces the list; later pages append to it.
                if (1 == page) {
                    mItems.clear();
                }
                mItems.addAll(data.getContent());
                // Reports success together with the total page count from the response.
                loadingComplete(true, data.getTotalPages());
            }

        });
    }

    @OnClick({R.id.tv_cancel, R.id.tv_address, R.id.rl_delete_search})
    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_address:
                // Request code 4001 is the one onActivityResult checks for.
                startActivityForResult(WorkRegionActivity.class, 4001);
                break;
            case R.id.rl_delete_search:
                // Clears the saved terms only when the user confirms, then hides both panels and
                // empties the results.
                TipDialog mTipDialog = new TipDialog<String>(this);
                mTipDialog.setOnOperatClickListener(new TipDialog.OnOperatClickListener<String>() {
                    @Override
                    public void onEnsureClick(String data) {
                        //清空缓存
                        SaveRecordUtil.clear(SEARCH, SEARCHKEY);
                        isShowResults(llSearchResults, layoutHistoryandhotSearch, false, false);
                    }

                    @Override
                    public void onCancelClick(String data) {
                    }
                });
                mTipDialog.show("确定删除历史搜索记录吗");
                break;
        }
    }


    /**
     * After the location permissions are granted, it registers a listener. Each fix with a
     * non-empty city stores that city as the default, shows it, then looks up its id in the parsed
     * city list.
     */
    private void intlocation() {
        checkPermission(new BaseActivity.CheckPermListener() {
            @Override
            public void agreeAllPermission() {
                //启动百度定位
                locationutil = LocationUtil.getInstance(RecruitmentSearchActivity.this);
                //接口回调
                locationutil.setOnChangLocationListener(new LocationUtil.ChangLocationListener() {
                    @Override
                    public void onChangLocation(BDLocation location) {
                        currentcity = location.getCity();
                        if (!TextUtils.isEmpty(location.getCity())) {
                            //拿到城市之后保存
                            CommonUtil.setDefaultcity(currentcity);
                            tvAddress.setText(currentcity);
                        } else {
                            return;
                        }
                        List<CityDataEntity> locationlist = AddressCityParsing.getInstance().getCitylist(RecruitmentSearchActivity.this);
                        // City names are matched against second-level entries. The first match
                        // sets the id and stops the search; no match leaves addressId unchanged.
                        for (CityDataEntity cityDataEntity : locationlist) {

                            for (CityDataEntity.ChildsBeanX childsBeanX : cityDataEntity.getChilds()) {
                                if (currentcity.equals(childsBeanX.getName())) {
                                    addressId = childsBeanX.getObject_id();
                                    // Only currentcity takes the parent name; the stored default
                                    // city and the label keep the matched child name.
                                    currentcity = cityDataEntity.getName();
                                    // Stores the id so later screens start from this city.
                                    CommonUtil.setDefaultcityId(addressId);
                                    return;
                                }
                            }

                        }
                    }
                });
            }

            @Override
            public void passAllPermission() {

            }
        }, "定位需要权限", perms);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 4002 with data updates the city; a missing value_2 makes the id 1.
        if (requestCode == 4001 && data != null && resultCode == 4002) {
            tvAddress.setText(data.getStringExtra("value_1"));
            addressId = data.getIntExtra("value_2", 1);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, the keyboard is hidden if isShouldHideKeyboard allows it for the
        // focused view; the event is always passed on to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
