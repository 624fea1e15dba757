/*
 * Shows the signed-in user's stored phone and nickname, then offers two changes. Binding a phone
 * checks the typed number, asks the server to send a code, and opens InputCodeActivity for request
 * 4001; the number it returns replaces the shown one. Changing WeChat runs a WeChat sign-in
 * through AuthorizeUtils, whose callbacks move to the main thread before userwechatchange is sent;
 * on success the new nickname is shown and written into the stored user bean. A progress dialog
 * opened before each request is hidden in every outcome of that request.
 */
package cn.bridevex.mentor.uis.activitys.system;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.data.DataSharedPreferences;
import cn.bridevex.mentor.entitys.LoginResultEntity;
import cn.bridevex.mentor.nets.CustomApiCallback;
import cn.bridevex.mentor.nets.NetService;
import cn.bridevex.mentor.uis.activitys.password.InputCodeActivity;
import cn.bridevex.mentor.utils.CommonUtil;

import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseHeaderActivity;
import com.product.library.social.AuthorizeUser;
import com.product.library.social.AuthorizeUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * My account: the bound phone number (bound with a text message code) and the bound WeChat
 * account (changed by signing in with another one).
 */
public class MyAccountActivity extends BaseHeaderActivity implements AuthorizeUtils.AuthorizeListener {

    private TextView tvPhone;
    private EditText etPhone;
    private TextView tvWechat;
    /**
     * Created on the first WeChat tap and then kept, so the listener is set once and later taps
     * reuse the same helper.
     */
    private AuthorizeUtils authorizeUtils;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_account;
    }

    @Override
    protected String getTitleText() {
        return "我的账号";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvPhone = findViewById(R.id.tv_phone);
        etPhone = findViewById(R.id.et_phone);
        tvWechat = findViewById(R.id.tv_wechat);
        LoginResultEntity user = DataSharedPreferences.getUserBean();
        // TextUtils.isEmpty covers both null and an empty phone, and either shows the not-bound
        // text instead of a blank.
        tvPhone.setText(TextUtils.isEmpty(user.getPhone()) ? "未绑定" : user.getPhone());
        tvWechat.setText(user.getNickname());
        findViewById(R.id.tv_bind_phone).setOnClickListener(v -> sendCode());
        findViewById(R.id.rl_wechat).setOnClickListener(v -> {
            if (authorizeUtils == null) {
                authorizeUtils = new AuthorizeUtils(this, null);
                authorizeUtils.setAuthorizeListener(this);
            }
            // The dialog stays up through the whole sign-in; onError or changeWechat's callbacks
            // hide it.
            showProgressDialog(getString(R.string.wait));
            authorizeUtils.authWechat();
        });
    }

    private void sendCode() {
        if (beFastClick()) {
            return;
        }
        String phone = CommonUtil.getEditText(etPhone);
        // matches needs the whole string to fit: a 1, then exactly ten digits. So 12345678901
        // passes, while a ten-digit entry or one with a space fails.
        if (!phone.matches("1\\d{10}")) {
            showToast("请输入正确的手机号");
            return;
        }
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance().smssend(phone).compose(bindLifeCycle()).subscribe(new CustomApiCallback<String>() {
            @Override
            protected void onResultError(ApiException ex) {
                hideProgress();
                showToast(ex.getDisplayMessage());
            }

            @Override
            public void onNext(String result) {
                hideProgress();
                Bundle bundle = new Bundle();
                // The number goes to the code screen. value_2 is passed as 1, and 4001 is the
                // request code that onActivityResult checks.
                bundle.putString("value_1", phone);
                bundle.putInt("value_2", 1);
                startActivityForResult(InputCodeActivity.class, 4001, bundle);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 4001 and the intent must be present. Any other return leaves the
        // shown phone and the typed text unchanged.
        if (requestCode == 4001 && resultCode == 4001 && data != null) {
            tvPhone.setText(data.getStringExtra("value_1"));
            etPhone.setText("");
        }
    }

    /** The sign-in answers off the main thread; the account is changed from the main one. */
    @Override
    public void onComplete(AuthorizeUser user) {
        Observable.just(user).observeOn(AndroidSchedulers.mainThread()).subscribe(this::changeWechat);
    }

    @Override
    public void onError() {
        // As in onComplete, the failure is moved to the main thread before the dialog and the
        // toast are touched.
        Observable.just("授权失败").observeOn(AndroidSchedulers.mainThread()).subscribe(msg -> {
            hideProgress();
            showToast(msg);
        });
    }

    private void changeWechat(AuthorizeUser user) {
        // Sends the sign-in's union id, open id, head image, nickname and sex as given. The
        // callback captures user, so the same nickname is both shown and saved.
        NetService.getInstance().userwechatchange(user.getUnionid(), user.getOpenid(), user.getHeadimgurl(),
                user.getNickname(), user.getSex())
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
                        showToast("微信已更换");
                        tvWechat.setText(user.getNickname());
                        // The stored bean is read fresh and only its nickname changes before it is
                        // saved back, so its other fields keep their values.
                        LoginResultEntity saved = DataSharedPreferences.getUserBean();
                        saved.setNickname(user.getNickname());
                        DataSharedPreferences.saveUserBean(saved);
                    }
                });
    }
}
