/*
 * Stand-in for com.leo.afbaselibrary (not served): view holder with shortcuts for a row's views.
 */
package com.leo.afbaselibrary.uis.adapters.holders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.leo.afbaselibrary.utils.GlideUtils;

public class CommonHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final Context context;

    public CommonHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    public View getConvertView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    public CommonHolder setText(int id, CharSequence text) {
        TextView tv = getView(id);
        tv.setText(text);
        return this;
    }

    public CommonHolder setSelected(int id, boolean selected) {
        getView(id).setSelected(selected);
        return this;
    }

    public CommonHolder setAvatarImage(int id, String url) {
        GlideUtils.loadAvatarImage(context, url, (ImageView) getView(id));
        return this;
    }

    public CommonHolder setImage(int id, String url, boolean centerCrop) {
        GlideUtils.loadImage(context, url, centerCrop, (ImageView) getView(id));
        return this;
    }

    public CommonHolder setImageResource(int id, int resId) {
        ((ImageView) getView(id)).setImageResource(resId);
        return this;
    }

    /** Shows or hides the view while it keeps its place. */
    public CommonHolder setVisibleFake(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public CommonHolder setVisible(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** A picture with rounded corners of the given dp; the stand-in shows it square. */
    public CommonHolder setRoundImage(int id, String url, boolean centerCrop, int radius) {
        return setImage(id, url, centerCrop);
    }

    /** A video's first frame. */
    public CommonHolder setVideoImage(int id, String url, boolean centerCrop) {
        return setImage(id, url, centerCrop);
    }
}
