/*
 * Stand-in for com.leo.afbaselibrary (not served): one-layout adapter.
 */
package com.leo.afbaselibrary.uis.adapters;

import android.content.Context;

import java.util.List;

public abstract class BaseAdapter<T> extends MultiItemTypeAdapter<T> {

    public BaseAdapter(Context context, int layoutId, List<T> items) {
        super(context, layoutId, items);
    }
}
