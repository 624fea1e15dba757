/*
 * Edits one text value for a calling screen. The title and hint come from "value_1", and the
 * starting text comes from "value_2". The header's "确定" button returns the current text under
 * "value_1" with result code 4001. The keyboard opens on every resume, and a touch outside the
 * focused field closes it.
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

/**
 * 公司
 */

public class CompanyInfoEditActivity extends BaseHeaderActivity {
    LinearLayout rlAll;
    TextView preRightText;
    EditText eDetails;
    /**
     * The starting text passed in; it decides between showing a hint and prefilling the field.
     */
    private String text;

    @Override
    protected String getTitleText() {
        preRightText.setVisibility(View.VISIBLE);
        preRightText.setText("确定");
        // The same "value_1" extra later builds the hint, so one label names both the screen and
        // the field.
        return getIntent().getStringExtra("value_1");
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_company_info_edit;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the background, not only on first display.
        CommonUtil.openKeyBoard(this,eDetails);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        text = getIntent().getStringExtra("value_2");
        StatusBarUtil.setHeadViewPadding(this, rlAll);
        ImmersionBar.with(this).statusBarDarkFont(true).init();

        eDetails.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
            }
        });
        // A null or empty "value_2" shows "请输入" plus the title as a hint; otherwise the field is
        // prefilled for editing.
        if (TextUtils.isEmpty(text)) {
            eDetails.setHint("请输入" + getIntent().getStringExtra("value_1"));
        } else {
            eDetails.setText(text);
        }
    }

    /**
     * Only the header button acts; the text is read at click time, so an empty field returns an
     * empty string.
     */
    public void onViewClicked(View view) {
        if (beFastClick()) return;
        if (view.getId() == R.id.pre_right_text) {
            Intent it = new Intent();
            // This local shadows the field and holds the edited text, not the value passed in.
            String text = CommonUtil.getEditText(eDetails);
            it.putExtra("value_1", text);
            setResult(4001, it);
            finish();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Checked only on a finger-down, so a drag or lift never closes the keyboard.
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(CompanyInfoEditActivity.this, v.getWindowToken());
            }
        }
        // The event is still passed on, so the tap that closes the keyboard also reaches the view
        // under it.
        return super.dispatchTouchEvent(ev);

    }
}
