/*
 * WeChat login screen. The agreement text's selected state works as a checkbox that must be ticked
 * before AuthorizeUtils starts WeChat authorisation. Its result comes back through onComplete or
 * onError, which move onto the main thread; for the WeChat platform requestLogin sends the WeChat
 * identity to the backend. It then logs into JMessage with the returned account. On success the
 * user and token are stored, a RegisterIdEntity event is posted, and the user is routed by the
 * email and profile flags. The login button is disabled while work runs and is re-enabled on every
 * failure path.
 */
package cn.bridevex.mentor.uis.activitys.password;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;
import cn.bridevex.mentor.R;
import cn.bridevex.mentor.constants.Constants;
import cn.bridevex.mentor.data.DataSharedPreferences;
import cn.bridevex.mentor.entitys.LoginResultEntity;
import cn.bridevex.mentor.entitys.RegisterIdEntity;
import cn.bridevex.mentor.nets.CustomApiCallback;
import cn.bridevex.mentor.nets.NetService;
import cn.bridevex.mentor.uis.activitys.MainActivity;
import cn.bridevex.mentor.uis.activitys.user.AdvertisionActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.nets.exceptions.ResultException;
import com.leo.afbaselibrary.uis.activities.BaseHeaderActivity;
import com.orhanobut.logger.Logger;
import com.product.library.social.AuthorizeUser;
import com.product.library.social.AuthorizeUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseHeaderActivity implements AuthorizeUtils.AuthorizeListener {

    /**
     * Both fields are assigned by LoginActivity_ViewBinding and cleared to null by its unbind.
     */
    TextView tvLogin;
    TextView tvAgre;

    private AuthorizeUtils authorizeUtils;

    @Override
    public int getContentViewId() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        return R.layout.activity_login;
    }

    @Override
    protected String getTitleText() {
        return "登录";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Stored login info is cleared whenever this screen builds its views, before any new login
        // is saved.
        DataSharedPreferences.clearLoginInfo();
        tvAgre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggling the selected state is the agreement checkbox; the login click reads it.
                tvAgre.setSelected(!tvAgre.isSelected());
            }
        });
    }

    public void onViewClicked(View view) {
        // A rapid repeat click, as reported by beFastClick, is ignored.
        if (beFastClick()) {
            return;
        }
        Bundle bundle;
        switch (view.getId()) {
            case R.id.tv_agreement:
                bundle = new Bundle();
                // The agreement passes its name under value_1 and 0 under value_2; the privacy
                // case below passes 1.
                bundle.putString("value_1", Constants.AgreementType.AGREEMENT.getName());
                bundle.putInt("value_2", 0);
                startActivity(AdvertisionActivity.class, bundle);
                break;
            case R.id.tv_privacy:
                bundle = new Bundle();
                bundle.putString("value_1", Constants.AgreementType.PRIVACY.getName());
                bundle.putInt("value_2", 1);
                startActivity(AdvertisionActivity.class, bundle);
                break;
            case R.id.tv_login:
                if (!tvAgre.isSelected()) {
                    showToast("请勾选阅读服务条款");
                    return;
                }
                // Created on the first login tap and reused after that.
                if (authorizeUtils == null) {
                    authorizeUtils = new AuthorizeUtils(this, null);
                    authorizeUtils.setAuthorizeListener(this);
                }
                // The button is disabled and progress is shown before authorisation; onComplete
                // and onError turn it back on.
                setLoginEnabled(false);
                showProgressDialog(getString(R.string.wait));
                authorizeUtils.authWechat();

                break;
        }
    }

    @Override
    public void onComplete(AuthorizeUser user) {
        // A missing user or username counts as a failed authorisation.
        if (user == null || user.getUsername() == null) {
            onError();
            return;
        }
        // Wrapping the user in an Observable that observes on the main thread runs the UI calls
        // there, whatever thread the authorisation callback used.
        Observable.just(user)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomApiCallback<AuthorizeUser>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        setLoginEnabled(true);
                    }

                    @Override
                    public void onNext(AuthorizeUser bean) {
                        hideProgress();
                        // Enabled before the log-in request, which turns it off while it runs.
                        setLoginEnabled(true);
                        // Only the TENCENT_WEI_XIN platform goes on to the backend login; any
                        // other value just leaves the button enabled.
                        switch (bean.getPlat_form()) {
                            case "TENCENT_WEI_XIN":
                                requestLogin(user);
                                break;
                        }
                    }
                });
    }

    @Override
    public void onError() {
        // Same main-thread hop as onComplete; both paths show the failure toast and re-enable the
        // button.
        Observable.just(0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomApiCallback<Integer>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast("授权失败");
                        hideProgress();
                        setLoginEnabled(true);
                    }

                    @Override
                    public void onNext(Integer bean) {
                        showToast("授权失败");
                        hideProgress();
                        setLoginEnabled(true);
                    }
                });
    }

    /**
     * 请求登录
     */
    private void requestLogin(AuthorizeUser user) {
        // requestLogin disables the button again for the length of the backend and IM logins.
        showProgressDialog(getString(R.string.wait));
        setLoginEnabled(false);
        NetService.getInstance().wechatlogin(
                user.getUnionid(),
                user.getOpenid(),
                user.getHeadimgurl(),
                user.getNickname(),
                user.getSex())
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<LoginResultEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                        setLoginEnabled(true);
                    }

                    @Override
                    public void onNext(LoginResultEntity userbean) {
                        // A null backend result becomes a ResultException with code 9000 instead
                        // of reaching the IM login.
                        if (userbean == null) {
                            throw new ResultException(9000, "空指针");
                        }
                        // The IM login uses the account returned by the backend; code 0 in the
                        // callback means success.
                        JMessageClient.login(userbean.getAccount(), "IM_PASSWORD_PLACEHOLDER", new BasicCallback() {
                            @Override
                            public void gotResult(int code, String desc) {
                                Logger.i(String.format("JMessageClient login() code:%s info:%s", code, desc));

                                if (code == 0) {
                                    loginSuccess(userbean);
                                } else {
                                    // The toast shows the raw IM code and description, for example
                                    // "code:801003 msg:..." for a non-zero result.
                                    loginFailed(String.format("code:%s msg:%s", code, desc));
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Progress is hidden and the button re-enabled so the user can try again.
     */
    private void loginFailed(String msg) {
        hideProgress();
        showToast(msg);
        tvLogin.setEnabled(true);
    }

    /**
     * 登录成功
     */
    private void loginSuccess(LoginResultEntity userbean) {
        hideProgress();
        setLoginEnabled(true);
        // The user and token are stored before routing, where LoadingActivity's next-launch check
        // reads them back.
        DataSharedPreferences.saveUserBean(userbean);
        DataSharedPreferences.saveToken(userbean.getToken());
        // Posts a RegisterIdEntity on the default EventBus for whatever subscribers handle it.
        EventBus.getDefault().post(new RegisterIdEntity());

        // The routing order matches LoadingActivity: email first, then the three profile flags,
        // then the main screen.
        if (!userbean.isHas_mail()) {
            startActivity(InputEmailActivity.class);
            finish();
        } else {
            //完善资料
            if (!userbean.isHas_basic() || !userbean.isHas_work() || !userbean.isHas_tutoring()) {
                startActivity(Data0Activity.class);
            } else {
                startActivity(MainActivity.class);
            }

            finish();
        }

    }

    /**
     * All button state changes go through here except loginFailed, which sets tvLogin directly.
     */
    private void setLoginEnabled(boolean is) {
        tvLogin.setEnabled(is);
    }

}
