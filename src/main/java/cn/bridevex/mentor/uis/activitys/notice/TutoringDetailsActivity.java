/*
 * Edits one text field of a form and returns the result to the caller. The title comes from extra
 * "value_3", the starting text from "value_1" and the character limit from "value_4", which
 * defaults to 100. copyceit picks a hint by title and prefills the field, and a TextWatcher keeps
 * a "count/limit" label current. The header's right-hand text saves: it refuses an empty field, or
 * else returns the text under "value_1" with result code 4003 and finishes.
 */
package cn.bridevex.mentor.uis.activitys.notice;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.utils.CommonUtil;

import com.leo.afbaselibrary.uis.activities.BaseHeaderActivity;

public class TutoringDetailsActivity extends BaseHeaderActivity {
    /**
     * Package-private so TutoringDetailsActivity_ViewBinding can assign them; they are null before
     * binding and after unbind.
     */
    LinearLayout rlAll;
    TextView preRightText;
    EditText eDetails;
    TextView tvTips;
    TextView tvButtomTips;

    private int type;
    private String title;
    private String text;
    private int numberlimit;//限制字数

    @Override
    public int getContentViewId() {
        return R.layout.activity_tutoring_details;
    }

    @Override
    protected String getTitleText() {
        // title is read here, not in initViews, so copyceit depends on this hook having run first.
        preRightText.setVisibility(View.VISIBLE);
        preRightText.setText("保存");
        title = getIntent().getStringExtra("value_3");
        return title;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        text = getIntent().getStringExtra("value_1");
        type = getIntent().getIntExtra("value_2", 0);
        // The limit feeds both the LengthFilter cap and the denominator of the counter label.
        numberlimit = getIntent().getIntExtra("value_4", 100);
        CommonUtil.openKeyBoard(this, eDetails);
        // LengthFilter also applies to setText, so a prefilled text longer than the limit is cut
        // to that length.
        eDetails.setFilters(new InputFilter[]{new InputFilter.LengthFilter(numberlimit)});
        eDetails.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edit) {
                String strings = edit.toString();
                if (TextUtils.isEmpty(strings)) {
                    // With the default limit, an empty field shows "0/100" and typing "abc" shows
                    // "3/100"; length counts UTF-16 chars, so each Chinese character counts as
                    // one.
                    tvTips.setText(String.format("0/%s",numberlimit));
                } else {
                    tvTips.setText(strings.length() + String.format("/%s",numberlimit));
                }
            }
        });
        // The watcher is already attached at this point, so the setText in copyceit also fires
        // afterTextChanged with the same label.
        copyceit();
    }

    private void copyceit() {
        // title must be non-null, because a switch on a null String throws NullPointerException;
        // only the hint differs between branches.
        switch (title) {
            case "职位名称":
                if (TextUtils.isEmpty(text)) {
                    eDetails.setHint("请填写需要招聘的职位名称");
                    tvTips.setText(String.format("0/%s",numberlimit));
                } else {
                    eDetails.setText(text);
                    tvTips.setText(eDetails.length() + String.format("/%s", numberlimit));
                }
                tvButtomTips.setText(getString(R.string.advantagetips));
                break;
            case "职位描述":
                if (TextUtils.isEmpty(text)) {
                    eDetails.setHint("请填写新职位详细描述");
                    tvTips.setText(String.format("0/%s",numberlimit));
                } else {
                    eDetails.setText(text);
                    tvTips.setText(eDetails.length() + String.format("/%s", numberlimit));
                }
                tvButtomTips.setText(getString(R.string.advantagetips));
                break;
            case "所属部门":
                if (TextUtils.isEmpty(text)) {
                    eDetails.setHint("请填写新职位的所属部门\n如：运营部门");
                    tvTips.setText(String.format("0/%s",numberlimit));
                } else {
                    eDetails.setText(text);
                    tvTips.setText(eDetails.length() + String.format("/%s", numberlimit));
                }
                tvButtomTips.setText(getString(R.string.advantagetips));
                break;
            case "个人优势":
                if (TextUtils.isEmpty(text)) {
                    eDetails.setHint("请描述个人自身优势\n如：发展前景、进步空间等");
                    tvTips.setText(String.format("0/%s",numberlimit));
                } else {
                    eDetails.setText(text);
                    tvTips.setText(eDetails.length() + String.format("/%s", numberlimit));
                }
                tvButtomTips.setText(getString(R.string.advantagetips));
                break;
            case "职位亮点":
                if (TextUtils.isEmpty(text)) {
                    eDetails.setHint("请填写新职位亮点");
                    tvTips.setText(String.format("0/%s",numberlimit));
                } else {
                    eDetails.setText(text);
                    tvTips.setText(eDetails.length() + String.format("/%s", numberlimit));
                }
                tvButtomTips.setText(getString(R.string.advantagetips));
                break;
            default:
                if (TextUtils.isEmpty(text)) {
                    eDetails.setHint("请填写");
                    tvTips.setText(String.format("0/%s",numberlimit));
                } else {
                    eDetails.setText(text);
                    tvTips.setText(eDetails.length() + String.format("/%s", numberlimit));
                }
                tvButtomTips.setText(getString(R.string.advantagetips));
                break;
        }
    }

    public void onViewClicked(View view) {
        // A click that beFastClick() reports is dropped.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.pre_right_text://保存
                // An empty field shows a toast and the screen stays open.
                if (CommonUtil.editTextIsEmpty(eDetails)){
                    showToast("请填写内容");
                }else{
                    Intent intent = new Intent();
                    // The text goes back under "value_1", the same key it arrived under.
                    intent.putExtra("value_1", CommonUtil.getEditText(eDetails));
                    setResult(4003, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard decision happens once per gesture; super is
        // always called so normal touch handling continues.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideKeyboard(view, ev)) {
                hideKeyboard(this, view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
