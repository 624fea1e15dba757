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
}
