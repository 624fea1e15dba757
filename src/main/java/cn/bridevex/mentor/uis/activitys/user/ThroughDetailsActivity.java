/*
 * Shows one education or work history entry passed in the Intent as "value_1", with a person's
 * name from "value_2". An EducationBean fills the second line with school and major, a JobsBean
 * with company and industry. Both show the start and end times and the description. Any other
 * object leaves the views empty.
 */
package cn.bridevex.mentor.uis.activitys.user;

import android.os.Bundle;
import android.widget.TextView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.entitys.MyUserInfoEntity;

import com.leo.afbaselibrary.uis.activities.BaseHeaderActivity;

import java.io.Serializable;

public class ThroughDetailsActivity extends BaseHeaderActivity {
    TextView tvName;
    TextView tvCompanyName;
    TextView tvTime;
    TextView tvContent;
    private Serializable data;
    private String name;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The same keys carry different types, so the instanceof checks below choose how the
        // object is read.
        data = getIntent().getSerializableExtra("value_1");
        name = getIntent().getStringExtra("value_2");
        if (data instanceof MyUserInfoEntity.EducationBean) {
            MyUserInfoEntity.EducationBean bean = (MyUserInfoEntity.EducationBean) data;
            tvName.setText(name);
            // Shows the school and major joined by " · ", and the times as "start - end".
            tvCompanyName.setText(bean.getSchool_name() + " · " + bean.getProfessional_name());
            tvTime.setText(bean.getTime_start() + " - " + bean.getTime_end());
            tvContent.setText(bean.getDescription());
        } else if (data instanceof MyUserInfoEntity.JobsBean) {
            MyUserInfoEntity.JobsBean bean = (MyUserInfoEntity.JobsBean) data;
            tvName.setText(name);
            // For a job entry the second line shows company name and industry.
            tvCompanyName.setText(bean.getCompany_name() + " · " + bean.getIndustry_name());
            tvTime.setText(bean.getTime_start() + " - " + bean.getTime_end());
            tvContent.setText(bean.getDescription());
        }
    }

    @Override
    protected String getTitleText() {
        return "经历详情";
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_through_details;
    }
}
