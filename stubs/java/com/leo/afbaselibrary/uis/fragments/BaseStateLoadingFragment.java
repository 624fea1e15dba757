/*
 * Stand-in for com.leo.afbaselibrary (not served): a fragment whose content loads in loadData,
 * called from init; loadingComplete ends a load (0 content, 1 empty, 3 error), which the stand-in,
 * having no state views, passes over.
 */
package com.leo.afbaselibrary.uis.fragments;

import android.os.Bundle;

public abstract class BaseStateLoadingFragment extends BaseFragment {

    public abstract void loadData();

    @Override
    public void init(Bundle savedInstanceState) {
        loadData();
    }

    public void loadingComplete(int state) {
    }
}
