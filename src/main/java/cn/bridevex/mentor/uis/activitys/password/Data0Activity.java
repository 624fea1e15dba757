/*
 * Greets the stored user by nickname and avatar, then routes the next-step button to the first
 * profile data step that the user bean marks as unfinished.
 */
package cn.bridevex.mentor.uis.activitys.password;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.data.DataSharedPreferences;
import cn.bridevex.mentor.entitys.LoginResultEntity;

import com.gyf.barlibrary.ImmersionBar;
import com.leo.afbaselibrary.uis.activities.BaseHeaderActivity;
import com.leo.afbaselibrary.utils.GlideUtils;

public class Data0Activity extends BaseHeaderActivity {
    ImageView ivUserHeader;
    TextView tvName;



    private LoginResultEntity  userinfo;



    @Override
    protected void initViews(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // The bean is read again for the name and photo below. Only this cached copy is consulted
        // later, in onViewClicked.
        userinfo = DataSharedPreferences.getUserBean();
        tvName.setText("Hi，"+DataSharedPreferences.getUserBean().getNickname());
        GlideUtils.loadAvatarImage(this,DataSharedPreferences.getUserBean().getPhoto(),ivUserHeader);

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_data0;
    }

    @Override
    protected String getTitleText() {
        return "Data0";
    }

    public void onViewClicked(View view) {
        if (beFastClick())
            return;
        switch (view.getId()) {
            case R.id.tv_next_step:
                // Steps are checked in the order basic, work, tutoring, and each branch finishes
                // this screen. When all three are complete, Data1Activity opens and this screen
                // stays on the back stack.
                if (!userinfo.isHas_basic()){
                    startActivity(Data1Activity.class);
                    finish();
                }else if (!userinfo.isHas_work()){
                    startActivity(Data2Activity.class);
                    finish();
                }else if (!userinfo.isHas_tutoring()){
                    startActivity(Data3Activity.class);
                    finish();
                }else {
                    startActivity(Data1Activity.class);
                }
                break;
        }
    }
}
