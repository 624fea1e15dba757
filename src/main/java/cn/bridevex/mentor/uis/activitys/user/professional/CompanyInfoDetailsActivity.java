/*
 * Shows a company's profile page. getData reads the cached configuration and takes the company id
 * and map coordinates from the intent extras, then requests the company record. When the record
 * arrives, it fills the logo, name, industry/scale/phase line, address, description and URL. Each
 * image URL in the record becomes a TabPagerEntity in mItems, and initPager then builds a 16:9
 * banner pager whose pages come from getContent as ImgFragment instances. Tapping the address row
 * passes the name, address and the received coordinates on to MapAddressActivity.
 */
package cn.bridevex.mentor.uis.activitys.user.professional;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import cn.bridevex.mentor.R;
import cn.bridevex.mentor.data.DataSharedPreferences;
import cn.bridevex.mentor.entitys.CompanyInfoEntity;
import cn.bridevex.mentor.entitys.ConfigurationEntity;
import cn.bridevex.mentor.entitys.TabPagerEntity;
import cn.bridevex.mentor.nets.CustomApiCallback;
import cn.bridevex.mentor.nets.NetService;
import cn.bridevex.mentor.utils.CommonUtil;
import cn.bridevex.mentor.utils.ScreenUtils;

import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseTabActivity;
import com.leo.afbaselibrary.uis.adapters.TabPagerAdapter;
import com.leo.afbaselibrary.utils.GlideUtils;

public class CompanyInfoDetailsActivity extends BaseTabActivity<TabPagerEntity> {

    @BindView(R.id.ll_pviepager)
    LinearLayout brBanner;
    @BindView(R.id.iv_company_logo)
    ImageView ivCompanyLogo;
    @BindView(R.id.tv_comp_name)
    TextView tvCompName;
    @BindView(R.id.tv_company_phase)
    TextView tvCompanyPhase;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_company_url)
    TextView tvCompanyUrl;
    /**
     * Configuration lookup tables for industry, scale and phase, read once in getData; when it is
     * null the phase line is left unset.
     */
    private ConfigurationEntity info;
    private CompanyInfoEntity companyInfoEntitys;
    private String comid;
    /**
     * Display names resolved from the configuration by matching ids; a name stays null if no entry
     * matches.
     */
    private String hangye, guimo, fazhanjieduan;
    /**
     * Coordinates are only forwarded to the map screen, never used for display here.
     */
    private double la;
    private double lo;

    @Override
    public int getContentViewId() {
        return R.layout.activity_company_info2;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected void getData() {
        info = DataSharedPreferences.getConfiguBean();
        // When the caller sends no coordinates, these fixed defaults are used and passed on
        // unchanged to the map screen.
        la = getIntent().getDoubleExtra("value_3", 30.656742);
        lo = getIntent().getDoubleExtra("value_4", 104.075268);
        comid = getIntent().getStringExtra("value_5");
        //企业详情
        NetService.getInstance().companyinfo(comid).compose(bindLifeCycle()).subscribe(new CustomApiCallback<CompanyInfoEntity>() {
            @Override
            protected void onResultError(ApiException e) {
                // On failure only a toast is shown, so every field and the banner keep their
                // layout defaults.
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onNext(CompanyInfoEntity entity) {
                // Kept in a field so the record outlives this callback.
                companyInfoEntitys = entity;
                //公司信息
                GlideUtils.loadRoundImage(CompanyInfoDetailsActivity.this, entity.getLogo(), true, ivCompanyLogo,5);
                tvCompName.setText(entity.getName());
                //企业相关配置，行业、所处阶段、规模
                if (info != null) {
                    List<ConfigurationEntity.IndustryBean> industryBeanList = info.getIndustry();
                    // Linear search by object id; break keeps the first match, so with duplicate
                    // ids the earlier entry wins.
                    for (ConfigurationEntity.IndustryBean bean : industryBeanList) {
                        if (entity.getIndustry_id().equals(bean.getObject_id())) {
                            hangye = bean.getName();
                            break;
                        }
                    }
                    List<ConfigurationEntity.ScaleBean> scaleBeanList = info.getScale();
                    for (ConfigurationEntity.ScaleBean bean : scaleBeanList) {
                        if (entity.getScale_id().equals(bean.getObject_id())) {
                            guimo = bean.getName();
                            break;
                        }
                    }
                    List<ConfigurationEntity.PhaseBean> phaseBeanList = info.getPhase();
                    for (ConfigurationEntity.PhaseBean bean : phaseBeanList) {
                        if (entity.getPhase_id().equals(bean.getObject_id())) {
                            fazhanjieduan = bean.getName();
                            break;
                        }
                    }
                    // Joins the three names with a full-width bar, e.g. industry, scale and phase
                    // become "A丨B丨C".
                    tvCompanyPhase.setText(String.format("%s丨%s丨%s", hangye, guimo, fazhanjieduan));
                }
                //公司轮播
                if (entity.getImages() != null && entity.getImages().size() != 0) {
                    // Each URL is stored as the entity's title; getContent later reads the title
                    // back as the image address.
                    for (String url : entity.getImages()) {
                        mItems.add(new TabPagerEntity(url, 0));
                    }
                    // The pager is built only here, after mItems is filled, because initPager
                    // returns early on an empty list.
                    initPager();
                    initTabView();
                    // The tab strip is wired to the pager but hidden, so the pager shows as a
                    // plain swipeable banner.
                    mTabLayout.setVisibility(View.GONE);
                }

                // Formats province-city-county-detail with hyphens; with no address the view keeps
                // its layout text.
                if (entity.getAddress() != null) {
                    tvAddress.setText(String.format("%s-%s-%s-%s", entity.getAddress().getProvince_name(), entity.getAddress().getCity_name(), entity.getAddress().getCounty_name(), entity.getAddress().getDetail()));
                }
                tvContent.setText(entity.getDescription());
                tvCompanyUrl.setText(entity.getUrl());
            }
        });
    }

    @OnClick({R.id.ll_address_info, R.id.rl_url})
    public void onViewClicked(View v) {
        // Repeated quick taps are dropped before any navigation happens.
        if (beFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_address_info:
                // The keys value_1 to value_4 must match what MapAddressActivity reads: the title,
                // address text, latitude and longitude.
                Bundle bundle = new Bundle();
                // The name and address are taken from the views as displayed, via
                // CommonUtil.getEditText.
                bundle.putString("value_1", CommonUtil.getEditText(tvCompName));
                bundle.putString("value_2", CommonUtil.getEditText(tvAddress));
                bundle.putDouble("value_3", la);
                bundle.putDouble("value_4", lo);
                startActivity(MapAddressActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public Fragment getContent(int position) {
        // Builds the page from the entity's title, which holds the image URL added in getData.
        return ImgFragment.newInstance(mItems.get(position).getTitle());
    }

    @Override
    protected void initPager() {
        // Returns without touching the pager when there are no images. Otherwise the pager is
        // sized from the screen width, e.g. 1080 px gives (int)(1080*0.853)=921 wide and
        // 921*9/16=518 high. The offscreen limit equals the item count, so every image page is
        // kept alive.
        if (mItems == null || mItems.size() == 0) {
            return;
        }
        //得到屏幕相关参数DisplayMetrics类
        DisplayMetrics dm = getResources().getDisplayMetrics();
        //得到ViewPager的布局参数
        ViewGroup.LayoutParams params = mPager.getLayoutParams();
        //设置ViewPager的宽为手机屏幕宽度的85.3%
        params.width = (int) (dm.widthPixels * 0.853);
        //设置ViewPager的高为宽度的16:9
        params.height = params.width * 9 / 16;
        //设置ViewPager的布局参数
        mPager.setLayoutParams(params);
        //设置ViewPager的页面间距为15dp
        mPager.setPageMargin((int) ScreenUtils.dp2px(this, 15));
        //实例化mAdapter
        mAdapter = new TabPagerAdapter<>(getSupportFragmentManager(), mItems, this);
        //设置mPager的适配器为mAdapter
        mPager.setAdapter(mAdapter);
        //设置mPager的最大缓存页面
        mPager.setOffscreenPageLimit(mItems.size());
        //设置mTabLayout与mPager关联
        mTabLayout.setViewPager(mPager);
        //设置mTabLayout的监听
        mTabLayout.setOnPageChangeListener(this);
        //解决子父控件滑动事件冲突
        brBanner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches anywhere on the surrounding banner layout are forwarded to the pager, so
                // swipes on the side margins also turn pages.
                return mPager.dispatchTouchEvent(event);
            }
        });
    }
}
