/*
 * Shows one rounded image whose URL is stored in the fragment arguments by newInstance. init then
 * reads the URL back and loads it into the bound image view. CompanyInfoDetailsActivity creates
 * one of these fragments for each banner page.
 */
package cn.bridevex.mentor.uis.activitys.user.professional;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import cn.bridevex.mentor.R;
import cn.bridevex.mentor.utils.LeakCanaryUtils;

import com.leo.afbaselibrary.uis.fragments.BaseFragment;
import com.leo.afbaselibrary.utils.GlideUtils;

public class ImgFragment extends BaseFragment {

    @BindView(R.id.iv_img)
    ImageView ivImg;
    private String url;

    /**
     * Passing the URL through arguments rather than a field lets it be read again when the
     * fragment is recreated.
     */
    public static ImgFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("value_1", url);
        ImgFragment fragment = new ImgFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_img;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Relies on newInstance having set the arguments; a fragment built any other way has no
        // arguments bundle.
        url = getArguments().getString("value_1");
        // The final argument sets the corner rounding, slightly larger than the logo's value of 5.
        GlideUtils.loadRoundImage(getContext(), url, true, ivImg, 6);
    }

    @Override
    protected void dealLeakCanary() {
        LeakCanaryUtils.watchLeakCanary(this);
    }

}
