/*
 * Plain stand-in for the share dialog (com.product.library.social, a share service, not served):
 * lists the places the provider has params for (WeChat, Moments, Sina, QQ); the one chosen is
 * handed to Android's own send intent with the share's title, text and link.
 */
package com.product.library.social;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import cn.sharesdk.framework.Platform;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog {

    public interface ShareParamsProvider {
        ShareEntity getShareEntity();

        String getParamsMore();

        Platform.ShareParams getParamsWeChat();

        Platform.ShareParams getParamsWeChatMoments();

        Platform.ShareParams getParamsWeChatImages();

        Platform.ShareParams getParamsSina();

        Platform.ShareParams getParamsQQ();
    }

    private final Activity activity;
    private final ShareParamsProvider provider;

    public ShareDialog(Activity activity, ShareParamsProvider provider) {
        this.activity = activity;
        this.provider = provider;
    }

    public void show() {
        List<String> names = new ArrayList<>();
        List<Platform.ShareParams> params = new ArrayList<>();
        add(names, params, "微信", provider.getParamsWeChat());
        add(names, params, "朋友圈", provider.getParamsWeChatMoments());
        add(names, params, "微信图片", provider.getParamsWeChatImages());
        add(names, params, "微博", provider.getParamsSina());
        add(names, params, "QQ", provider.getParamsQQ());
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(names.toArray(new String[0]), (dialog, which) -> send(params.get(which)))
                .show();
    }

    private static void add(List<String> names, List<Platform.ShareParams> params, String name, Platform.ShareParams p) {
        if (p != null) {
            names.add(name);
            params.add(p);
        }
    }

    private void send(Platform.ShareParams p) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, p.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, p.getText() + "\n" + p.getUrl());
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
