/*
 * Shows one job posting fetched by its id, and lets the viewer open the company and map screens,
 * share it, edit it or delete it. init reads the posting id and a mode flag from the intent, then
 * sets up a wrapping tag list and a vertical recommendation list backed by the field lists
 * industry and list. onRefresh fetches the details and keeps the result in recruitDetailEntitys.
 * It then fills the views and refills both lists in place before notifying their adapters.
 * onViewClicked acts on that stored result, so its handlers check for a missing result first. An
 * edit comes back through onActivityResult, which reloads the screen; a delete sets result 4001
 * and posts an event before leaving.
 */
package cn.bridevex.mentor.uis.activitys.user.professional;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.dialog.TipDialog;
import cn.bridevex.mentor.entitys.EventBusEntity;
import cn.bridevex.mentor.entitys.RecruitDetailEntity;
import cn.bridevex.mentor.entitys.ShareLinkEntity;
import cn.bridevex.mentor.nets.CustomApiCallback;
import cn.bridevex.mentor.nets.NetService;
import cn.bridevex.mentor.uis.activitys.user.EditPositionActivity;
import cn.bridevex.mentor.utils.CommonUtil;
import cn.sharesdk.framework.Platform;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 职位详情
 * 编辑职位
 */
public class ProfessionalDetailsActivity extends BaseStateRefreshingActivity {

    /**
     * Set from the layout by ProfessionalDetailsActivity_ViewBinding, as are the other non-private
     * view fields here, and cleared again by its unbind.
     */
    ImageView ivCompanyLogo;
    TextView tvCompanyName;
    TextView tvIndustry;
    TextView tvJobTitle;
    TextView tvSalary;
    TextView tvJobAddrec;
    RecyclerView rvLable;
    TextView tvDescription;
    TextView tvCityAddress;
    TextView tvDetailed;
    TextView tvBrightspot;
    RelativeLayout rlBottom;
    /**
     * Posting id from extra value_1, used by the detail fetch, the delete and the share request;
     * null if the extra is absent, and only the delete button checks for that.
     */
    private String jobsId;
    /**
     * Loaded once in init and shared by the header salary and the salary of every recommended row.
     */
    private Typeface typeface;
    private MultiItemTypeAdapter<String> childadapter;
    /**
     * Backing list of the tag adapter; it is cleared and refilled, never replaced, so the adapter
     * keeps seeing the same list.
     */
    private List<String> industry=new ArrayList<>();
    RecyclerView rvRecommended;
    /**
     * Backing list of the recommendation adapter, refilled in place like industry.
     */
    private List<RecruitDetailEntity.RecommendBean> list = new ArrayList<>();
    protected MultiItemTypeAdapter<RecruitDetailEntity.RecommendBean> adapter;
    /**
     * Mode from extra value_2, defaulting to 0; after a load, 0 shows rlBottom and any other value
     * hides it, and recommendation clicks open the next screen with 1.
     */
    private int type;
    @Override
    public void init(Bundle savedInstanceState) {
        // Both extras are read before super.init, so they are already set for anything the base
        // initialisation runs.
        jobsId = getIntent().getStringExtra("value_1");
        type=getIntent().getIntExtra("value_2",0);
        super.init(savedInstanceState);
        // Typeface.createFromAsset throws a RuntimeException if this asset is missing.
        typeface =Typeface.createFromAsset(getAssets(), "fouts/fouta.ttf");
        tvSalary.setTypeface(typeface);
//tags
        FlexboxLayoutManager flexboxLayoutManager_child = new FlexboxLayoutManager(this);
        // Tags are laid out left to right and wrap onto new rows when a row is full.
        flexboxLayoutManager_child.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager_child.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager_child.setAlignItems(AlignItems.STRETCH);
        flexboxLayoutManager_child.setJustifyContent(JustifyContent.FLEX_START);
        rvLable.setLayoutManager(flexboxLayoutManager_child);
        childadapter = getadapter();
        rvLable.setAdapter(childadapter);
        // Turning off nested scrolling means this list does not scroll on its own inside a
        // scrolling parent.
        rvLable.setNestedScrollingEnabled(false);

        // 推荐职位
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRecommended.setLayoutManager(layoutManager);
        adapter = getAdapter();
        rvRecommended.setAdapter(adapter);
        rvRecommended.setNestedScrollingEnabled(false);

        // Opens a fresh detail screen for the clicked posting in mode 1, so its bottom bar is
        // hidden, and finishes this screen so detail screens do not stack up.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object object, int position) {
                RecruitDetailEntity.RecommendBean item = (RecruitDetailEntity.RecommendBean) object;
                Bundle bundle = new Bundle();
                bundle.putString("value_1",item.getObject_id());
                bundle.putInt("value_2",1);
                startActivity(ProfessionalDetailsActivity.class,bundle);
                finish();
            }
        });
    }

    /**
     * Puts each tag string into the text view of item_lable; the adapter reads industry by
     * reference.
     */
    protected MultiItemTypeAdapter<String> getadapter() {
        return new BaseAdapter<String>(this, R.layout.item_lable, industry) {
            @Override
            protected void convert(CommonHolder holder, String item, int position) {
               holder.setText(R.id.tv_recommend_teaching_tabl,item);

            }
        };
    }
    /**
     * Builds one recommended-posting row; it calls getRelease() on each item without a null check,
     * so every recommendation needs a release.
     */
    protected MultiItemTypeAdapter<RecruitDetailEntity.RecommendBean> getAdapter() {
        return new BaseAdapter<RecruitDetailEntity.RecommendBean>(this, R.layout.item_recommended_internship, list) {
            @Override
            protected void convert(CommonHolder holder, RecruitDetailEntity.RecommendBean item, int pos) {
                TextView tv_salary=(TextView) holder.getView(R.id.tv_salary);
                tv_salary.setTypeface(typeface);
                tv_salary.setText(item.getSalary());
                holder.setText(R.id.tv_name,item.getTitle());
                // Example: region "A", fresh, degree "B" gives "A丨应届毕业生丨B", and "A丨B" when not
                // fresh. An empty region or degree drops that part.
                holder.setText(R.id.tv_schooling,String.format("%s%s%s",TextUtils.isEmpty(item.getRegion())?"":item.getRegion(),item.isFresh()?"丨应届毕业生" :"",TextUtils.isEmpty(item.getDegree())?"":"丨"+item.getDegree()));
                holder.setText(R.id.tv_time,item.getTime());
                holder.setAvatarImage(R.id.iv_header,item.getRelease().getPhoto());
                // The company name gets a trailing "·"; the next line joins name and position, so
                // "X" and "Y" give "X·Y".
                holder.setText(R.id.tv_rename,item.getRelease().getCompany()+"·");
                holder.setText(R.id.tv_comjob,String.format("%s·%s",item.getRelease().getName(),item.getRelease().getPosition_name()));
            }
        };
    }
    /**
     * Last successful detail result, null until a load returns a body; the click handlers and the
     * edit screen read it.
     */
    private RecruitDetailEntity recruitDetailEntitys;
    @Override
    public void onRefresh() {
        // Each call reloads the posting by jobsId; it runs again after a successful edit, through
        // onActivityResult.
        NetService.getInstance().recruitdetail(jobsId).compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<RecruitDetailEntity>() {

                    @Override
                    protected void onResultError(ApiException ae) {
                        // 加载完成
                        loadingComplete(3);
                        // The error path passes state 3 to loadingComplete, a loaded body passes 0
                        // and a null body passes 1.
                        showToast(ae.getDisplayMessage());
                    }

                    @Override
                    public void onNext(RecruitDetailEntity t) {
                        if (t != null) {
                            recruitDetailEntitys=t;
                            // The bar's visibility is set on every successful load, so it follows
                            // type even on a reload.
                            if (type==0){
                                rlBottom.setVisibility(View.VISIBLE);
                            }else{
                                rlBottom.setVisibility(View.GONE);
                            }

                            loadingComplete(0); // 加载完成
                            //职位详情
                            if (t.getPosition()!=null){
                                RecruitDetailEntity.PositionBean position=t.getPosition();
                                tvJobTitle.setText(position.getTitle());//职业名称
                                // Built the same way as the row text in getAdapter: region, then
                                // "丨应届毕业生" if fresh, then "丨" and the degree if present.
                                tvJobAddrec.setText(String.format("%s%s%s",TextUtils.isEmpty(position.getRegion())?"":position.getRegion(),position.isFresh()?"丨应届毕业生" :"",TextUtils.isEmpty(position.getDegree())?"":"丨"+position.getDegree()));
                                tvBrightspot.setText(position.getBrightspot());
                                tvSalary.setText(position.getSalary());
                                //标签
                                if (position.getTags()==null||position.getTags().size()==0){
                                    // An edit may have removed every tag.
                                    industry.clear();
                                    childadapter.notifyDataSetChanged();
                                }else{
                                    industry.clear();
                                    industry.addAll(position.getTags());
                                    childadapter.notifyDataSetChanged();
                                }
                                tvDescription.setText(position.getDescription());
                            }
                            //公司详情
                            if (t.getCompany()!=null){
                                RecruitDetailEntity.CompanyBean company=t.getCompany();
                                GlideUtils.loadRoundImage(ProfessionalDetailsActivity.this,company.getLogo(),true,ivCompanyLogo,5);
                                tvCompanyName.setText(company.getName());
                                // Industry gets a trailing "丨", then the scale as is, then "丨" and
                                // the phase if present; "I", "S", "P" give "I丨S丨P", and an empty
                                // industry and phase give just "S".
                                tvIndustry.setText(String.format("%s%s%s",TextUtils.isEmpty(company.getIndustry())?"":company.getIndustry()+"丨",company.getScale(),!TextUtils.isEmpty(company.getPhase())?"丨"+company.getPhase():""));
                                // With no address, the two address views keep whatever text they
                                // already had.
                                if (company.getAddress()!=null){
                                    tvCityAddress.setText(company.getAddress().getAddress());
                                    tvDetailed.setText(company.getAddress().getDetail());
                                }

                            }
                            //相关推荐
                            if (t.getRecommend()!=null&&t.getRecommend().size()!=0){
                                list.clear();
                                list.addAll(t.getRecommend());
                                adapter.notifyDataSetChanged();
                            }
                        }else{
                            loadingComplete(1);
                        }
                    }
                });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_professional_details;
    }

    @Override
    protected String getTitleText() {
        return "职位详情";
    }

    /**
     * Receives clicks from the five views wired in ProfessionalDetailsActivity_ViewBinding, and
     * returns at once when beFastClick reports true.
     */
    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_company_info: //公司信息详情
                // A posting may come without a company or its address (as loading allows).
                if (recruitDetailEntitys==null||recruitDetailEntitys.getCompany()==null||recruitDetailEntitys.getCompany().getAddress()==null){
                    showToast("未获取到地址信息");
                    return;
                }
                Bundle bundle =new Bundle();
                bundle.putDouble("value_3",recruitDetailEntitys.getCompany().getAddress().getLatitude());
                bundle.putDouble("value_4",recruitDetailEntitys.getCompany().getAddress().getLongitude());
                // value_5 is the company id as a string, as CompanyInfoDetailsActivity reads it.
                bundle.putString("value_5",String.valueOf(recruitDetailEntitys.getCompany().getObject_id()));
                startActivity(CompanyInfoDetailsActivity.class,bundle);

                break;
            // Passes the company name and the city and detail address joined, both read back from
            // the views, together with the coordinates of the stored result.
            case R.id.rl_map_address:
                if (recruitDetailEntitys==null||recruitDetailEntitys.getCompany()==null||recruitDetailEntitys.getCompany().getAddress()==null){
                    showToast("未获取到地址信息");
                    return;
                }
                Bundle bundles =new Bundle();
                bundles.putString("value_1",CommonUtil.getEditText(tvCompanyName));
                bundles.putString("value_2",CommonUtil.getEditText(tvCityAddress)+CommonUtil.getEditText(tvDetailed));
                bundles.putDouble("value_3",recruitDetailEntitys.getCompany().getAddress().getLatitude());
                bundles.putDouble("value_4",recruitDetailEntitys.getCompany().getAddress().getLongitude());
                startActivity(MapAddressActivity.class,bundles);
                break;
            case R.id.iv_share://分享
                studentshare();
                break;
            // Sends the whole loaded entity as a Serializable under request 4001; onActivityResult
            // reloads only when the result code is also 4001.
            case R.id.tv_edit://编辑
                if (recruitDetailEntitys==null){
                    showToast("未获取到职位信息");
                    return;
                }
                Bundle bundle_1 =new Bundle();
                bundle_1.putSerializable("value_1",recruitDetailEntitys);
                startActivityForResult(EditPositionActivity.class,4001,bundle_1);
                break;
            case R.id.tv_delete://删除
               // Deleting needs a confirmation; cancel does nothing, and only confirm calls
               // recruitremove.
               if (jobsId!=null){
                   TipDialog<String> tipDialog= new TipDialog<>(ProfessionalDetailsActivity.this);
                   tipDialog.setOnOperatClickListener(new TipDialog.OnOperatClickListener<String>() {
                       @Override
                       public void onCancelClick(String content) {

                       }

                       @Override
                       public void onEnsureClick(String content) {
                           recruitremove();
                       }
                   });
                   tipDialog.show("确定删除职位");
               }

                break;
            default:
                break;
        }
    }

    /**
     * Deletes the posting by jobsId behind a progress dialog, which both outcomes hide; on success
     * the server's reply string is shown as the toast.
     */
    private void recruitremove() {
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance().recruitremove(jobsId)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<String>() {

                    @Override
                    protected void onResultError(ApiException ae) {
                        hideProgress();
                        showToast(ae.getDisplayMessage());
                    }

                    @Override
                    public void onNext(String someBeanObj) {
                        hideProgress();
                        showToast(someBeanObj);
                        // The result is set before onBackPressed so the calling screen receives
                        // 4001 when this one closes.
                        ProfessionalDetailsActivity.this.setResult(4001);
                        // Posts EventBusEntity(22) so that subscribers elsewhere can react to the
                        // delete.
                        EventBus.getDefault().post(new EventBusEntity(22));
                        onBackPressed();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 4001, so a cancelled or different result leaves the screen as it is.
        if (requestCode==4001&&resultCode==4001){
            onRefresh();
        }
    }
    /**
     * 职位分享
     */
    private void studentshare() {
        // Requests a share link for this posting with the fixed arguments 2 and "0", then fills
        // ShareParams from the reply's title, description, image and link.
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance().othershare(jobsId,2,"0")
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<ShareLinkEntity>() {

                    @Override
                    protected void onResultError(ApiException ae) {
                        hideProgress();
                        showToast(ae.getDisplayMessage());
                    }

                    @Override
                    public void onNext(ShareLinkEntity someBeanObj) {
                        hideProgress();
                        Platform.ShareParams sp = new Platform.ShareParams();
                        sp.setTitle(someBeanObj.getTitle());
                        sp.setText(someBeanObj.getDescription());
                        sp.setImageUrl(someBeanObj.getImage());
                        sp.setUrl(someBeanObj.getLink());
                        sp.setShareType(4); // 网页分享
                        // The same params go to WeChat and WeChat Moments; every other channel and
                        // the entity getter return null.
                        ShareDialog shareDialog = new ShareDialog(ProfessionalDetailsActivity.this, new ShareDialog.ShareParamsProvider() {
                            @Override
                            public ShareEntity getShareEntity() {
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

                            @Override
                            public String getParamsMore() {
                                return null;
                            }
                        });
                        shareDialog.show();
                    }
                });
    }
}
