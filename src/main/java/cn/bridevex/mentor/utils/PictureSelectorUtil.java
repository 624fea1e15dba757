/*
 * Static helpers over RxGalleryFinal and the GPreview library. The two selector methods set the
 * gallery to pick images, one or several, and subscribe the caller's disposable, which receives
 * the result event. convertMultipleResultToPath turns a multiple-pick event into the original file
 * paths. The preview methods pass PreviewInfoEntity items, each with a screen rectangle from
 * getViewBoundsRect, to a GPreview screen that pages with a dot indicator and uses
 * ImageDownloadFragment for its pages.
 */
package cn.bridevex.mentor.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import cn.bridevex.mentor.entitys.PreviewInfoEntity;
import cn.bridevex.mentor.uis.fragments.ImageDownloadFragment;
import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import com.previewlibrary.GPreviewBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Picking pictures from the gallery, and previewing them.
 */
public class PictureSelectorUtil {

    /** One picture; with crop set, the listener gets the cropped file. */
    public static void showPictureSelectorSingle(Activity activity, boolean image, boolean crop,
                                                 RxBusResultDisposable<ImageRadioResultEvent> disposable,
                                                 IRadioImageCheckedListener listener) {
        // Radio mode allows a single pick, whose result reaches the disposable passed in.
        RxGalleryFinal gallery = RxGalleryFinal.with(activity).image().radio();
        if (crop) {
            gallery.crop();
            // Set only when cropping; without crop the caller hears the pick only through the
            // disposable.
            RxGalleryFinal.setRadioImageCheckedListener(listener);
        }
        // Subscribing before openGallery registers the disposable before any result can arrive.
        gallery.subscribe(disposable).openGallery();
    }

    /** Up to maxSelectNum pictures. */
    public static void showPictureSelectorMultiple(Activity activity, int maxSelectNum, boolean image,
                                                   RxBusResultDisposable<ImageMultipleResultEvent> disposable) {
        // maxSize caps how many pictures can be chosen; the picks come back as one
        // ImageMultipleResultEvent on the disposable.
        RxGalleryFinal.with(activity).image().multiple().maxSize(maxSelectNum).subscribe(disposable).openGallery();
    }

    public static ArrayList<String> convertMultipleResultToPath(ImageMultipleResultEvent event) {
        ArrayList<String> paths = new ArrayList<>();
        // Paths keep the event's order; an empty result gives an empty list.
        for (MediaBean bean : event.getResult()) {
            paths.add(bean.getOriginalPath());
        }
        return paths;
    }

    /** Where the view sits on screen. */
    public static Rect getViewBoundsRect(Activity activity, View view) {
        Rect bounds = new Rect();
        // A null view yields an empty Rect at 0,0 instead of failing.
        if (view != null) {
            // Fills the rect with the view's visible part in the root view's coordinates.
            view.getGlobalVisibleRect(bounds);
        }
        return bounds;
    }

    /** Previews the pictures from the given one on; each page can save its picture. */
    public static void showPicturePreview(Activity activity, List<PreviewInfoEntity> list, int index) {
        // index selects the page shown first, so it must lie within list.
        GPreviewBuilder.from(activity)
                .setData(list)
                .setCurrentIndex(index)
                .setUserFragment(ImageDownloadFragment.class)
                .setSingleFling(true)
                .setType(GPreviewBuilder.IndicatorType.Dot)
                .start();
    }

    /** Previews one picture, from where the view sits. */
    public static void showPicturePreviewSingle(Activity activity, String path, View view) {
        List<PreviewInfoEntity> list = new ArrayList<>();
        list.add(new PreviewInfoEntity(path, getViewBoundsRect(activity, view)));
        // Index 0 is the only item in this one-element list.
        showPicturePreview(activity, list, 0);
    }
}
