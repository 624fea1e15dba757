/*
 * Plain stand-in for Baidu location (com.baidu.location, a location device, not served). The
 * fix comes from the setting "mentor.location" ("city,latitude,longitude", e.g.
 * "深圳市,22.54,114.06"); without it the fix has no city and no position. It is delivered on the
 * main thread once started.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    public static final String LOCATION_PROPERTY = "mentor.location";

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started) {
                return;
            }
            BDLocation fix = currentFix();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(fix);
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation currentFix() {
        String[] parts = System.getProperty(LOCATION_PROPERTY, "").split(",");
        if (parts.length < 3) {
            return new BDLocation(null, Double.MIN_VALUE, Double.MIN_VALUE);
        }
        return new BDLocation(option.isNeedAddress() ? parts[0] : null,
                Double.parseDouble(parts[1]), Double.parseDouble(parts[2]));
    }
}
