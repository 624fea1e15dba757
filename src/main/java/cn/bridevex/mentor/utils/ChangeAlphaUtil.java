package cn.bridevex.mentor.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

/**
 * Colours for a header that fades in as the page scrolls.
 */
public class ChangeAlphaUtil {

    /** The colour with its alpha set to the fraction given (0 clear, 1 opaque). */
    public static int changeAlpha(int color, float fraction) {
        return Color.argb((int) (255 * fraction), Color.red(color), Color.green(color), Color.blue(color));
    }

    /** The drawable tinted with the colour. */
    public static Drawable getBackDrawable(Context context, int color, int resId) {
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, resId).mutate());
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }
}
