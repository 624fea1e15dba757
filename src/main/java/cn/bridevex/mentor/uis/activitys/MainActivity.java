package cn.bridevex.mentor.uis.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.uis.activitys.user.MyRecruitmentActivity;

import com.leo.afbaselibrary.uis.activities.BaseActivity;

/**
 * The home screen: the recruitment and tutoring tabs, and the way to my postings.
 */
public class MainActivity extends BaseActivity {

    private TextView tvRecruitment;
    private TextView tvTutoring;

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        tvRecruitment = findViewById(R.id.tv_tab_recruitment);
        tvTutoring = findViewById(R.id.tv_tab_tutoring);
        tvRecruitment.setOnClickListener(this::onTabClicked);
        tvTutoring.setOnClickListener(this::onTabClicked);
        onTabClicked(tvRecruitment);
        findViewById(R.id.tv_my_recruitment).setOnClickListener(v -> startActivity(MyRecruitmentActivity.class));
    }

    private void onTabClicked(View tab) {
        tvRecruitment.setSelected(tab == tvRecruitment);
        tvTutoring.setSelected(tab == tvTutoring);
    }
}
