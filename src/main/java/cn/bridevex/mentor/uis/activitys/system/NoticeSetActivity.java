/*
 * Shows a toggle whose selected state starts from the stored notice flag. A tap asks the server to
 * bind this device's JPush registration id, or sends an empty string to turn notices off. Only
 * after the server answers does it store the new flag and flip the toggle, so a failed request
 * leaves both as they were.
 */
package cn.bridevex.mentor.uis.activitys.system;

import android.os.Bundle;
import android.widget.TextView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.application.App;
import cn.bridevex.mentor.data.DataSharedPreferences;
import cn.bridevex.mentor.nets.CustomApiCallback;
import cn.bridevex.mentor.nets.NetService;
import cn.jpush.android.api.JPushInterface;

import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseHeaderActivity;

/**
 * Whether notices come: on, this device's push registration is bound to the account; off, it
 * is taken back.
 */
public class NoticeSetActivity extends BaseHeaderActivity {

    private TextView tvNotice;

    @Override
    public int getContentViewId() {
        return R.layout.activity_notice_set;
    }

    @Override
    protected String getTitleText() {
        return "通知设置";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvNotice = findViewById(R.id.tv_notice);
        tvNotice.setSelected(DataSharedPreferences.getNoticeOn());
        tvNotice.setOnClickListener(v -> {
            if (!beFastClick()) {
                // The wanted state is the opposite of what is shown now. A tap is dropped when
                // beFastClick returns true.
                setNotice(!tvNotice.isSelected());
            }
        });
    }

    private void setNotice(boolean on) {
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance().bindPushId(on ? JPushInterface.getRegistrationID(App.getContext()) : "")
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
                        // Flag and view change together, so the stored value and the toggle stay
                        // in step for the next visit.
                        DataSharedPreferences.saveNoticeOn(on);
                        tvNotice.setSelected(on);
                    }
                });
    }
}
