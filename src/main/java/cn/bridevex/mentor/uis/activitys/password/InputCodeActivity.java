/*
 * Lets the user type the 4-digit code sent to an email address or phone number, then checks it
 * with the server and records the binding in the cached user. The previous screen has already sent
 * a code, so setup starts a 60-second resend countdown. The WeakHandler calls handleMessage once
 * per second to drive it, and the resend button stays disabled until the count ends. When
 * PhoneCode reports a complete entry, yanzhengcode picks the email or phone request by type; on
 * success it sets result 4001 and closes. The pending countdown message is removed in onDestroy.
 */
package cn.bridevex.mentor.uis.activitys.password;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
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
import cn.bridevex.mentor.utils.PhoneCode;
import cn.bridevex.mentor.utils.StatusBarUtil;

import com.gyf.barlibrary.ImmersionBar;
import com.leo.afbaselibrary.listeners.IWeakHandler;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseHeaderActivity;
import com.leo.afbaselibrary.utils.WeakHandler;

/**
 * Verification code input for binding an email or a phone number
 **/

public class InputCodeActivity extends BaseHeaderActivity implements IWeakHandler {

    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.rl_all)
    LinearLayout rlAll;
    @BindView(R.id.pc_1)
    PhoneCode pc_1;
    @BindView(R.id.tv_show_email)
    TextView tvShowEmail;
    @BindView(R.id.tv_entit)
    TextView tvEntit;
    /**
     * Selects the flow: 0 for email, any other value for phone. It is read from the "value_2"
     * extra, which defaults to 0 when absent.
     */
    private int type;
    private WeakHandler mHandler;
    private boolean hasclick = false;
    /**
     * Seconds left before a resend is allowed; handleMessage counts it down and resets it to 60
     * when it reaches 0.
     */
    private int maxCount = 60;
    /**
     * Holds the email address or, when type is non-zero, the phone number the code was sent to.
     */
    private String emailaddress;

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtil.setHeadViewPadding(this, rlAll);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Disabled until the countdown started two lines below finishes, since a code was sent
        // just before this screen opened.
        tvEntit.setEnabled(false);
        mHandler = new WeakHandler(this);
        mHandler.sendEmptyMessage(0);

        type = getIntent().getIntExtra("value_2", 0);
        emailaddress = getIntent().getStringExtra("value_1");
        tvShowEmail.setText("已发送4位验证码至 " + emailaddress);
        pc_1.setOnInputListener(new PhoneCode.OnInputListener() {

            @Override
            public void onSucess(String code) {
                hasclick = true;
                // Runs as soon as PhoneCode reports a full code, so verification starts without a
                // separate submit tap.
                yanzhengcode();
            }

            @Override
            public void onInput() {
                hasclick = false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens the keyboard on the code field each time the screen comes back to the front, not
        // only on first display.
        CommonUtil.openKeyBoard(this, pc_1.et_code);
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_input_code;
    }

    @OnClick(R.id.tv_entit)
    public void onViewClicked(View view) {
        // Ignores a tap that beFastClick reports as coming too soon after the previous one.
        if (beFastClick()) return;
        switch (view.getId()) {
            case R.id.tv_entit:
                sendcode();
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Example: with maxCount 60 the label shows 60 and the next tick is scheduled with 59.
        // After showing 1 the count is 0, so the 61st tick, about 60 seconds in, re-enables the
        // button and resets the count without scheduling another tick.
        if (maxCount == 0) {
            tvEntit.setText("点击获取验证码");
            tvEntit.setEnabled(true);
            tvEntit.setSelected(true);
            maxCount = 60;
        } else {
            // The post-decrement shows the current value before lowering it.
            tvEntit.setText("重新获取(" + (maxCount--) + ")");
            mHandler.sendEmptyMessageDelayed(0, 1000);// 每秒发送一次
        }
    }

    private void sendcode() {
        showProgressDialog(getString(R.string.wait));
        // A phone (type non-zero) gets its code again by SMS, as My account sent the first.
        (type == 0 ? NetService.getInstance().mailsend(emailaddress) : NetService.getInstance().smssend(emailaddress))
                .compose(bindLifeCycle()).subscribe(new CustomApiCallback<String>() {
            @Override
            protected void onResultError(ApiException ex) {
                // On failure the countdown is not restarted, so the button stays enabled for
                // another try.
                hideProgress();
                showToast("验证码发送失败");
            }

            @Override
            public void onNext(String arg) {
                hideProgress();
                showToast("验证码发送成功");
                // A successful send disables the button again and restarts the countdown from the
                // reset value of 60.
                tvEntit.setEnabled(false);
                tvEntit.setSelected(false);
                mHandler.sendEmptyMessage(0);
            }
        });
    }

    private void yanzhengcode() {
        showProgressDialog(getString(R.string.wait));
        // Email path: mailverify checks the entered code against the address.
        if (type == 0) {
            NetService.getInstance().mailverify(emailaddress, pc_1.getPhoneCode()).compose(bindLifeCycle())
                    .subscribe(new CustomApiCallback<String>() {
                        @Override
                        protected void onResultError(ApiException ex) {
                            hideProgress();
                            // Shows the server's message for a wrong or expired code and keeps the
                            // user on this screen.
                            hasclick = false;
                            showToast(ex.getDisplayMessage());
                        }

                        @Override
                        public void onNext(String result) {
                            hideProgress();
                            hasclick = true;
                            // Result 4001 makes the calling InputEmailActivity finish as well, so
                            // back does not return to the email form.
                            setResult(4001);
                            // Marks the cached user as having an email, so later reads of the
                            // cached user see the change without a server request.
                            LoginResultEntity loginResultEntity = DataSharedPreferences.getUserBean();
                            loginResultEntity.setHas_mail(true);
                            DataSharedPreferences.saveUserBean(loginResultEntity);
                            startActivity(Data0Activity.class);
                            finish();
                        }
                    });
        } else {
            // Phone path: userphonebind sends the number and the code in one request.
            NetService.getInstance().userphonebind(emailaddress, pc_1.getPhoneCode()).compose(bindLifeCycle())
                    .subscribe(new CustomApiCallback<String>() {
                        @Override
                        protected void onResultError(ApiException ex) {
                            hideProgress();
                            hasclick = false;
                            showToast(ex.getDisplayMessage());
                        }

                        @Override
                        public void onNext(String result) {
                            hideProgress();
                            hasclick = true;
                            Intent intent = new Intent();
                            // The bound number is returned to the caller in "value_1" along with
                            // result 4001.
                            intent.putExtra("value_1", emailaddress);
                            setResult(4001, intent);
                            LoginResultEntity loginResultEntity = DataSharedPreferences.getUserBean();
                            // Writes the new phone number into the cached user.
                            loginResultEntity.setPhone(emailaddress);
                            DataSharedPreferences.saveUserBean(loginResultEntity);
                            finish();
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        // Drops the pending delayed tick so handleMessage does not touch the views of a destroyed
        // screen.
        mHandler.removeMessages(0);
        super.onDestroy();
    }
}
