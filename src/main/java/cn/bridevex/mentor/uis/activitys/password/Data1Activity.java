package cn.bridevex.mentor.uis.activitys.password;

import android.os.Bundle;

import cn.bridevex.mentor.R;

import com.leo.afbaselibrary.uis.activities.BaseHeaderActivity;

public class Data1Activity extends BaseHeaderActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_data1;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }
}
