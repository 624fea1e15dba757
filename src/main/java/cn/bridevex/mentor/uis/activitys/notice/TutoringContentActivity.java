/*
 * Edits the mentor's tutoring profile: title, details, industry, position and an on/off flag. On
 * start it loads the saved profile, fills the fields, and turns the stored industry and position
 * ids into display names through the cached configuration. Each row opens its own editor or picker
 * for a result. onActivityResult writes back the text and, for industry and position, the id that
 * save later sends. Save requires all four text fields to be non-empty, then posts title, details,
 * both ids and the flag, and closes the screen once the server accepts.
 */
package cn.bridevex.mentor.uis.activitys.notice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.data.DataSharedPreferences;
import cn.bridevex.mentor.entitys.ConfigurationEntity;
import cn.bridevex.mentor.entitys.TutoringInfoEntity;
import cn.bridevex.mentor.nets.CustomApiCallback;
import cn.bridevex.mentor.nets.NetService;
import cn.bridevex.mentor.uis.activitys.selected.IndustryActivity;
import cn.bridevex.mentor.uis.activitys.selected.PositionActivity;
import cn.bridevex.mentor.uis.activitys.user.CompanyInfoEditActivity;
import cn.bridevex.mentor.utils.CommonUtil;

import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseHeaderActivity;

import it.beppi.tristatetogglebutton_library.TriStateToggleButton;

import java.util.List;

/**
 * 设置辅导内容界面
 * */

public class TutoringContentActivity extends BaseHeaderActivity {

    LinearLayout rlAll;
    TextView preRightText;
    TextView tvNtitle;
    TextView tvDetails;
    TextView tvIndustry;
    TextView tvJobs;
    TriStateToggleButton ttbSwitch;

    /**
     * These ids are what save sends; the text views hold only display names, so each id must
     * change together with its name.
     */
    private String IndustryId, PositionId;
    /**
     * Set from the loaded profile and by every toggle change, and sent as it stands on save.
     */
    private boolean hasmentor;

    @Override
    protected String getTitleText() {
        preRightText.setVisibility(View.VISIBLE);
        preRightText.setText("保存");
        return "辅导内容";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ttbSwitch.setOnToggleChanged(new TriStateToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(TriStateToggleButton.ToggleStatus toggleStatus, boolean b, int i) {
                // Only the boolean argument is kept as the on/off state.
                hasmentor = b;
            }
        });

        getdata();
    }

    private void getdata() {
        // A progress dialog covers the load, and both the error and the success path hide it.
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance().mentortutoringinfo()
                .compose(this.<TutoringInfoEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<TutoringInfoEntity>() {
                    @Override
                    protected void onResultError(ApiException e) {
                        hideProgress();
                        showToast(e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(TutoringInfoEntity tutoringInfoEntity) {
                        hideProgress();
                        // Names come from the configuration cached in shared preferences; if none
                        // is cached, the industry and position rows stay blank even though the ids
                        // are set.
                        ConfigurationEntity bean = DataSharedPreferences.getConfiguBean();
                        tvNtitle.setText(tutoringInfoEntity.getTitle());
                        tvDetails.setText(tutoringInfoEntity.getContent());
                        IndustryId = tutoringInfoEntity.getIndustry();
                        PositionId = tutoringInfoEntity.getPosition_id();
                        hasmentor = tutoringInfoEntity.isApply_for();
                        ttbSwitch.setToggleStatus(tutoringInfoEntity.isApply_for());
                        if (bean != null){
                            List<ConfigurationEntity.IndustryBean> industry = bean.getIndustry();
                            for (ConfigurationEntity.IndustryBean s:industry){
                                // The first industry whose object id equals the saved id supplies
                                // the name, and the loop stops there.
                                if (tutoringInfoEntity.getIndustry().equals(s.getObject_id())){
                                    tvIndustry.setText(s.getName());
                                    break;
                                }
                            }
                            // The saved id is a third-level position, as the position picker
                            // returns it.
                            List<ConfigurationEntity.PositionBean> position = bean.getPosition();
                            for (ConfigurationEntity.PositionBean s:position){
                                for (ConfigurationEntity.PositionBean.Item2Bean item2 : s.getItem2()) {
                                    for (ConfigurationEntity.PositionBean.Item2Bean.Item3Bean item3 : item2.getItem3()) {
                                        // This search does not stop at a match, so if several
                                        // third-level entries share the id, the last one's name is
                                        // shown.
                                        if (tutoringInfoEntity.getPosition_id().equals(item3.getObject_id())) {
                                            tvJobs.setText(item3.getName());
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_tutoring_content;
    }

    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.pre_right_text:
                save();
                break;

            case R.id.tv_ntitle:
                // The title editor gets a label and the current text; its result comes back under
                // request code 4001.
                Bundle bundle = new Bundle();
                bundle.putString("value_1", "标题");
                bundle.putString("value_2",CommonUtil.getEditText(tvNtitle));
                startActivityForResult(CompanyInfoEditActivity.class, 4001, bundle);
                break;

            case R.id.rl_details:
                // The details editor receives the current text as value_1 and a page label as
                // value_3.
                bundle = new Bundle();
                bundle.putString("value_1", CommonUtil.getEditText(tvDetails));
                bundle.putString("value_3", "辅导详情");
                startActivityForResult(TutoringDetailsActivity.class, 4002, bundle);
                break;

            case R.id.rl_industry:
                bundle = new Bundle();
                // Passes the current industry id as value_1.
                bundle.putString("value_1", IndustryId);
                startActivityForResult(IndustryActivity.class, 4003, bundle);
                break;

            case R.id.rl_jobs:
                startActivityForResult(PositionActivity.class, 4004);
                break;
        }
    }

    private void save() {
        // Checks run in order and stop at the first empty field, so only one prompt shows at a
        // time; the industry and position checks look at the display names, not the ids.
        if (CommonUtil.editTextIsEmpty(tvNtitle)){
            showToast("请输入辅导的标题");
        }else if (CommonUtil.editTextIsEmpty(tvDetails)){
            showToast("请填写辅导的详情");
        }else if (CommonUtil.editTextIsEmpty(tvIndustry)){
            showToast("请选择辅导的行业");
        }else if (CommonUtil.editTextIsEmpty(tvJobs)){
            showToast("请选择辅导的岗位");
        }else{
            showProgressDialog(getString(R.string.wait));
            NetService.getInstance().mentortutoringmodify(
                    CommonUtil.getEditText(tvNtitle),
                    CommonUtil.getEditText(tvDetails),
                    IndustryId,
                    PositionId,
                    hasmentor
            ).compose(this.<String>bindLifeCycle())
                    .subscribe(new CustomApiCallback<String>() {
                        @Override
                        protected void onResultError(ApiException e) {
                            hideProgress();
                            showToast(e.getDisplayMessage());
                        }

                        @Override
                        public void onNext(String s) {
                            // The reply body is ignored; any successful reply closes the screen.
                            hideProgress();
                            finish();
                        }

                    });
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each request expects its own result code: title 4001 with 4001, details 4002 with 4003,
        // industry 4003 with 4001, position 4004 with 4002. For example, a position pick returning
        // 4002 with value_1 "X" and value_2 "p9" shows X and stores p9 as PositionId; any other
        // code leaves the fields alone.
        if (data != null) {
            switch (requestCode) {
                case 4001:
                    if (resultCode == 4001 && data != null) {
                        tvNtitle.setText(data.getStringExtra("value_1"));
                    }
                    break;

                case 4002:
                    if (resultCode == 4003) {
                        tvDetails.setText(data.getStringExtra("value_1"));
                    }
                    break;

                case 4003:
                    if (resultCode == 4001){
                        tvIndustry.setText(data.getStringExtra("value_1"));
                        IndustryId = data.getStringExtra("value_2");
                    }
                    break;

                case 4004:
                    if (resultCode == 4002){
                        tvJobs.setText(data.getStringExtra("value_1"));
                        PositionId = data.getStringExtra("value_2");
                    }
                    break;
            }
        }
    }

}
