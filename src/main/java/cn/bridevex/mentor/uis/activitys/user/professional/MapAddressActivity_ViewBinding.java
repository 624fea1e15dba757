/*
 * Binds MapAddressActivity's map view, address label and distance label through ButterKnife. Each
 * id must exist with the expected type, or binding fails. unbind clears the three fields and may
 * run only once. No click handlers are bound.
 */
package cn.bridevex.mentor.uis.activitys.user.professional;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bridevex.mentor.R;

import com.baidu.mapapi.map.MapView;

public class MapAddressActivity_ViewBinding implements Unbinder {
    private MapAddressActivity target;

    @UiThread
    public MapAddressActivity_ViewBinding(MapAddressActivity target) {
        // The activity form searches the whole decor view for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MapAddressActivity_ViewBinding(MapAddressActivity target, View source) {
        this.target = target;

        // The MapView is looked up like any other view, so the layout must declare it with this
        // id.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tvSalary'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MapAddressActivity target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Runs after the activity's onDestroy has already called the map's own onDestroy.
        target.mMapView = null;
        target.tvAddress = null;
        target.tvSalary = null;
    }
}
