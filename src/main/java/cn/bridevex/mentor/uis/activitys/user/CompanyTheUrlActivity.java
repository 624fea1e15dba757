/*
 * Edits one text value on a screen titled from the value_1 extra, prefilling the input from the
 * value_2 extra. Tapping the header's confirm text returns the non-empty input to the caller and
 * closes the screen. The keyboard opens on every resume, and a touch outside the focused field
 * hides it.
 */
package cn.bridevex.mentor.uis.activitys.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.utils.CommonUtil;
import cn.bridevex.mentor.utils.StatusBarUtil;

import com.gyf.barlibrary.ImmersionBar;
import com.leo.afbaselibrary.uis.activities.BaseHeaderActivity;

public class CompanyTheUrlActivity extends BaseHeaderActivity {


    LinearLayout rlAll;
    TextView preRightText;
    EditText eDetails;
    /**
     * Preset value from the value_2 extra; null or empty leaves the field blank and shows a hint
     * instead.
     */
    private String text;



    @Override
    protected String getTitleText() {
        // Sets up the confirm text here, so preRightText must already be bound whenever the title
        // is requested.
        preRightText.setVisibility(View.VISIBLE);
        preRightText.setText("确定");
        return getIntent().getStringExtra("value_1");
    }

    @Override
    protected void onResume() {
        super.onResume();
        //显示软键盘
        CommonUtil.openKeyBoard(this, eDetails);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        text = getIntent().getStringExtra("value_2");
        StatusBarUtil.setHeadViewPadding(this, rlAll);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        eDetails.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //监听前的文本
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //监听变化时的文本
            }

            @Override
            public void afterTextChanged(Editable s) {
                s.toString();
                //监听后的文本
            }
        });
        // Example: with value_1 "网址" and no value_2, the hint reads "请输入网址"; with value_2 set,
        // that text is filled in and no hint is set.
        if (TextUtils.isEmpty(text)) {
            eDetails.setHint("请输入" + getIntent().getStringExtra("value_1"));
        } else {
            eDetails.setText(text);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_tehurl_edit;
    }

    public void onViewClicked(View view) {
        if (beFastClick()) return;               //限制快速点击
        switch (view.getId()) {
            case R.id.pre_right_text:
                // An empty field only shows a prompt and keeps the screen open. Otherwise the
                // caller receives the text under the value_1 key with result code 4001.
                if (CommonUtil.editTextIsEmpty(eDetails)) {
                    showToast("请输入" + "网址");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("value_1", CommonUtil.getEditText(eDetails));
                setResult(4001, intent);
                finish();
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //按下时若点在输入框外则隐藏软键盘
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // Only the currently focused view is checked against the touch. The event is passed to
            // super below whether or not the keyboard is hidden, so normal touch handling still
            // runs.
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
