/*
 * Draws a solid circle whose radius is a quarter of the view's shorter side. While animating, it
 * also draws a translucent ring behind that circle, which grows from the core to the view's edge
 * once a second and repeats until stop().
 */
package cn.bridevex.mentor.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The voice pad: a round button that sends out widening rings while start() runs, until stop().
 */
public class DiffuseView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float spread;

    public DiffuseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Stopping first cancels any running animator, so repeated start calls never leave two
        // running.
        stop();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            // spread goes from 0 to 1 each second; onDraw turns it into the ring's radius.
            spread = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Reset and redraw so the ring disappears at once.
        spread = 0;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float core = Math.min(cx, cy) / 2f;
        // The ring shows only while an animator exists; it is drawn before the core, so the core
        // covers its middle.
        if (animator != null) {
            paint.setColor(0x552F6FE4);
            // The radius runs from core to the shorter half-side: in a 200x200 view, core is 50
            // and spread 0.5 gives 75.
            canvas.drawCircle(cx, cy, core + (Math.min(cx, cy) - core) * spread, paint);
        }
        paint.setColor(0xFF2F6FE4);
        canvas.drawCircle(cx, cy, core, paint);
    }
}
