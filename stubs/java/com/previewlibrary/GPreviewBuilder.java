/*
 * Stand-in for the picture preview library (com.previewlibrary, not served): opens
 * GPreviewActivity with the pictures, the first one shown and the page fragment.
 */
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.view.BasePhotoFragment;

import java.util.ArrayList;
import java.util.List;

public class GPreviewBuilder {

    static final String KEY_DATA = "preview_data";
    static final String KEY_INDEX = "preview_index";
    static final String KEY_FRAGMENT = "preview_fragment";

    public enum IndicatorType {
        Dot, Number
    }

    private final Activity activity;
    private final Intent intent;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
        this.intent = new Intent(activity, GPreviewActivity.class);
        intent.putExtra(KEY_FRAGMENT, BasePhotoFragment.class);
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setData(List<T> data) {
        intent.putParcelableArrayListExtra(KEY_DATA, new ArrayList<>(data));
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int index) {
        intent.putExtra(KEY_INDEX, index);
        return this;
    }

    public GPreviewBuilder setUserFragment(Class<? extends BasePhotoFragment> fragment) {
        intent.putExtra(KEY_FRAGMENT, fragment);
        return this;
    }

    /** Swiping through one picture at a time; the stand-in's pager always does. */
    public GPreviewBuilder setSingleFling(boolean singleFling) {
        return this;
    }

    /** The page indicator's look; the stand-in shows none. */
    public GPreviewBuilder setType(IndicatorType type) {
        return this;
    }

    /** Full screen; the stand-in's screen always is. */
    public GPreviewBuilder setFullscreen(boolean fullscreen) {
        return this;
    }

    public void start() {
        activity.startActivity(intent);
    }
}
