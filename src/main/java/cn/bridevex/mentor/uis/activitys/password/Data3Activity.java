/*
 * Records whether the mentor offers tutoring and, if so, in which industry and position, then
 * posts this with guidetutoring. The industry comes from PickerUtil and the position from
 * PositionActivity through onActivityResult; both land in fields that save validates. A successful
 * post marks tutoring as done in the stored user and opens the main screen, which ends the profile
 * steps.
 */
package cn.bridevex.mentor.uis.activitys.password;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.data.DataSharedPreferences;
import cn.bridevex.mentor.entitys.LoginResultEntity;
import cn.bridevex.mentor.nets.CustomApiCallback;
import cn.bridevex.mentor.nets.NetService;
import cn.bridevex.mentor.uis.activitys.MainActivity;
import cn.bridevex.mentor.uis.activitys.selected.PositionActivity;
import cn.bridevex.mentor.utils.PickerUtil;

import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseHeaderActivity;

/**
 * Profile step 3, tutoring: whether the mentor tutors, and if so in which industry and position,
 * sent with guidetutoring; then the home screen.
 */
public class Data3Activity extends BaseHeaderActivity {

    private TextView tvYes;
    private TextView tvNo;
    private TextView tvIndustry;
    private TextView tvPosition;
    private View llTutoring;

    /**
     * Start empty so that save's isEmpty check works before anything is picked.
     */
    private String industryId = "";
    private String positionId = "";

    @Override
    public int getContentViewId() {
        return R.layout.activity_data3;
    }

    @Override
    protected String getTitleText() {
        return "辅导";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvYes = findViewById(R.id.tv_yes);
        tvNo = findViewById(R.id.tv_no);
        tvIndustry = findViewById(R.id.tv_industry);
        tvPosition = findViewById(R.id.tv_position);
        llTutoring = findViewById(R.id.ll_tutoring);
        tvYes.setOnClickListener(v -> chooseTutoring(true));
        tvNo.setOnClickListener(v -> chooseTutoring(false));
        // Tutoring starts as yes, so the industry and position section is visible at first.
        chooseTutoring(true);
        findViewById(R.id.rl_industry).setOnClickListener(v -> pickIndustry());
        // Request code 4001; PositionActivity answers with result code 4002.
        findViewById(R.id.rl_position).setOnClickListener(v -> startActivityForResult(PositionActivity.class, 4001));
        findViewById(R.id.tv_next_step).setOnClickListener(v -> {
            if (!beFastClick()) {
                save();
            }
        });
    }

    private void chooseTutoring(boolean tutoring) {
        tvYes.setSelected(tutoring);
        tvNo.setSelected(!tutoring);
        // Choosing no only hides the section; the picked values are kept and show again if yes is
        // chosen.
        llTutoring.setVisibility(tutoring ? View.VISIBLE : View.GONE);
    }

    private void pickIndustry() {
        PickerUtil.pickIndustry(this, industry -> {
            industryId = industry.getObject_id();
            tvIndustry.setText(industry.getName());
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match and data must be present, so leaving the picker with back changes
        // nothing.
        if (requestCode == 4001 && resultCode == 4002 && data != null) {
            tvPosition.setText(data.getStringExtra("value_1"));
            positionId = data.getStringExtra("value_2");
        }
    }

    private void save() {
        boolean tutoring = tvYes.isSelected();
        // Industry and position are required only when tutoring is yes.
        if (tutoring && (industryId.isEmpty() || positionId.isEmpty())) {
            showToast("请选择辅导的行业和职位");
            return;
        }
        showProgressDialog(getString(R.string.wait));
        // When not tutoring, empty strings are sent even if values were picked earlier.
        NetService.getInstance().guidetutoring(tutoring, tutoring ? industryId : "", tutoring ? positionId : "")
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
                        LoginResultEntity user = DataSharedPreferences.getUserBean();
                        // Only the tutoring flag is set here; this is the last step, so the main
                        // screen follows directly.
                        user.setHas_tutoring(true);
                        DataSharedPreferences.saveUserBean(user);
                        startActivity(MainActivity.class);
                        finish();
                    }
                });
    }
}
