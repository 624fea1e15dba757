/*
 * Shows a read-only profile page for the MyUserInfoEntity passed in the intent and lets the user
 * share it. initViews wires a scroll listener on the app bar that fades the title and recolors the
 * toolbar icons as the header collapses. It then calls inisttring, which builds four lists whose
 * adapters are backed by this activity's list fields. Only after that does it call setview, which
 * fills the text views and copies the entity's lists into those fields before notifying the
 * adapters. The share icon fetches a share link from NetService and opens a ShareDialog with it.
 */
package cn.bridevex.mentor.uis.activitys.user;

import android.graphics.Color;
import android.graphics.Rect;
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

import butterknife.BindView;
import butterknife.OnClick;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.data.DataSharedPreferences;
import cn.bridevex.mentor.entitys.MyUserInfoEntity;
import cn.bridevex.mentor.entitys.ShareLinkEntity;
import cn.bridevex.mentor.nets.CustomApiCallback;
import cn.bridevex.mentor.nets.NetService;
import cn.bridevex.mentor.utils.ChangeAlphaUtil;
import cn.bridevex.mentor.utils.CommonUtil;
import cn.bridevex.mentor.utils.FileUtils;
import cn.bridevex.mentor.utils.ScreenUtils;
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
import com.leo.afbaselibrary.uis.activities.BaseHeaderActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.product.library.social.ShareDialog;
import com.product.library.social.ShareEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PreviewPersonalHomePageActivity extends BaseHeaderActivity {

    @BindView(R.id.rl_title)
    FrameLayout rlTitle;
    @BindView(R.id.toolbar)
    Toolbar toolBar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.pre_v_back)
    ImageView preBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_name_title)
    TextView tvNameTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.civ_student_img)
    CircleImageView civStudentImg;
    @BindView(R.id.iv_student_sex)
    ImageView ivStudentSex;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_experience)
    TextView tvExperience;
    @BindView(R.id.tv_personal_advantage)
    TextView tvPersonalAdvantage;
    @BindView(R.id.tv_tutoring_name)
    TextView tvTutoringName;
    @BindView(R.id.tv_tutoring_type)
    TextView tvTutoringType;
    @BindView(R.id.tv_tutoring_num)
    TextView tvTutoringNum;
    @BindView(R.id.rl_ability)
    RecyclerView rlAbility;
    @BindView(R.id.rl_work)
    RecyclerView rlWork;
    @BindView(R.id.rl_education)
    RecyclerView rlEducation;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;

    private MultiItemTypeAdapter<MyUserInfoEntity.PowerBean> adapterability;
    private MultiItemTypeAdapter<MyUserInfoEntity.JobsBean> adapterwork;
    private MultiItemTypeAdapter<MyUserInfoEntity.EducationBean> adaptereducation;
    private MultiItemTypeAdapter<String> adapterpoto;
    /**
     * Backing lists owned by this activity and passed to the adapters built in inisttring; setview
     * refills them in place with clear and addAll, so the adapters keep the same list objects.
     */
    private List<MyUserInfoEntity.PowerBean> listability = new ArrayList<>();
    private List<MyUserInfoEntity.JobsBean> listwork = new ArrayList<>();
    private List<MyUserInfoEntity.EducationBean> listeducation = new ArrayList<>();
    private List<String> listpoto = new ArrayList<>();
    /**
     * Scroll distance, in pixels, over which the header fades: the app bar height minus the status
     * bar height, recomputed on every offset change.
     */
    private int limitedY;
    /**
     * True once the status bar has been switched to dark font during a collapse, so ImmersionBar
     * is not re-initialised on every scroll step; reset to false when the bar is fully expanded
     * again.
     */
    private boolean hasbar = false;
    /**
     * Profile being previewed; setview dereferences it without a null check, so the "value_1"
     * extra must be present.
     */
    private MyUserInfoEntity info;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        info = (MyUserInfoEntity) getIntent().getSerializableExtra("value_1");

        StatusBarUtil.setHeadViewPadding(this, rlTitle);
        setSupportActionBar(toolBar);

        // The toolbar's own navigation icon is removed; the back and share icons are separate
        // ImageViews recolored by the offset listener.
        toolBar.setNavigationIcon(null);
        ImmersionBar statusbar = ImmersionBar.with(this);
        statusbar.statusBarDarkFont(false).init();
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
                // collapses, so Math.abs(verticalOffset) is the distance scrolled.
                limitedY = appBarLayout.getHeight() - StatusBarUtil.getStatusBarHeight(PreviewPersonalHomePageActivity.this);
                if (verticalOffset == 0) {
                    hasbar = false;
                    statusbar.statusBarDarkFont(false).init();
                    // Alpha 0 makes the title invisible over the expanded header; the RGB part has
                    // no visible effect.
                    tvNameTitle.setTextColor(Color.argb(0, 0, 255, 0));
                    preBack.setImageDrawable(ChangeAlphaUtil.getBackDrawable(PreviewPersonalHomePageActivity.this, Color.WHITE, R.mipmap.back_b));
                    ivShare.setImageDrawable(ChangeAlphaUtil.getBackDrawable(PreviewPersonalHomePageActivity.this, Color.WHITE, R.mipmap.share));
                } else if (Math.abs(verticalOffset) < limitedY) {
                    // Switches to dark status bar text only once per collapse; hasbar is cleared
                    // again in the offset-0 branch.
                    if (!hasbar) {
                        statusbar.statusBarDarkFont(true).init();
                        hasbar = true;
                    }
                    float num = limitedY;//除数要用float 类型的，不然结果有问题
                    float num2 = Math.abs(verticalOffset);//需要转变成float类型，int 类型相除结果有问题
                    // alpha runs from 1 at the top to 0 at limitedY; for example limitedY 600 and
                    // offset -300 give (600 - 300) / 600 = 0.5.
                    float alpha = (num - num2) / num;// alpha 的值 0~1之间变化
                    // Title opacity is the inverse of alpha, so with alpha 0.5 the title is black
                    // at opacity 127, since 127.5 is truncated.
                    tvNameTitle.setTextColor(Color.argb((int) (255 - alpha * 255), 0, 0, 0));
                    // Each channel moves from 255 (white) at alpha 1 toward 51 (0x33) at alpha 0;
                    // alpha 0.5 gives 51 + 0.5 * 204 = 153, a mid gray.
                    int color = Color.argb(255, (int) (51 + alpha * (255 - 51)), (int) (51 + alpha * (255 - 51)), (int) (51 + alpha * (255 - 51)));
                    preBack.setImageDrawable(ChangeAlphaUtil.getBackDrawable(PreviewPersonalHomePageActivity.this, color, R.mipmap.back_b));
                    ivShare.setImageDrawable(ChangeAlphaUtil.getBackDrawable(PreviewPersonalHomePageActivity.this, color, R.mipmap.share));
                } else {
                    // Past limitedY the icons stay at 0xff333333, the value the middle branch
                    // approaches; the title color and status bar font keep whatever was last set.
                    preBack.setImageDrawable(ChangeAlphaUtil.getBackDrawable(PreviewPersonalHomePageActivity.this, 0xff333333, R.mipmap.back_b));
                    ivShare.setImageDrawable(ChangeAlphaUtil.getBackDrawable(PreviewPersonalHomePageActivity.this, 0xff333333, R.mipmap.share));
                }
                // Toolbar background reaches full opacity at half the total scroll range; the
                // integer half is taken first, so a range of 400 and an offset of -100 give 100 /
                // 200 = 0.5.
                float alpha = Math.abs(verticalOffset * 1.0f) / (appBarLayout.getTotalScrollRange() / 2);
                if (alpha <= 1) {
                    toolBar.setBackgroundColor(ChangeAlphaUtil.changeAlpha(getResources().getColor(R.color.white_normal), alpha));
                } else {
                    toolBar.setBackgroundColor(ChangeAlphaUtil.changeAlpha(getResources().getColor(R.color.white_normal), 1f));
                }

            }
        });
        // Must run before setview, which calls notifyDataSetChanged on the adapters created here.
        inisttring();

        setview();
    }

    /**
     * 设置数据
     */
    private void setview() {
        if (info.getBasic() != null) {
            // The avatar comes from the stored logged-in user, not from info: a locally saved
            // header file under FileUtils.getApkPath() if its name is non-empty, otherwise the
            // stored user's photo URL.
            if (!TextUtils.isEmpty(DataSharedPreferences.getUserHeader())) {
                GlideUtils.loadAvatarImage(PreviewPersonalHomePageActivity.this, new File(FileUtils.getApkPath() + DataSharedPreferences.getUserHeader()), civStudentImg); // 设置图片
            } else {
                GlideUtils.loadAvatarImage(PreviewPersonalHomePageActivity.this, DataSharedPreferences.getUserBean().getPhoto(), civStudentImg); // 设置图片
            }
            // The sex icon is selected for any sex value other than 1.
            ivStudentSex.setSelected(info.getBasic().getSex() != 1);
            tvNameTitle.setText(info.getBasic().getFullname());
            tvName.setText(info.getBasic().getFullname());
            tvPersonalAdvantage.setText(info.getBasic().getAdvantage());
        }

        if (info.getCompany() != null) {
            tvJob.setText(info.getCompany().getPosition_name());
            tvCompanyName.setText(info.getCompany().getCompany_name());
            // Missing parts are concatenated as the text "null", because string concatenation is
            // used.
            tvExperience.setText(info.getCompany().getIndustry_name() + "丨" + info.getCompany().getExperience_name() + "丨" + info.getCompany().getAddress_name());
        }
        // Each list is replaced only when the entity's list is non-null and non-empty; otherwise
        // the backing list stays as it was, which is empty on first display.
        if (info.getPower() != null && info.getPower().size() != 0) {
            listability.clear();
            listability.addAll(info.getPower());
            adapterability.notifyDataSetChanged();
        }
        if (info.getJobs() != null && info.getJobs().size() != 0) {
            listwork.clear();
            listwork.addAll(info.getJobs());
            adapterwork.notifyDataSetChanged();
        }
        if (info.getEducation() != null && info.getEducation().size() != 0) {
            listeducation.clear();
            listeducation.addAll(info.getEducation());
            adaptereducation.notifyDataSetChanged();
        }
        if (info.getTutoring() != null) {
            tvTutoringName.setText(info.getTutoring().getTitle());
            tvTutoringType.setText(info.getTutoring().getIndustry() + "·" + info.getTutoring().getPosition());
            // The count is followed by a fixed Chinese suffix.
            tvTutoringNum.setText(info.getTutoring().getNumber() + "人受指导");
            // Photos are copied only when present; getMentorAdapter reads listpoto.size() to
            // decide how the last item is drawn.
            if (info.getTutoring().getImages() != null && info.getTutoring().getImages().size() != 0) {
                listpoto.clear();
                listpoto.addAll(info.getTutoring().getImages());
                adapterpoto.notifyDataSetChanged();
            }
        }

    }

    /**
     * Builds the ability, work, education and photo lists; each setNestedScrollingEnabled(false)
     * call lets the page scroll them as part of the outer layout instead of on their own.
     */
    private void inisttring() {
        //        专属能力
        FlexboxLayoutManager instructionables = new FlexboxLayoutManager(this);
        //设置换行与主轴方向
        instructionables.setFlexWrap(FlexWrap.WRAP);
        // Ability tags flow left to right and wrap onto new lines, packed to the start of each
        // line.
        instructionables.setFlexDirection(FlexDirection.ROW);

        instructionables.setAlignItems(AlignItems.STRETCH);
        //设置主轴对齐方式
        instructionables.setJustifyContent(JustifyContent.FLEX_START);
        rlAbility.setLayoutManager(instructionables);
//        item 布局
        adapterability = getAdapterability();
        rlAbility.setAdapter(adapterability);
        rlAbility.setNestedScrollingEnabled(false);
//        工作经历
        LinearLayoutManager gongzuomanager = new LinearLayoutManager(this);
        gongzuomanager.setOrientation(LinearLayoutManager.VERTICAL);
        rlWork.setLayoutManager(gongzuomanager);
//        item 布局
        adapterwork = getAdapterwork();
        rlWork.setAdapter(adapterwork);
        rlWork.setNestedScrollingEnabled(false);
        // Opens ThroughDetailsActivity with the clicked job as "value_1" and the name read from
        // the title view as "value_2"; the education listener below does the same with an
        // EducationBean.
        adapterwork.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {
                MyUserInfoEntity.JobsBean itembean = (MyUserInfoEntity.JobsBean) data;
                Bundle bundle = new Bundle();
                bundle.putSerializable("value_1", itembean);
                bundle.putSerializable("value_2", CommonUtil.getEditText(tvNameTitle));
                startActivity(ThroughDetailsActivity.class, bundle);

            }
        });

//        教育经历
        LinearLayoutManager educationmanager = new LinearLayoutManager(this);
        educationmanager.setOrientation(LinearLayoutManager.VERTICAL);
        rlEducation.setLayoutManager(educationmanager);
//        item 布局
        adaptereducation = getAdaptereducation();
        rlEducation.setAdapter(adaptereducation);
        rlEducation.setNestedScrollingEnabled(false);
        adaptereducation.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {
                MyUserInfoEntity.EducationBean itembean = (MyUserInfoEntity.EducationBean) data;
                Bundle bundle = new Bundle();
                bundle.putSerializable("value_1", itembean);
                bundle.putSerializable("value_2", CommonUtil.getEditText(tvNameTitle));
                startActivity(ThroughDetailsActivity.class, bundle);
            }
        });

//        教学照片
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvImgs.setLayoutManager(linearLayoutManager);
        adapterpoto = getMentorAdapter();
        // The adapter already holds listpoto from its constructor; this passes the same list
        // again.
        adapterpoto.setmItems(listpoto);
        rvImgs.setAdapter(adapterpoto);
        rvImgs.setNestedScrollingEnabled(false);

//改变间距
        rvImgs.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every photo except the last gets a negative right offset of 10 dp, so adjacent
                // photos overlap by that amount; the last index is taken from listpoto at layout
                // time.
                if (parent.getChildPosition(view) != listpoto.size() - 1) {
                    outRect.right = -(int) ScreenUtils.dp2px(PreviewPersonalHomePageActivity.this, 10);
                }
            }
        });

    }

    /**
     * Ability tags show only the name of each PowerBean in tv_lable.
     */
    protected MultiItemTypeAdapter<MyUserInfoEntity.PowerBean> getAdapterability() {

        return new BaseAdapter<MyUserInfoEntity.PowerBean>(this, R.layout.tag_choose_item3, listability) {
            @Override
            protected void convert(CommonHolder holder, MyUserInfoEntity.PowerBean itembean, int position) {
                holder.setText(R.id.tv_lable, itembean.getName());
            }
        };
    }

    protected MultiItemTypeAdapter<MyUserInfoEntity.JobsBean> getAdapterwork() {
        return new BaseAdapter<MyUserInfoEntity.JobsBean>(this, R.layout.work_item, listwork) {
            @Override
            protected void convert(CommonHolder holder, MyUserInfoEntity.JobsBean itembean, int position) {
                // The divider line is hidden only on the last row, so a list of three jobs shows
                // lines under rows 0 and 1.
                if (listwork.size() - 1 == position) {
                    holder.setVisible(R.id.line, false);
                } else {
                    holder.setVisible(R.id.line, true);
                }
                holder.setText(R.id.tv_name, itembean.getPosition_name());
                holder.setText(R.id.tv_professional, itembean.getCompany_name() + " · " + itembean.getIndustry_name());
                holder.setText(R.id.tv_start_end, itembean.getTime_start() + " - " + itembean.getTime_end());
//                嵌套标签
                RecyclerView rlworklableview = (RecyclerView) holder.getView(R.id.rl_work_lable);
                LinearLayoutManager lableManager = new LinearLayoutManager(PreviewPersonalHomePageActivity.this);
                lableManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rlworklableview.setLayoutManager(lableManager);
                lableAdapter = getChildAdapter();
                // When a job has no tags, the new adapter keeps its own empty list and the nested
                // row shows nothing.
                if (itembean.getTags() != null && itembean.getTags().size() != 0) {
                    lableAdapter.setmItems(itembean.getTags());
                }
                rlworklableview.setAdapter(lableAdapter);


            }
        };
    }

    /**
     * Overwritten on every work-row bind, so it refers only to the adapter of the most recently
     * bound row.
     */
    private MultiItemTypeAdapter<MyUserInfoEntity.JobsBean.TagsBean> lableAdapter;

    /**
     * Starts with its own empty ArrayList, not a shared field, so each work row's tags stay
     * separate.
     */
    private MultiItemTypeAdapter<MyUserInfoEntity.JobsBean.TagsBean> getChildAdapter() {
        return new BaseAdapter<MyUserInfoEntity.JobsBean.TagsBean>(this, R.layout.item_lable_work, new ArrayList<>()) {
            @Override
            protected void convert(CommonHolder holder, MyUserInfoEntity.JobsBean.TagsBean tagsBean, int position) {
                holder.setText(R.id.tv_recommend_teaching_tabl, tagsBean.getName());
            }
        };
    }

    protected MultiItemTypeAdapter<MyUserInfoEntity.EducationBean> getAdaptereducation() {
        return new BaseAdapter<MyUserInfoEntity.EducationBean>(this, R.layout.education_item, listeducation) {
            @Override
            protected void convert(CommonHolder holder, MyUserInfoEntity.EducationBean itembean, int position) {
                // Same rule as the work list: no divider under the last education row.
                if (listeducation.size() - 1 == position) {
                    holder.setVisible(R.id.line, false);
                } else {
                    holder.setVisible(R.id.line, true);
                }
                holder.setText(R.id.tv_name, itembean.getSchool_name());
                holder.setText(R.id.tv_professional, itembean.getProfessional_name() + " · " + itembean.getDegree_name());
                holder.setText(R.id.tv_start_end, itembean.getTime_start() + " - " + itembean.getTime_end());

            }
        };
    }

    protected MultiItemTypeAdapter<String> getMentorAdapter() {

        return new BaseAdapter<String>(this, R.layout.item_tips_poto, listpoto) {
            @Override
            protected void convert(CommonHolder holder, String s, int position) {
                // With more than three photos, the last position shows the fixed tpng image
                // instead of its URL; with three or fewer, every position loads its URL.
                if (listpoto.size() > 3) {
                    if (listpoto.size() - 1 == position) {
                        holder.setImageResource(R.id.iv_img, R.mipmap.tpng);
                    } else {
                        holder.setImage(R.id.iv_img, s, true);
                    }
                } else {
                    holder.setImage(R.id.iv_img, s, true);
                }
            }
        };
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_preview_personal_home_page;
    }

    @Override
    protected String getTitleText() {
        return "";
    }


    @OnClick(R.id.iv_share)
    public void onViewClicked(View view) {
        // Taps that beFastClick reports as too quick are dropped before any request starts.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_share:
                studentshare();
                break;
        }
    }

    private void studentshare() {
        showProgressDialog(getString(R.string.wait));
        // Requires info.getBasic() to be non-null, since its object id is read directly; the call
        // is bound to the activity lifecycle through bindLifeCycle.
        NetService.getInstance()
                .othershare(info.getBasic().getObject_id(), 0, "0")
                .compose(this.<ShareLinkEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<ShareLinkEntity>() {
                    @Override
                    protected void onResultError(ApiException e) {
                        hideProgress();
                        showToast(e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(ShareLinkEntity shareLinkEntity) {
                        hideProgress();
                        // One ShareParams object is built as a web-page share from the server's
                        // title, description, image and link, and is returned for both WeChat
                        // targets.
                        final Platform.ShareParams sp = new Platform.ShareParams();
                        sp.setTitle(shareLinkEntity.getTitle());  //标题
                        sp.setText(shareLinkEntity.getDescription());   //描述
                        sp.setImageUrl(shareLinkEntity.getImage());
                        sp.setUrl(shareLinkEntity.getLink());
                        sp.setShareType(Platform.SHARE_WEBPAGE);
                        new ShareDialog(PreviewPersonalHomePageActivity.this, new ShareDialog.ShareParamsProvider() {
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
                                // Every provider method other than the two WeChat ones returns
                                // null.
                                return null;
                            }

                            @Override
                            public Platform.ShareParams getParamsQQ() {
                                return null;
                            }

                            @Override
                            public Platform.ShareParams getParamsSina() {
                                return null;
                            }

                            @Override
                            public String getParamsMore() {
                                return null;
                            }

                            @Override
                            public ShareEntity getShareEntity() {
                                return null;
                            }
                        }).show();

                    }
                });
    }
}
