/*
 * Opens a progress dialog, asks richText for the page number in value_2 (0 when absent), and shows
 * the returned HTML as styled text. An error hides the dialog and shows the server's message.
 */
package cn.bridevex.mentor.uis.activitys.user;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.nets.CustomApiCallback;
import cn.bridevex.mentor.nets.NetService;

import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseHeaderActivity;

/**
 * An agreement page: value_1 is its title, value_2 the page asked of the server.
 */
public class AdvertisionActivity extends BaseHeaderActivity {

    TextView tvContent;

    @Override
    public int getContentViewId() {
        return R.layout.activity_advertision;
    }

    @Override
    protected String getTitleText() {
        return getIntent().getStringExtra("value_1");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvContent = findViewById(R.id.tv_content);
        showProgressDialog(getString(R.string.wait));
        // The request starts in initViews, so each new creation of the screen fetches the page
        // again.
        NetService.getInstance().richText(getIntent().getIntExtra("value_2", 0))
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<String>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNext(String text) {
                        hideProgress();
                        // The one-argument fromHtml renders the tags as spans in the view.
                        tvContent.setText(Html.fromHtml(text));
                    }
                });
    }
}
