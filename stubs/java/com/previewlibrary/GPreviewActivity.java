/*
 * Stand-in for the picture preview library (com.previewlibrary, not served): the pictures, one
 * page each, swiped in a ViewPager, starting at the chosen one.
 */
package com.previewlibrary;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.view.BasePhotoFragment;

import java.util.List;

public class GPreviewActivity extends AppCompatActivity {

    private ViewPager pager;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<IThumbViewInfo> infos = getIntent().getParcelableArrayListExtra(GPreviewBuilder.KEY_DATA);
        Class<? extends BasePhotoFragment> page = (Class<? extends BasePhotoFragment>) getIntent().getSerializableExtra(GPreviewBuilder.KEY_FRAGMENT);
        pager = new ViewPager(this);
        pager.setId(R.id.preview_pager);
        setContentView(pager);
        // Pages appear without the library's zoom transition from each thumbnail's bounds; this
        // stub simply opens at the chosen page.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return BasePhotoFragment.getInstance(page, infos.get(position));
            }

            @Override
            public int getCount() {
                return infos.size();
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra(GPreviewBuilder.KEY_INDEX, 0));
    }

    public ViewPager getViewPager() {
        return pager;
    }
}
