/*
 * Plain stand-in for the WeChat sign-in library (com.product.library.social, a sign-in service,
 * not served). The account comes from the setting "mentor.wechat" (a WeChat nickname); without
 * it the sign-in fails as a cancelled one. The answer comes off the main thread, as the SDK's does.
 */
package com.product.library.social;

import android.app.Activity;

import cn.sharesdk.framework.Platform;

public class AuthorizeUtils {

    public static final String WECHAT_PROPERTY = "mentor.wechat";
    public static final String WECHAT = "TENCENT_WEI_XIN";

    public interface AuthorizeListener {
        void onComplete(AuthorizeUser user);

        void onError();
    }

    private AuthorizeListener listener;

    public AuthorizeUtils(Activity activity, Platform platform) {
    }

    public void setAuthorizeListener(AuthorizeListener listener) {
        this.listener = listener;
    }

    public void authWechat() {
        String account = System.getProperty(WECHAT_PROPERTY, "");
        new Thread(() -> {
            if (account.isEmpty()) {
                listener.onError();
            } else {
                listener.onComplete(new AuthorizeUser(WECHAT, account, "union-" + account,
                        "open-" + account, account, null, "1"));
            }
        }).start();
    }
}
