/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): a dialog at the bottom of
 * the screen holding the custom layout and its wheels.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.listener.CustomListener;
import com.contrarywind.view.WheelView;

public abstract class BasePickerView {

    protected final Dialog dialog;
    protected final View contentView;

    protected BasePickerView(Context context, int layoutRes, CustomListener customListener, String title,
                             int visibleCount, float lineSpacing, boolean alphaGradient) {
        contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        // Always opens as a Dialog pinned to the bottom of the screen; the library by default
        // attaches the picker to the activity's decor view and uses a dialog only after
        // isDialog(true).
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tvTitle = contentView.findViewById(R.id.tvTitle);
        if (tvTitle != null && title != null) {
            tvTitle.setText(title);
        }
        for (int id : new int[]{R.id.options1, R.id.options2, R.id.options3, R.id.year, R.id.month}) {
            WheelView wheel = contentView.findViewById(id);
            if (wheel != null) {
                wheel.setVisibleCount(visibleCount);
                wheel.setLineSpacingMultiplier(lineSpacing);
                wheel.setAlphaGradient(alphaGradient);
            }
        }
        if (customListener != null) {
            customListener.customLayout(contentView);
        }
    }

    protected WheelView wheel(int id) {
        return contentView.findViewById(id);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public abstract void returnData();
}
