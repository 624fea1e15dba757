/*
 * Builds a Baidu location client on the application context and asks it for address details.
 * Setting a listener starts the client, and each fix it reports first stops the client and then
 * reaches the caller, so one start gives one location. Each getInstance call makes a new client.
 */
package cn.bridevex.mentor.utils;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * The device's location through Baidu's location client: one fix, with the city, handed to the
 * listener.
 */
public class LocationUtil {

    public interface ChangLocationListener {
        void onChangLocation(BDLocation location);
    }

    private final LocationClient client;

    private LocationUtil(Context context) {
        // The application context keeps the client from holding on to an activity.
        client = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        client.setLocOption(option);
    }

    public static LocationUtil getInstance(Context context) {
        return new LocationUtil(context);
    }

    public void setOnChangLocationListener(ChangLocationListener listener) {
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Stopping before the callback makes this a single fix; calling
                // setOnChangLocationListener again on the same instance registers another listener
                // and starts the client again.
                client.stop();
                listener.onChangLocation(location);
            }
        });
        client.start();
    }
}
