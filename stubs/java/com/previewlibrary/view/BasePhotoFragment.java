/*
 * Stand-in for the picture preview library (com.previewlibrary, not served): one page of the
 * preview, showing its picture in the view with id photoView.
 */
package com.previewlibrary.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.previewlibrary.R;
import com.previewlibrary.enitity.IThumbViewInfo;

public class BasePhotoFragment extends Fragment {

    static final String KEY_INFO = "thumb_info";

    public static BasePhotoFragment getInstance(Class<? extends BasePhotoFragment> cls, IThumbViewInfo info) {
        try {
            BasePhotoFragment fragment = cls.newInstance();
            Bundle args = new Bundle();
            args.putParcelable(KEY_INFO, info);
            fragment.setArguments(args);
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public IThumbViewInfo getBeanViewInfo() {
        return getArguments().getParcelable(KEY_INFO);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A plain ImageView, so pages in this stub cannot be pinch-zoomed or dragged as the
        // library's photo pages can.
        ImageView view = new ImageView(inflater.getContext());
        view.setId(R.id.photoView);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView photo = view.findViewById(R.id.photoView);
        if (photo != null) {
            Glide.with(this).load(getBeanViewInfo().getUrl()).into(photo);
        }
    }
}
