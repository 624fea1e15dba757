package cn.bridevex.mentor.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Slides a popup's panel down into place, or up out of it.
 */
public class ValueAnimatorUitls {

    private static final long DURATION = 250;

    public interface AnimInterface {
        void animEnd();
    }

    /**
     * Moves the panel between distance pixels above its place and its place: in when open,
     * out otherwise; the callback, when given, hears the end.
     */
    public static void createAnimation(int distance, boolean open, View root, View panel, AnimInterface callback) {
        ValueAnimator animator = open ? ValueAnimator.ofFloat(-distance, 0) : ValueAnimator.ofFloat(0, -distance);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> panel.setTranslationY((float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) {
                    callback.animEnd();
                }
            }
        });
        animator.start();
    }

    /** Grows the view from nothing to height pixels. */
    public static void animateOpen(View view, int height) {
        view.setVisibility(View.VISIBLE);
        animateHeight(view, 0, height, null);
    }

    /** Shrinks the view from height pixels to nothing, then hides it. */
    public static void animateClose(View view, int height) {
        animateHeight(view, height, 0, () -> view.setVisibility(View.GONE));
    }

    private static void animateHeight(View view, int from, int to, AnimInterface callback) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> {
            view.getLayoutParams().height = (int) a.getAnimatedValue();
            view.requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) {
                    callback.animEnd();
                }
            }
        });
        animator.start();
    }

    /** Turns the arrow to point down (open). */
    public static void rotatings(View view) {
        view.animate().rotation(0).setDuration(DURATION).start();
    }

    /** Turns the arrow to point up (closed). */
    public static void rotatingh(View view) {
        view.animate().rotation(180).setDuration(DURATION).start();
    }
}
