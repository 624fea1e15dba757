/*
 * Stand-in for com.leo.afbaselibrary (not served): image loading, handed on to Glide.
 */
package com.leo.afbaselibrary.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    public static void loadAvatarImage(Context context, Object model, ImageView view) {
        Glide.with(context).load(model).apply(RequestOptions.circleCropTransform()).into(view);
    }

    /** Loads a picture with rounded corners of the radius in dp, cropped to fill when centerCrop is set. */
    public static void loadRoundImage(Context context, Object model, boolean centerCrop, ImageView view, int radiusDp) {
        int radius = Math.round(radiusDp * context.getResources().getDisplayMetrics().density);
        RequestOptions options = centerCrop
                ? new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(Math.max(radius, 1)))
                : new RequestOptions().transform(new RoundedCorners(Math.max(radius, 1)));
        Glide.with(context).load(model).apply(options).into(view);
    }

    /** Loads a picture (an address or a file), cropped to fill the view when centerCrop is set. */
    public static void loadImage(Context context, Object model, boolean centerCrop, ImageView view) {
        RequestOptions options = centerCrop ? RequestOptions.centerCropTransform() : new RequestOptions();
        Glide.with(context).load(model).apply(options).into(view);
    }

    /** Loads the frame of a video at the given second. */
    public static void loadLocalFrame(Context context, String url, int second, boolean centerCrop, ImageView view) {
        RequestOptions options = RequestOptions.frameOf(second * 1000000L);
        Glide.with(context).load(url).apply(centerCrop ? options.centerCrop() : options).into(view);
    }
}
