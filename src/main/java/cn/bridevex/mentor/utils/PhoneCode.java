/*
 * Lays a transparent numeric EditText with no cursor over a row of four equal-width gray boxes, so
 * taps and typing go into the field while the digits show only through the boxes. After each edit
 * the watcher copies character i into box i and blanks the rest. It then calls the listener's
 * onSucess with the whole code at four characters, or onInput for any shorter text. The length
 * filter caps the field at four characters.
 */
package cn.bridevex.mentor.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Four boxes for a verification code. Typing goes into a hidden field over the boxes; each
 * digit shows in its box, and the listener hears when all four are in.
 */
public class PhoneCode extends FrameLayout {

    private static final int LENGTH = 4;

    public interface OnInputListener {
        void onSucess(String code);

        void onInput();
    }

    /**
     * Public, so callers can change the field directly; any change to its text still goes through
     * the watcher below.
     */
    public EditText et_code;
    private final TextView[] boxes = new TextView[LENGTH];
    private OnInputListener onInputListener;

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(24);
            box.setTextColor(Color.BLACK);
            box.setBackgroundColor(Color.parseColor("#EEEEEE"));
            // Width 0 with weight 1 splits the row's width equally among the four boxes; the
            // 12-pixel side margins leave gaps between them.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(12, 0, 12, 0);
            row.addView(box, lp);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        et_code = new EditText(context);
        et_code.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_code.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        et_code.setCursorVisible(false);
        // Transparent text and background hide the typed digits; only the boxes show them.
        et_code.setTextColor(Color.TRANSPARENT);
        et_code.setBackgroundColor(Color.TRANSPARENT);
        // Added after the box row, so it sits on top and takes touches over the whole view.
        addView(et_code, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < LENGTH; i++) {
                    // For example, text "27" puts "2" and "7" in boxes 0 and 1 and clears boxes 2
                    // and 3, so deleting a digit also empties its box.
                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                // The boxes update even with no listener set; a listener set later hears only
                // later edits.
                if (onInputListener == null) {
                    return;
                }
                // Reached each time the text gets back to four characters, so onSucess can fire
                // more than once on one view.
                if (s.length() == LENGTH) {
                    onInputListener.onSucess(s.toString());
                } else {
                    onInputListener.onInput();
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    public String getPhoneCode() {
        return et_code.getText().toString();
    }
}
