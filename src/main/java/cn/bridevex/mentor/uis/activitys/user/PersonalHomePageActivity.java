/*
 * Shows and edits the user profile returned by userinfo(). onRefresh fetches it, keeps the whole
 * entity in myUserInfoEntitys and fills the header views and three lists: abilities, work and
 * education. initViews wires a collapsing app bar whose scroll offset drives the status bar font,
 * the title and back icon colours, the toolbar background and whether pull-to-refresh is enabled;
 * inisttring then builds the three RecyclerViews over the activity's own lists. Each edit opens
 * another screen with startActivityForResult under a request code from 4001 to 4007.
 * onActivityResult applies the returned data to the lists and the cached entity, and some edits
 * are then saved to the server or followed by another fetch.
 */
package cn.bridevex.mentor.uis.activitys.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.data.DataSharedPreferences;
import cn.bridevex.mentor.entitys.InfoSimpleEntity;
import cn.bridevex.mentor.entitys.MyUserInfoEntity;
import cn.bridevex.mentor.nets.CustomApiCallback;
import cn.bridevex.mentor.nets.NetService;
import cn.bridevex.mentor.uis.activitys.notice.TutoringDetailsActivity;
import cn.bridevex.mentor.uis.activitys.selected.PersonalAdvantageActivity;
import cn.bridevex.mentor.utils.ChangeAlphaUtil;
import cn.bridevex.mentor.utils.CommonUtil;
import cn.bridevex.mentor.utils.FileUtils;
import cn.bridevex.mentor.utils.StatusBarUtil;
import cn.bridevex.mentor.widgets.CircleImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.gyf.barlibrary.ImmersionBar;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.GlideUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人主页
 */
public class PersonalHomePageActivity extends BaseStateRefreshingActivity {
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.civStudentImg)
    CircleImageView civStudentImg;
    @BindView(R.id.ivStudentSex)
    ImageView ivStudentSex;
    @BindView(R.id.tvNameTitle)
    TextView tvNameTitle;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvJob)
    TextView tvJob;
    @BindView(R.id.tvExperience)
    TextView tvExperience;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.rl_ability)
    RecyclerView rlAbility;
    @BindView(R.id.rl_work)
    RecyclerView rlWork;
    @BindView(R.id.tv_personal_advantage)
    TextView tvPersonalAdvantage;
    @BindView(R.id.rl_education)
    RecyclerView rlEducation;
    @BindView(R.id.rl_title)
    FrameLayout rlTitle;
    @BindView(R.id.pre_back)
    ImageView preBack;

    /**
     * Created once in inisttring and refreshed with notifyDataSetChanged whenever the matching
     * list below changes; onRefresh and onActivityResult rely on them being set, so initViews must
     * have run first.
     */
    private MultiItemTypeAdapter<MyUserInfoEntity.PowerBean> adapterability;
    /**
     * Overwritten on every bind of a work row, so after binding it refers only to the tag adapter
     * of the row bound last.
     */
    private MultiItemTypeAdapter<MyUserInfoEntity.JobsBean.TagsBean> lableAdapter;
    private MultiItemTypeAdapter<MyUserInfoEntity.JobsBean> adapterwork;
    private MultiItemTypeAdapter<MyUserInfoEntity.EducationBean> adaptereducation;
    /**
     * Backing lists handed to the adapters at construction; they are edited in place (clear, add,
     * remove) rather than replaced, so the adapters keep seeing the current contents.
     */
    private List<MyUserInfoEntity.PowerBean> listability = new ArrayList<>();
    private List<MyUserInfoEntity.JobsBean> listwork = new ArrayList<>();
    private List<MyUserInfoEntity.EducationBean> listeducation = new ArrayList<>();
    /**
     * Stays null until the first non-null reply in onRefresh; each click handler checks it before
     * opening an editor, and onActivityResult writes edits back into it.
     */
    private MyUserInfoEntity myUserInfoEntitys;
    /**
     * Scroll distance in pixels over which the title and back icon fade, recomputed on every
     * offset change as app bar height minus status bar height.
     */
    private int limitedY;
    /**
     * Records that the status bar has been switched to dark font during this scroll, so init() is
     * not called again on every partial offset; it is cleared only when the bar returns fully
     * expanded.
     */
    private boolean hasbar = false;
    @Override
    public int getContentViewId() {
        return R.layout.activity_personal_home_page;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    public void onRefresh() {
        // bindLifeCycle ties the request to the activity lifecycle so that the callbacks below run
        // only while the screen is alive.
        NetService.getInstance().userinfo().compose(this.<MyUserInfoEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<MyUserInfoEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // Three distinct codes are passed to loadingComplete: 3 on a request
                        // error, 0 on a usable reply and 1 when the reply body is null.
                        loadingComplete(3);
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNext(MyUserInfoEntity myUserInfoEntity) {
                        if (myUserInfoEntity != null) {
                            myUserInfoEntitys = myUserInfoEntity;
                            loadingComplete(0);
                            if (myUserInfoEntity.getBasic() != null){
                                // A stored header name means a local avatar file exists under
                                // FileUtils.getApkPath(); it is preferred over the server photo
                                // URL.
                                if (!TextUtils.isEmpty(DataSharedPreferences.getUserHeader())){
                                    GlideUtils.loadAvatarImage(PersonalHomePageActivity.this, new File(FileUtils.getApkPath() + DataSharedPreferences.getUserHeader()), civStudentImg);
                                }else {
                                    GlideUtils.loadAvatarImage(PersonalHomePageActivity.this, myUserInfoEntity.getBasic().getPhoto(), civStudentImg);
                                }
                                // The sex icon is selected for any value other than 1; for
                                // example, sex 2 gives selected true and sex 1 gives false.
                                ivStudentSex.setSelected(myUserInfoEntity.getBasic().getSex() == 1 ? false : true);
                                tvNameTitle.setText(myUserInfoEntity.getBasic().getFullname());
                                tvName.setText(myUserInfoEntity.getBasic().getFullname());
                                tvPersonalAdvantage.setText(myUserInfoEntity.getBasic().getAdvantage());
                            }
                            // The job title view is hidden when the position name is empty, so the
                            // layout closes up instead of showing a blank line.
                            if (myUserInfoEntity.getCompany() != null){
                                if (TextUtils.isEmpty(myUserInfoEntity.getCompany().getPosition_name())){
                                    tvJob.setVisibility(View.GONE);
                                }else {
                                    tvJob.setVisibility(View.VISIBLE);
                                    tvJob.setText(myUserInfoEntity.getCompany().getPosition_name());
                                }
                                tvCompanyName.setText(myUserInfoEntity.getCompany().getCompany_name());
                                // Joins industry, experience and location with the full-width bar
                                // 丨; setshowdata builds the same string after an edit.
                                tvExperience.setText(myUserInfoEntity.getCompany().getIndustry_name()+"丨"+myUserInfoEntity.getCompany().getExperience_name()+"丨"+myUserInfoEntity.getCompany().getAddress_name());
                            }
                            // Each list is replaced only when the reply holds at least one item; a
                            // null or empty list from the server leaves the previous contents on
                            // screen.
                            if (myUserInfoEntity.getPower() != null && myUserInfoEntity.getPower().size() != 0){
                                listability.clear();
                                listability.addAll(myUserInfoEntity.getPower());
                                adapterability.notifyDataSetChanged();
                            }
                            if (myUserInfoEntity.getJobs() != null && myUserInfoEntity.getJobs().size() != 0){
                                listwork.clear();
                                listwork.addAll(myUserInfoEntity.getJobs());
                                adapterwork.notifyDataSetChanged();
                            }
                            if (myUserInfoEntity.getEducation() != null && myUserInfoEntity.getEducation().size() != 0){
                                listeducation.clear();
                                listeducation.addAll(myUserInfoEntity.getEducation());
                                adaptereducation.notifyDataSetChanged();
                            }
                        }else {
                            loadingComplete(1);
                        }
                    }
                });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Adds top padding to the title bar for the status bar height, since ImmersionBar draws
        // the content under a transparent status bar.
        StatusBarUtil.setHeadViewPadding(this, rlTitle);
        setSupportActionBar(toolBar);
        toolBar.setNavigationIcon(null);
        // Kept in a local variable and captured by the offset listener, which re-inits it with
        // dark or light font as the bar scrolls.
        ImmersionBar statusbar = ImmersionBar.with(this);
        statusbar.statusBarDarkFont(false).init();
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
                // collapses, so its absolute value is the distance scrolled.
                limitedY = appBarLayout.getHeight() - StatusBarUtil.getStatusBarHeight(PersonalHomePageActivity.this);
                // Pull-to-refresh is enabled only in the fully expanded state, so a downward drag
                // on a collapsed bar expands it instead of refreshing.
                if (verticalOffset == 0){
                    mLayoutRefresh.setEnabled(true);
                    hasbar = false;
                    statusbar.statusBarDarkFont(false).init();
                    //未滑动
                    tvNameTitle.setTextColor(Color.argb(0, 0, 255, 0));
                    preBack.setImageDrawable(ChangeAlphaUtil.getBackDrawable(PersonalHomePageActivity.this,Color.argb(255, 255, 255, 255),R.mipmap.back_b));
                }else if (Math.abs(verticalOffset) < limitedY) {  //部分滑动
                    mLayoutRefresh.setEnabled(false);
                    if (!hasbar){
                        statusbar.statusBarDarkFont(true).init();
                        hasbar = true;
                    }
                    // factor runs from 1 at the top to 0 at limitedY; with limitedY 400 and offset
                    // -100, factor is 300/400 = 0.75, so the title alpha is (int) 63.75 = 63.
                    float factor = (limitedY - Math.abs(verticalOffset)) / (float) limitedY;
                    tvNameTitle.setTextColor(Color.argb((int) (255 - 255 * factor), 0, 0, 0));
                    // Gray level of the back icon: 51 + 204 * 0.75 = 204 in the example above,
                    // reaching 255 (white) at the top and 51 at full travel.
                    int dr = (int) (51 + 204 * factor);
                    int icor = Color.argb(255, dr, dr, dr);
                    preBack.setImageDrawable(ChangeAlphaUtil.getBackDrawable(PersonalHomePageActivity.this,icor, R.mipmap.back_b));
                }else {
                    // Past limitedY the icon stays at gray 51, the end value of the fade; the
                    // status bar font and refresh state are left as the partial branch set them.
                    preBack.setImageDrawable(ChangeAlphaUtil.getBackDrawable(PersonalHomePageActivity.this,Color.argb(255, 51, 51, 51), R.mipmap.back_b));
                }

                // The half range is integer division. With a total scroll range of 500 the divisor
                // is 250, so an offset of -100 gives y = 0.4, and an offset of -300 gives y = 1.2,
                // which is capped at full opacity below.
                float y = Math.abs(verticalOffset * 1.0f) / (appBarLayout.getTotalScrollRange() / 2);
                if (y <= 1) {//随着滑动距离改变透明度
                    toolBar.setBackgroundColor(ChangeAlphaUtil.changeAlpha(getResources().getColor(R.color.white_normal), y));
                } else {//完全显示
                    toolBar.setBackgroundColor(ChangeAlphaUtil.changeAlpha(getResources().getColor(R.color.white_normal), 1));
                }
            }
        });
        inisttring();
    }

    private void inisttring() {
        // A wrapping flexbox row lays out the ability tags left to right and starts a new line
        // when a row is full.
        FlexboxLayoutManager fLayoutManager = new FlexboxLayoutManager(this);
        //设置主轴排列方式
        fLayoutManager.setFlexWrap(FlexWrap.WRAP);
        fLayoutManager.setFlexDirection(FlexDirection.ROW);
        fLayoutManager.setAlignItems(AlignItems.STRETCH);
        fLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rlAbility.setLayoutManager(fLayoutManager);
        adapterability = getAdapterability();
        rlAbility.setAdapter(adapterability);
        // Nested scrolling is turned off on each list so that drags are handled by the outer
        // scrolling layout together with the app bar.
        rlAbility.setNestedScrollingEnabled(false);

        LinearLayoutManager wlinearLayoutManager = new LinearLayoutManager(this);
        wlinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlWork.setLayoutManager(wlinearLayoutManager);
        adapterwork = getAdapterwork();
        rlWork.setAdapter(adapterwork);
        rlWork.setNestedScrollingEnabled(false);
        adapterwork.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                MyUserInfoEntity.JobsBean jobsBean = (MyUserInfoEntity.JobsBean) o;
                Bundle bundle = new Bundle();
                // value_1 = 1 opens the editor on an existing item, whereas the add button in
                // onViewClicked sends 0; value_3 is the position that the editor sends back under
                // value_2 on save or under value_1 on removal.
                bundle.putInt("value_1", 1);
                bundle.putSerializable("value_2", jobsBean);
                bundle.putInt("value_3", position);
                bundle.putInt("value_4", listwork.size());
                // Request 4004 is handled in onActivityResult by replacing or removing the item at
                // the returned position.
                startActivityForResult(AddEditWorkExperienceActivity.class,4004,bundle);
            }
        });

        LinearLayoutManager elinearLayoutManager = new LinearLayoutManager(this);
        elinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlEducation.setLayoutManager(elinearLayoutManager);
        adaptereducation = getAdaptereducation();
        rlEducation.setAdapter(adaptereducation);
        rlEducation.setNestedScrollingEnabled(false);
        adaptereducation.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                MyUserInfoEntity.EducationBean educationBean = (MyUserInfoEntity.EducationBean) o;
                Bundle bundle = new Bundle();
                bundle.putInt("value_1", 1);
                bundle.putSerializable("value_2",educationBean);
                bundle.putInt("value_3",position);
                // Request 4006 mirrors 4004 for education, but without the list size.
                startActivityForResult(AddEditEducationExperienceActivity.class,4006,bundle);
            }
        });
    }

    protected MultiItemTypeAdapter<MyUserInfoEntity.PowerBean> getAdapterability() {
        return new BaseAdapter<MyUserInfoEntity.PowerBean>(this, R.layout.tag_choose_item3, listability) {
            @Override
            protected void convert(CommonHolder holder, final MyUserInfoEntity.PowerBean data, int position) {
                holder.setText(R.id.tv_lable, data.getName());
            }
        };
    }

    protected MultiItemTypeAdapter<MyUserInfoEntity.JobsBean> getAdapterwork() {
        return new BaseAdapter<MyUserInfoEntity.JobsBean>(this, R.layout.work_item, listwork) {
            @Override
            protected void convert(CommonHolder holder, final MyUserInfoEntity.JobsBean data, int position) {
                // The divider line is hidden on the last row only.
                if (listwork.size() - 1 == position) {
                    holder.setVisible(R.id.line, false);
                } else {
                    holder.setVisible(R.id.line, true);
                }
                holder.setText(R.id.tv_name, data.getPosition_name());
                holder.setText(R.id.tv_professional, data.getCompany_name()+" · "+data.getIndustry_name());
                holder.setText(R.id.tv_start_end, data.getTime_start() + " - " + data.getTime_end());

                RecyclerView itemsrl = (RecyclerView) holder.getView(R.id.rl_work_lable);

                // A fresh horizontal layout manager and tag adapter are made on every bind,
                // because a recycled row view may still hold another job's tags.
                LinearLayoutManager itemlinearLayoutManager = new LinearLayoutManager(PersonalHomePageActivity.this);
                itemlinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                itemsrl.setLayoutManager(itemlinearLayoutManager);
                lableAdapter = getChildAdapter();
                // The child adapter starts with an empty list, so a job with null or no tags
                // simply shows no tag row items.
                if (data.getTags() != null && data.getTags().size() != 0){
                    lableAdapter.setmItems(data.getTags());
                }
                itemsrl.setAdapter(lableAdapter);
                lableAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder tagHolder, Object o, int position) {
                        // a tag click acts as a click on the whole work item
                        holder.getConvertView().performClick();
                    }
                });
            }
        };
    }

    private MultiItemTypeAdapter<MyUserInfoEntity.JobsBean.TagsBean> getChildAdapter() {
        return new BaseAdapter<MyUserInfoEntity.JobsBean.TagsBean>(this, R.layout.item_lable_work, new ArrayList<MyUserInfoEntity.JobsBean.TagsBean>()) {

            @Override
            protected void convert(CommonHolder holder, final MyUserInfoEntity.JobsBean.TagsBean data, int position) {
                holder.setText(R.id.tv_recommend_teaching_tabl,data.getName());
            }
        };
    }

    protected MultiItemTypeAdapter<MyUserInfoEntity.EducationBean> getAdaptereducation() {
        return new BaseAdapter<MyUserInfoEntity.EducationBean>(this, R.layout.education_item, listeducation) {
            @Override
            protected void convert(CommonHolder holder, final MyUserInfoEntity.EducationBean data, int position) {
                if (listeducation.size() - 1 == position) {
                    holder.setVisible(R.id.line, false);
                } else {
                    holder.setVisible(R.id.line, true);
                }
                holder.setText(R.id.tv_name, data.getSchool_name());
                holder.setText(R.id.tv_professional, data.getProfessional_name() + " · " + data.getDegree_name());
                holder.setText(R.id.tv_start_end, data.getTime_start() + " - " + data.getTime_end());

            }
        };
    }

    @OnClick({R.id.iv_personal_advantage, R.id.iv_skills_lable, R.id.iv_work_experience, R.id.iv_education_experience,R.id.pre_right_text,R.id.tv_deitinfo})
    public void onViewClicked(View view) {
        // beFastClick drops a click that comes too soon after the previous one, which keeps an
        // editor from being opened twice.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_personal_advantage:
                // Every action here needs the profile loaded by onRefresh; without it a toast is
                // shown and nothing opens.
                if (myUserInfoEntitys == null){
                    showToast("未获取到详细信息");
                    return;
                }
                Bundle bundle = new Bundle();
                // Passes the current advantage text for editing along with the section title; a
                // reply with result code 4003 comes back to request 4001.
                bundle.putString("value_1", CommonUtil.getEditText(tvPersonalAdvantage));
                bundle.putString("value_3",getString(R.string.advantage));
                bundle.putInt("value_4",100);
                startActivityForResult(TutoringDetailsActivity.class, 4001, bundle);
                break;
            case R.id.iv_skills_lable:
                if (myUserInfoEntitys == null){
                    showToast("未获取到详细信息");
                    return;
                }
                Bundle bundle1 = new Bundle();
                // The current ability list is passed as the preselection; the reply, also with
                // result code 4003, carries ids and names joined by "/".
                bundle1.putSerializable("value_1", (Serializable) listability);
                startActivityForResult(PersonalAdvantageActivity.class,4002,bundle1);
                break;
            case R.id.iv_work_experience:
                if (myUserInfoEntitys == null){
                    showToast("未获取到详细信息");
                    return;
                }
                Bundle bundle1_1 = new Bundle();
                // value_1 = 0 opens the work editor for a new item; a saved item comes back to
                // request 4003 and is appended.
                bundle1_1.putInt("value_1", 0);
                startActivityForResult(AddEditWorkExperienceActivity.class,4003,bundle1_1);
                break;
            case R.id.iv_education_experience:
                if (myUserInfoEntitys == null){
                    showToast("未获取到详细信息");
                    return;
                }
                Bundle bundle1_2 = new Bundle();
                bundle1_2.putInt("value_1", 0);
                startActivityForResult(AddEditEducationExperienceActivity.class,4005,bundle1_2);
                break;
            case R.id.pre_right_text:
                if (myUserInfoEntitys == null){
                    showToast("未获取到详细信息");
                    return;
                }
                Bundle bundle2_1 = new Bundle();
                // The preview screen gets the whole cached entity, including edits already applied
                // in onActivityResult.
                bundle2_1.putSerializable("value_1", myUserInfoEntitys);
                startActivity(PreviewPersonalHomePageActivity.class,bundle2_1);
                break;
            case R.id.tv_deitinfo:
                if (myUserInfoEntitys == null){
                    showToast("未获取到详细信息");
                    return;
                }
                Bundle bundle3_1 = new Bundle();
                // Basic and company data are passed separately; the edited pair returns under the
                // same keys to request 4007.
                bundle3_1.putSerializable("value_1", myUserInfoEntitys.getBasic());
                bundle3_1.putSerializable("value_2", myUserInfoEntitys.getCompany());
                startActivityForResult(EditInformationActivity.class,4007,bundle3_1);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 4001:
                // Shows the returned text first, then saves it: saveuseradvantagemodify reads the
                // text back from tvPersonalAdvantage.
                if (resultCode == 4003 && data != null){
                    tvPersonalAdvantage.setText(data.getStringExtra("value_1"));
                    saveuseradvantagemodify();
                }
                break;
            case 4002:
                if (resultCode == 4003 && data != null){
                    String idstr = data.getStringExtra("value_1");
                    String namestr = data.getStringExtra("value_2");

                    // Rebuilds the ability list from the returned ids. For example, "a/b/c" gives
                    // three PowerBeans; the server is then sent the name string, not the ids.
                    String[] ids = idstr.split("/");
                    listability.clear();
                    for (String id : ids){
                        listability.add(new MyUserInfoEntity.PowerBean(id));
                    }
                    // The entity is given the activity's own list, so later edits to listability
                    // also show up in the cached entity.
                    myUserInfoEntitys.setPower(listability);
                    adapterability.notifyDataSetChanged();
                    userpowermodify(namestr);
                }
                break;
            case 4003:
                if (resultCode == 4001 && data != null){
                    MyUserInfoEntity.JobsBean jobsBean = (MyUserInfoEntity.JobsBean)data.getSerializableExtra("value_1");
                    listwork.add(jobsBean);
                    adapterwork.notifyDataSetChanged();
                }
                // Runs whatever the result code is; it only points the entity at the same list,
                // and the entity is non-null because the add button checks it before opening the
                // editor.
                myUserInfoEntitys.setJobs(listwork);
                break;
            case 4004:
                if (resultCode == 4001 && data != null){
                    MyUserInfoEntity.JobsBean jobsBean = (MyUserInfoEntity.JobsBean)data.getSerializableExtra("value_1");
                    int position = data.getIntExtra("value_2",0);
                    // Replacement is done as remove then insert at the same index, so the list
                    // size is unchanged; for example, position 2 in a list of 4 stays at index 2
                    // and the list keeps 4 items.
                    listwork.remove(position);
                    listwork.add(position,jobsBean);
                    adapterwork.notifyDataSetChanged();
                }else if (resultCode == 4002 && data != null){
                    // On removal the editor returns the position under value_1, not value_2 as on
                    // save.
                    int position = data.getIntExtra("value_1",0);
                    listwork.remove(position);
                    adapterwork.notifyDataSetChanged();
                }
                myUserInfoEntitys.setJobs(listwork);
                break;
            case 4005:
                if (resultCode == 4001 && data != null){
                    MyUserInfoEntity.EducationBean educationBean = (MyUserInfoEntity.EducationBean)data.getSerializableExtra("value_1");
                    listeducation.add(educationBean);
                    adaptereducation.notifyDataSetChanged();
                }
                // Education adds follow the same pattern as work adds: append on result 4001, then
                // point the entity at the list.
                myUserInfoEntitys.setEducation(listeducation);
                break;
            case 4006:
                if (resultCode == 4001 && data != null){
                    MyUserInfoEntity.EducationBean educationBean = (MyUserInfoEntity.EducationBean)data.getSerializableExtra("value_1");
                    int position = data.getIntExtra("value_2",0);
                    listeducation.remove(position);
                    listeducation.add(position,educationBean);
                    adaptereducation.notifyDataSetChanged();
                }else if (resultCode == 4002 && data != null){
                    int position = data.getIntExtra("value_1",0);
                    listeducation.remove(position);
                    adaptereducation.notifyDataSetChanged();
                }
                myUserInfoEntitys.setEducation(listeducation);
                break;
            case 4007:
                if (resultCode == 4001 && data != null){
                    MyUserInfoEntity.BasicBean basicBean = (MyUserInfoEntity.BasicBean)data.getSerializableExtra("value_1");
                    MyUserInfoEntity.CompanyBean companyBean = (MyUserInfoEntity.CompanyBean)data.getSerializableExtra("value_2");

                    // The cached entity takes the edited beans before the views are redrawn, so
                    // the preview and later edits see the new values.
                    myUserInfoEntitys.setBasic(basicBean);
                    myUserInfoEntitys.setCompany(companyBean);

                    setshowdata(basicBean,companyBean);
                    // Only a local header file is reloaded here; without one the avatar stays as
                    // it was, because no server photo is reloaded.
                    if (!TextUtils.isEmpty(DataSharedPreferences.getUserHeader())){
                        GlideUtils.loadImage(this, new File(FileUtils.getApkPath() + DataSharedPreferences.getUserHeader()), true,civStudentImg);
                    }
                }
                break;
        }
    }

    /**
     * Redraws the header from edited beans, each one skipped when null; unlike onRefresh it leaves
     * the job title and advantage text alone.
     */
    private void setshowdata(MyUserInfoEntity.BasicBean basicBean, MyUserInfoEntity.CompanyBean companyBean) {
        if (basicBean != null){
            ivStudentSex.setSelected(basicBean.getSex() == 1 ? false : true);
            tvNameTitle.setText(basicBean.getFullname());
            tvName.setText(basicBean.getFullname());
        }
        if (companyBean != null){
            tvCompanyName.setText(companyBean.getCompany_name());
            tvExperience.setText(companyBean.getIndustry_name()+"丨"+companyBean.getExperience_name()+"丨"+companyBean.getAddress_name());
            // The experience segment shown first is the one from companyBean;
            // getuserresumeprogress then asks the server for it and, on success, rewrites the line
            // with the server's value.
            getuserresumeprogress(companyBean.getIndustry_name(), companyBean.getAddress_name());
        }
    }

    /**
     * The power list is already updated locally before this call. The result is ignored; a failed
     * save is told with a toast.
     */
    private void userpowermodify(String namestr) {
        NetService.getInstance().userpowermodify(namestr)
                .compose(this.<String>bindLifeCycle())
                .subscribe(new CustomApiCallback<String>() {
                    @Override
                    public void onNext(String result) {}
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                    }});
    }
    /**
     * 保存个人优势
     */
    private void saveuseradvantagemodify() {
        // The reply is ignored. The text shown stays as edited; a failed save is told with a toast.
        NetService.getInstance().useradvantagemodify(myUserInfoEntitys.getBasic().getObject_id(),CommonUtil.getEditText(tvPersonalAdvantage))
                .compose(this.<String>bindLifeCycle())
                .subscribe(new CustomApiCallback<String>() {
                    @Override
                    public void onNext(String result) {}
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                    }});
    }

    /**
     * 获取简要信息并刷新工作经验显示
     */
    private void getuserresumeprogress(String industry_name, String address_name) {
        // The request carries no arguments; industry and address come from the caller, and only
        // the experience value is taken from the reply.
        NetService.getInstance().userinfosimple()
                .compose(this.<InfoSimpleEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<InfoSimpleEntity>() {
                    @Override
                    public void onNext(InfoSimpleEntity result) {
                        // Keeps the same 丨-joined layout as onRefresh and setshowdata, with the
                        // middle segment replaced by the server's experience text.
                        tvExperience.setText(industry_name+"丨"+result.getExperience()+"丨"+address_name);
                    }
                    // Errors are ignored without a toast, so the line keeps the text that
                    // setshowdata wrote.
                    @Override
                    protected void onResultError(ApiException ex) {}});
    }
}
