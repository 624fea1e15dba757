/*
 * Binds ImgFragment's single image view from the fragment's inflated view and clears it on unbind.
 * A second unbind throws.
 */
package cn.bridevex.mentor.uis.activitys.user.professional;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bridevex.mentor.R;

public class ImgFragment_ViewBinding implements Unbinder {
    private ImgFragment target;

    /**
     * Only the view-taking constructor exists, since a fragment has no window of its own to
     * search.
     */
    @UiThread
    public ImgFragment_ViewBinding(ImgFragment target, View source) {
        this.target = target;

        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImgFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The field is cleared so the fragment no longer holds the destroyed view.
        target.ivImg = null;
    }
}
