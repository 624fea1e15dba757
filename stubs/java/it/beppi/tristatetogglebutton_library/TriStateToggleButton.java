/*
 * Stand-in for TriStateToggleButton (it.beppi.tristatetogglebutton_library, not served): a small
 * working replacement, a switch that a tap turns on or off (the middle state is never used here).
 */
package it.beppi.tristatetogglebutton_library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class TriStateToggleButton extends View {

    public enum ToggleStatus {
        off, mid, on
    }

    public interface OnToggleChanged {
        void onToggle(ToggleStatus toggleStatus, boolean booleanToggleStatus, int toggleIntValue);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ToggleStatus status = ToggleStatus.off;
    private OnToggleChanged listener;

    public TriStateToggleButton(Context context, AttributeSet attrs) {
        // Only View reads attrs here, so the library's own layout attributes for the button's look
        // and starting state have no effect in this stub.
        super(context, attrs);
        setOnClickListener(v -> {
            setToggleStatus(status != ToggleStatus.on);
            if (listener != null) {
                boolean on = status == ToggleStatus.on;
                listener.onToggle(status, on, on ? 2 : 0);
            }
        });
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        this.listener = listener;
    }

    public void setToggleStatus(boolean on) {
        status = on ? ToggleStatus.on : ToggleStatus.off;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        paint.setColor(status == ToggleStatus.on ? 0xFF2F6FE4 : 0xFFC8CCD4);
        canvas.drawRoundRect(0, 0, getWidth(), h, h / 2, h / 2, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(status == ToggleStatus.on ? getWidth() - h / 2 : h / 2, h / 2, h / 2 - 3, paint);
    }
}
