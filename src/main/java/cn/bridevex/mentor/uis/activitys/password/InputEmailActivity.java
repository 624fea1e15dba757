/*
 * Asks the user for an email address, checks it locally, and has the server mail a verification
 * code. It then opens InputCodeActivity so the user can enter that code. The header shows the
 * cached user's nickname and avatar. When the code screen reports success with result 4001, this
 * screen finishes too, leaving the user on the screen the code step opened next.
 */
package cn.bridevex.mentor.uis.activitys.password;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.data.DataSharedPreferences;
import cn.bridevex.mentor.entitys.LoginResultEntity;
import cn.bridevex.mentor.nets.CustomApiCallback;
import cn.bridevex.mentor.nets.NetService;
import cn.bridevex.mentor.utils.CommonUtil;

import com.gyf.barlibrary.ImmersionBar;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseHeaderActivity;
import com.leo.afbaselibrary.utils.GlideUtils;

/**
 * email
 **/

public class InputEmailActivity extends BaseHeaderActivity {

    @BindView(R.id.et_small_name)
    EditText etSmallName;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.iv_user_header)
    ImageView ivUserHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    private LoginResultEntity userinfo;

    @Override
    protected String getTitleText() {
        return "填写邮箱";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ImmersionBar.with(this).init();
        userinfo = DataSharedPreferences.getUserBean();
        // The greeting is "Hi，" followed by the cached nickname.
        tvName.setText("Hi，" + DataSharedPreferences.getUserBean().getNickname());
        GlideUtils.loadAvatarImage(this, DataSharedPreferences.getUserBean().getPhoto(), ivUserHeader);
        // Opens the keyboard on the email field as soon as the screen is set up.
        CommonUtil.openKeyBoard(this, etSmallName);
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_input_email;
    }

    @OnClick(R.id.tv_getcode)
    public void onViewClicked(View view) {
        if (beFastClick()) return;
        switch (view.getId()) {
            case R.id.tv_getcode:
                // The checks run in order, emptiness first and then format, so each failure gets
                // its own message. No request is sent until both checks pass.
                if (CommonUtil.editTextIsEmpty(etSmallName)) {
                    showToast("请输入邮箱");
                    return;
                }
                if (!CommonUtil.isEmail(CommonUtil.getEditText(etSmallName))) {
                    showToast("请输入正确的邮箱");
                    return;
                }
                sendcode();
                break;
        }
    }

    private void sendcode() {
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance().mailsend(CommonUtil.getEditText(etSmallName)).compose(bindLifeCycle()).subscribe(new CustomApiCallback<String>() {
            @Override
            protected void onResultError(ApiException ex) {
                hideProgress();
                // Send errors show the server's message and keep the user here to correct the
                // address.
                showToast(ex.getDisplayMessage());
            }

            @Override
            public void onNext(String arg) {
                hideProgress();
                showToast("验证码发送成功");
                // Only "value_1" is passed, so InputCodeActivity reads type as 0 and takes the
                // email path. It starts its countdown at once because this code was just sent.
                Bundle bundle = new Bundle();
                bundle.putString("value_1", CommonUtil.getEditText(etSmallName));
                startActivityForResult(InputCodeActivity.class, 4001, bundle);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as leaving the code screen with back, keeps this screen open so
        // the address can be changed and sent again.
        if (requestCode == 4001 && resultCode == 4001) {
            finish();
        }
    }
}
