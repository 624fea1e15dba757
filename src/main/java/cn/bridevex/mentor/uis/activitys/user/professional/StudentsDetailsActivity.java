/*
 * Loads and shows one student's profile, and lets the viewer share it, collect it or send an
 * internship invitation. getTitleText reads the two intent extras, and onRefresh fetches the
 * detail, fills the header and hands skills, education and projects to three RecyclerView
 * adapters. Those adapters are built in initViews over list fields that are only ever cleared and
 * refilled, so a refresh just mutates the lists and notifies. An AppBarLayout offset listener
 * fades the title, icons and toolbar background as the header collapses, and allows
 * pull-to-refresh only when fully expanded. Each click runs its own NetService request bound to
 * the activity lifecycle.
 */
package cn.bridevex.mentor.uis.activitys.user.professional;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.jpush.im.android.api.ContactManager;
import cn.jpush.im.api.BasicCallback;
import cn.bridevex.mentor.R;
import cn.bridevex.mentor.entitys.ShareLinkEntity;
import cn.bridevex.mentor.entitys.StudentsDetailsEntity;
import cn.bridevex.mentor.nets.CustomApiCallback;
import cn.bridevex.mentor.nets.NetService;
import cn.bridevex.mentor.utils.ChangeAlphaUtil;
import cn.bridevex.mentor.utils.StatusBarUtil;
import cn.bridevex.mentor.widgets.CircleImageView;
import cn.sharesdk.framework.Platform;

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
import com.product.library.social.ShareDialog;
import com.product.library.social.ShareEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen state lives in the bound views plus the id, list and scroll fields below, and every
 * network result is applied on the same views the click handlers later read back.
 */
public class StudentsDetailsActivity extends BaseStateRefreshingActivity {

    @BindView(R.id.pre_back)
    ImageView preBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.appbar)
    AppBarLayout appBar;
    @BindView(R.id.rl_title)
    FrameLayout rlTitle;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.civ_student_img)
    CircleImageView civStudentImg;
    @BindView(R.id.iv_student_sex)
    ImageView ivStudentSex;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_student_professional)
    TextView tvStudentProfessional;
    @BindView(R.id.tv_student_school_nname)
    TextView tvStudentSchoolNname;
    @BindView(R.id.tv_student_address)
    TextView tvStudentAddress;
    @BindView(R.id.rl_ability)
    RecyclerView rlAbility;
    @BindView(R.id.tv_student_advantage)
    TextView tvStudentAdvantage;
    @BindView(R.id.tv_student_position_name)
    TextView tvStudentPositionName;
    @BindView(R.id.tv_student_salary)
    TextView tvStudentSalary;
    @BindView(R.id.tv_student_region)
    TextView tvStudentRegion;
    @BindView(R.id.tv_student_time)
    TextView tvStudentTime;
    @BindView(R.id.rl_education)
    RecyclerView rlEducation;
    @BindView(R.id.rl_work)
    RecyclerView rlWork;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_name_title)
    TextView tvNameTitle;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_internship)
    TextView tvInternship;
    @BindView(R.id.ll_intention)
    LinearLayout llIntention;

    @Override
    public int getContentViewId() {
        return R.layout.activity_students_details;
    }

    /**
     * Each adapter wraps the matching list field rather than a copy. The lists are never
     * reassigned, so onRefresh can clear, refill and notify them in place.
     */
    private MultiItemTypeAdapter<String> adapterability;
    private MultiItemTypeAdapter<StudentsDetailsEntity.EducationBean> adaptereducation;
    private MultiItemTypeAdapter<StudentsDetailsEntity.ProjectBean> adapterwork;

    /**
     * objectId comes from extra "value_1" and intentionId from "value_2", both read in
     * getTitleText. intentionId may be null or empty, which hides the intention section.
     */
    private String objectId, intentionId;
    private List<String> listability = new ArrayList();
    private List<StudentsDetailsEntity.EducationBean> listeducation = new ArrayList<StudentsDetailsEntity.EducationBean>();
    private List<StudentsDetailsEntity.ProjectBean> listwork = new ArrayList<StudentsDetailsEntity.ProjectBean>();

    /**
     * Recomputed on every offset callback as app bar height minus status bar height. Offsets whose
     * magnitude reaches it count as fully collapsed for the icon colours.
     */
    private int limitedY;//最大偏移值
    /**
     * Tracks whether the dark status bar font is applied, so ImmersionBar is re-initialised once
     * on entering the partly collapsed range, not on every offset callback.
     */
    private boolean hasbar = false;

    /**
     * Besides supplying an empty title, this reads the ids and toggles the intention section. So
     * llIntention must already be bound when it runs. The visible title is tvNameTitle, filled
     * from the fetched entity instead.
     */
    @Override
    protected String getTitleText() {
        objectId = getIntent().getStringExtra("value_1");
        intentionId = getIntent().getStringExtra("value_2");
        if (TextUtils.isEmpty(intentionId)) {
            llIntention.setVisibility(View.GONE);
        } else {
            llIntention.setVisibility(View.VISIBLE);
        }
        return "";
    }

    @Override
    public void onRefresh() {
        // isEmpty covers both null and "", so the request always gets a non-null intention id,
        // with "" meaning none.
        NetService.getInstance().recruitpositiondetail(objectId, TextUtils.isEmpty(intentionId) ? "" : intentionId)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<StudentsDetailsEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // The three outcomes pass different codes to loadingComplete: 3 on a
                        // request error, 0 when data arrives and 1 for a null entity.
                        loadingComplete(3);
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNext(StudentsDetailsEntity entity) {
                        if (entity != null) {

                            // The bottom action bar is made visible only once a non-null result
                            // arrives.
                            rlBottom.setVisibility(View.VISIBLE);
                            loadingComplete(0);
                            //赋值
                            // 学生昵称
                            tvNameTitle.setText(entity.getName());
                            // The school line below joins school, degree and grade with 丨,
                            // dropping an empty school or grade together with its separator.
                            // School A, degree B and an empty grade give A丨B. The address line
                            // likewise yields X丨20岁, or just 20岁 without an address.
                            tvName.setText(entity.getName());
                            // 专业技能
                            tvStudentProfessional.setText(entity.getProfessional());
                            // 学校   学历等级
                            tvStudentSchoolNname.setText(String.format("%s%s%s",
                                    TextUtils.isEmpty(entity.getSchool_name()) ? "" : entity.getSchool_name() + "丨",
                                    entity.getDegree_name(), TextUtils.isEmpty(entity.getGrade()) ? "" : "丨" + entity.getGrade()));
                            // 学生城市   年龄
                            tvStudentAddress
                                    .setText(String.format("%s%s岁", !TextUtils.isEmpty(entity.getAddress()) ? entity.getAddress() + "丨" : "", entity.getAge()));
// 学生特长
                            if (null != entity.getSkills() && entity.getSkills().size() != 0) {
                                // Lists are replaced only when the new data is non-empty. A null
                                // or empty skills list leaves the items from an earlier refresh on
                                // screen, and the same holds for education and projects below.
                                listability.clear();
                                listability.addAll(entity.getSkills());
                                adapterability.notifyDataSetChanged();
                            }

                            // 学生头像
                            GlideUtils.loadImage(StudentsDetailsActivity.this, entity.getPhoto(), true, civStudentImg);

                            // 学生性别
                            ivStudentSex.setSelected((entity.getSex() == 1 ? false : true));

                            // 学生优势
                            tvStudentAdvantage.setText(String.format("“%s”", entity.getAdvantage()));

                            // 意向岗位名称
                            if (null != entity.getIntention()) {
                                // The intention fields are written only when an intention object
                                // is present. Otherwise whatever text the views already held
                                // stays.
                                tvStudentPositionName.setText(entity.getIntention().getPosition_name());

                                // 意向岗位薪资
                                tvStudentSalary.setText(entity.getIntention().getSalary());

                                // 意向岗位地区
                                tvStudentRegion.setText(entity.getIntention().getRegion());

                                // 意向岗位时间
                                tvStudentTime.setText(entity.getIntention().getTime());
                            }
                            // 教育经历
                            if (null != entity.getEducation() && entity.getEducation().size() != 0) {
                                // Same rule as skills: an empty result keeps the previous
                                // education rows.
                                listeducation.clear();
                                listeducation.addAll(entity.getEducation());
                                adaptereducation.notifyDataSetChanged();
                            }
                            // 工作经历
                            if (null != entity.getProject() && entity.getProject().size() != 0) {
                                // Same rule for project rows.
                                listwork.clear();
                                listwork.addAll(entity.getProject());
                                adapterwork.notifyDataSetChanged();
                            }
                            //是否收藏
                            tvCollection.setSelected(entity.getHas_collection());
                            //是否已经邀请
                            tvInternship.setText(entity.getHas_invitation() ? "已邀请" : "邀请实习");
                            // An already invited student gets a disabled button, matching the
                            // state invitation() sets after a successful request.
                            tvInternship.setEnabled(!entity.getHas_invitation());
                        } else {
                            // A null entity leaves every view untouched, so the bottom bar stays
                            // in whatever state it had.
                            loadingComplete(1);
                        }
                    }
                });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The base class setup runs first, before the toolbar, status bar and scroll listener are
        // configured.
        super.initViews(savedInstanceState);
        StatusBarUtil.setHeadViewPadding(this, rlTitle);
        setSupportActionBar(toolBar);
        toolBar.setNavigationIcon(null);
        // The same ImmersionBar instance is captured by the offset listener and re-initialised
        // there to switch the font colour back and forth.
        ImmersionBar statusbar = ImmersionBar.with(this);
        statusbar.statusBarDarkFont(false).init();
        // verticalOffset is 0 when expanded and grows negative as the header collapses. The three
        // branches handle expanded, partly collapsed and past limitedY, and the toolbar background
        // is updated after them in every case.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // With an app bar 600 px tall and a 50 px status bar, limitedY is 550.
                limitedY = appBarLayout.getHeight() - StatusBarUtil.getStatusBarHeight(StudentsDetailsActivity.this);
                // Pull-to-refresh is enabled only here. The other branches either disable it or
                // leave it as last set.
                if (0 == verticalOffset) {
                    //展开刷新
                    mLayoutRefresh.setEnabled(true);//SwipeRefreshLayout开启刷新
                    // Clearing hasbar lets the next collapse apply the dark font again.
                    hasbar = false;
                    statusbar.statusBarDarkFont(false).init();
                    preBack.setImageDrawable(ChangeAlphaUtil.getBackDrawable(StudentsDetailsActivity.this, Color.WHITE, R.mipmap.back_b));
                    // Alpha 0 makes the title fully invisible while expanded; the green channel
                    // has no visible effect.
                    tvNameTitle.setTextColor(Color.argb(0, 0, 255, 0));
                    ivShare.setImageDrawable(ChangeAlphaUtil.getBackDrawable(StudentsDetailsActivity.this, Color.WHITE, R.mipmap.share));
                } else if (Math.abs(verticalOffset) < limitedY) {
                    mLayoutRefresh.setEnabled(false);//SwipeRefreshLayout关闭刷新
                    if (!hasbar) {
                        statusbar.statusBarDarkFont(true).init();
                        hasbar = true;
                    }
                    // alpha runs from 1 when expanded to 0 at limitedY. With limitedY 400 and
                    // offset -100, alpha is 0.75, so the title alpha is (int) 63.75 = 63 and the
                    // icon grey is 51 + 153 = 204.
                    float alpha = 1.0f * (limitedY - Math.abs(verticalOffset)) / limitedY;
                    int color = Color.argb((int) (255 - (255 * alpha)), 0, 0, 0);
                    tvNameTitle.setTextColor(color);
                    int i = (int) (51 + (204 * alpha));
                    color = Color.argb(255, i, i, i);
                    preBack.setImageDrawable(ChangeAlphaUtil.getBackDrawable(StudentsDetailsActivity.this, color, R.mipmap.back_b));
                    ivShare.setImageDrawable(ChangeAlphaUtil.getBackDrawable(StudentsDetailsActivity.this, color, R.mipmap.share));
                } else {
                    // Past limitedY the icons are pinned to 0xff333333, the same grey the formula
                    // reaches at alpha 0 (51 is 0x33), so the colour does not jump. The title
                    // colour, status bar font and refresh flag keep their last values in this
                    // branch.
                    preBack.setImageDrawable(ChangeAlphaUtil.getBackDrawable(StudentsDetailsActivity.this, 0xff333333, R.mipmap.back_b));
                    ivShare.setImageDrawable(ChangeAlphaUtil.getBackDrawable(StudentsDetailsActivity.this, 0xff333333, R.mipmap.share));
                }

                // Toolbar opacity reaches 1 halfway through the total scroll range. With range
                // 400, offset -100 gives 0.5 and anything beyond -200 clamps to 1. The halving is
                // integer division, so a range under 2 gives a zero divisor. The resulting
                // infinite or NaN alpha fails alpha <= 1 and falls to full opacity.
                float alpha = Math.abs(verticalOffset * 1.0f) / (appBarLayout.getTotalScrollRange() / 2);
                if (alpha <= 1) {
                    toolBar.setBackgroundColor(ChangeAlphaUtil.changeAlpha(getResources().getColor(R.color.white_normal), alpha));
                } else {
                    toolBar.setBackgroundColor(ChangeAlphaUtil.changeAlpha(getResources().getColor(R.color.white_normal), 1.0f));
                }
            }
        });
        // Adapters must exist before any refresh result calls notifyDataSetChanged on them.
        inisttring();

    }

    /**
     * 设置适配器
     */
    private void inisttring() {

        //特长
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        // Wrapping rows let skill tags flow onto as many lines as needed, left-aligned.
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rlAbility.setLayoutManager(flexboxLayoutManager);
        adapterability = getAdapterability();
        rlAbility.setAdapter(adapterability);
        // Nested scrolling is off for all three lists, so they move with the page instead of
        // scrolling on their own.
        rlAbility.setNestedScrollingEnabled(false);

        //工作经历
        LinearLayoutManager horizontalManagers = new LinearLayoutManager(this);
        // Vertical orientation gives one project per row.
        horizontalManagers.setOrientation(RecyclerView.VERTICAL);
        rlWork.setLayoutManager(horizontalManagers);
        adapterwork = getAdapterwork();
        rlWork.setAdapter(adapterwork);
        rlWork.setNestedScrollingEnabled(false);

        //教育经历
        LinearLayoutManager horizontalManagerd = new LinearLayoutManager(this);
        horizontalManagerd.setOrientation(RecyclerView.VERTICAL);
        rlEducation.setLayoutManager(horizontalManagerd);
        adaptereducation = getAdaptereducation();
        rlEducation.setAdapter(adaptereducation);
        rlEducation.setNestedScrollingEnabled(false);
    }

    /**
     * One item_lable tag per skill string, bound to listability.
     */
    protected MultiItemTypeAdapter<String> getAdapterability() {
        return new BaseAdapter<String>(this, R.layout.item_lable, listability) {

            @Override
            protected void convert(CommonHolder holder, String bean, int position) {
                holder.setText(R.id.tv_recommend_teaching_tabl, bean);
            }
        };
    }

    protected MultiItemTypeAdapter<StudentsDetailsEntity.EducationBean> getAdaptereducation() {
        // Education rows use education_item, the same layout the project adapter reuses.
        return new BaseAdapter<StudentsDetailsEntity.EducationBean>(this, R.layout.education_item, listeducation) {

            @Override
            protected void convert(CommonHolder holder, StudentsDetailsEntity.EducationBean bean, int position) {
                // Only the last row hides its divider. With three items, position 2 has no line.
                if (listeducation.size() - 1 == position) {
                    holder.setVisible(R.id.line, false);
                } else {
                    holder.setVisible(R.id.line, true);
                }
                // 去掉箭头 显示描述
                holder.setVisible(R.id.tv_details_content, true);
                holder.setVisibleFake(R.id.iv_go1, false);
                holder.setText(R.id.tv_name, bean.getSchool_name());
                // Professional Math and degree BSc show as Math · BSc. A null part appears as the
                // text null because of string concatenation.
                holder.setText(R.id.tv_professional, bean.getProfessional() + " · " + bean.getDegree());
                holder.setText(R.id.tv_start_end, bean.getTime_start() + " - " + bean.getTime_end());
                holder.setText(R.id.tv_details_content, bean.getDescription());
            }
        };
    }

    protected MultiItemTypeAdapter<StudentsDetailsEntity.ProjectBean> getAdapterwork() {
        // Project rows reuse the education layout: the project name fills tv_name and the type
        // name fills tv_professional.
        return new BaseAdapter<StudentsDetailsEntity.ProjectBean>(this, R.layout.education_item, listwork) {

            @Override
            protected void convert(CommonHolder holder, StudentsDetailsEntity.ProjectBean bean, int position) {
                // Same last-row divider rule as the education list.
                if (listwork.size() - 1 == position) {
                    holder.setVisible(R.id.line, false);
                } else {
                    holder.setVisible(R.id.line, true);
                }
                holder.setVisible(R.id.tv_details_content, true);
                holder.setVisibleFake(R.id.iv_go1, false);
                holder.setText(R.id.tv_name, bean.getName());
                holder.setText(R.id.tv_professional, bean.getType_name());
                holder.setText(R.id.tv_start_end, bean.getTime_start() + " - " + bean.getTime_end());
                holder.setText(R.id.tv_details_content, bean.getDescription());
            }
        };
    }

    /**
     * One handler serves the share icon, the collect button and the invite button, and dispatches
     * on the clicked view's id.
     */
    @OnClick({R.id.iv_share, R.id.tv_collection, R.id.tv_internship})
    public void onViewClicked(View view) {
        if (beFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_share:
                studentshare();
                break;
            case R.id.tv_collection:
                collection();
                break;
            case R.id.tv_internship:
                invitation();
                break;
        }
    }

    //分享
    private void studentshare() {
        // The progress dialog opened here is hidden on both the success and the error path.
        showProgressDialog(getString(R.string.wait));
        // Unlike onRefresh, intentionId is passed through as-is, so it may be null here.
        NetService.getInstance().othershare(objectId, 1, intentionId)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<ShareLinkEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNext(ShareLinkEntity entity) {
                        hideProgress();
                        // The server supplies the title, description, image and link. They are
                        // packed as a web page share.
                        Platform.ShareParams sp = new Platform.ShareParams();
                        sp.setTitle(entity.getTitle());
                        sp.setText(entity.getDescription());
                        sp.setImageUrl(entity.getImage());
                        sp.setUrl(entity.getLink());
                        sp.setShareType(Platform.SHARE_WEBPAGE);
                        // The provider returns the same params for WeChat and WeChat Moments and
                        // null from every other method.
                        new ShareDialog(StudentsDetailsActivity.this, new ShareDialog.ShareParamsProvider() {

                            @Override
                            public ShareEntity getShareEntity() {
                                return null;
                            }

                            @Override
                            public String getParamsMore() {
                                return null;
                            }

                            @Override
                            public Platform.ShareParams getParamsWeChat() {
                                return sp;
                            }

                            @Override
                            public Platform.ShareParams getParamsWeChatMoments() {
                                return sp;
                            }

                            @Override
                            public Platform.ShareParams getParamsWeChatImages() {
                                return null;
                            }


                            @Override
                            public Platform.ShareParams getParamsSina() {
                                return null;
                            }

                            @Override
                            public Platform.ShareParams getParamsQQ() {
                                return null;
                            }
                        }).show();
                    }
                });
    }

    //收藏
    public void collection() {
        // The selected state is flipped before the request is sent, so the button reacts at once.
        // A failure flips it back and says so.
        tvCollection.setSelected(!tvCollection.isSelected());
        // The request only toggles on the server. The local selected state set just above is
        // assumed correct unless the error path reverses it.
        NetService.getInstance().usercollection(objectId, intentionId)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<String>() {

                    // Nothing to do on success, since the view already shows the new state.
                    @Override
                    public void onNext(String content) {
                    }

                    @Override
                    protected void onResultError(ApiException ex) {
                        // A second flip restores the state from before the click.
                        tvCollection.setSelected(!tvCollection.isSelected());
                        showToast(ex.getDisplayMessage());
                    }
                });

    }

    //邀请实习
    private void invitation() {
        // No progress dialog is shown for this request. On error the button stays enabled, so the
        // user can try again.
        NetService.getInstance().recruitinvitationinternship(objectId)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<String>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNext(String notice) {
                        hideProgress();
                        showToast("邀请成功");
                        // Mirrors the invited state onRefresh shows, so the button reads the same
                        // after a reload.
                        tvInternship.setText("已邀请");
                        tvInternship.setEnabled(false);
                        ContactManager.sendInvitationRequest("test_user", "YOUR_JPUSH_APP_KEY", "hello", new BasicCallback() {
                            @Override
                            public void gotResult(int i, String s) {

                            }
                        });
                    }
                });
    }
}
