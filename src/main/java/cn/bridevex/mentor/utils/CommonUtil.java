package cn.bridevex.mentor.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Pattern;

public class CommonUtil {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    public static void openKeyBoard(Activity activity, EditText editText) {
        editText.requestFocus();
        InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        im.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static String getEditText(TextView textView) {
        return textView.getText().toString().trim();
    }

    public static boolean editTextIsEmpty(TextView textView) {
        return getEditText(textView).isEmpty();
    }

    public static boolean isEmail(String text) {
        return EMAIL.matcher(text).matches();
    }
}
