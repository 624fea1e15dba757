/*
 * Shows a fixed point on a Baidu map together with the device's distance to it. Title, address
 * text and coordinates come from intent extras value_1 to value_4. After location permission is
 * granted, inimap centres the map on the point, drops a marker and starts a LocationClient. Each
 * fix then goes to MyLocationListener, which updates the my-location layer and the distance label.
 * The lifecycle overrides forward to the MapView and stop the client.
 */
package cn.bridevex.mentor.uis.activitys.user.professional;

import android.Manifest;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import cn.bridevex.mentor.R;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.uis.activities.BaseHeaderActivity;

public class MapAddressActivity extends BaseHeaderActivity {
    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_salary)
    TextView tvSalary;
    /**
     * Caller-supplied point; every distance is measured from here.
     */
    private String title;
    private String addressd;
    private Double la, lo;
    private BaiduMap mBaiduMap;
    private LocationClient mLocationClient;
    /**
     * Kept so each location fix can re-apply the same view centred on the point rather than on the
     * user.
     */
    private MapStatus mMapStatus;
    private MapStatusUpdate mMapStatusUpdate;
    private String[] perms = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    @Override
    protected String getTitleText() {
        // The screen title is the company name sent by the caller, with a generic fallback.
        title = getIntent().getStringExtra("value_1");
        return title == null ? "所在位置" : title;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_map_address;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        addressd = getIntent().getStringExtra("value_2");
        // Uses the same fallback coordinates as the company screen when no extras are sent.
        la = getIntent().getDoubleExtra("value_3", 30.656742);
        lo = getIntent().getDoubleExtra("value_4", 104.075268);
        // 获取地图控件引用
        checkPermission(new BaseActivity.CheckPermListener() {
            @Override
            public void agreeAllPermission() {
                // The map and location client are created only after permission, so without it
                // mBaiduMap and mLocationClient stay null.
                mBaiduMap = mMapView.getMap();
                inimap();
            }

            @Override
            public void passAllPermission() {
            }
        }, "定位需要权限", perms);
        // Set outside the permission callback, so the address shows even when the map is not
        // initialised.
        tvAddress.setText(addressd);
    }

    private void inimap() {
        LatLng latLng = new LatLng(la, lo);
        // Zoom 17 is a street-level view.
        mMapStatus = new MapStatus.Builder().target(latLng).zoom(17).build();
        mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);

        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_dingwei1);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions().position(latLng).icon(bitmap);
        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);

        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 通过LocationClient发起定位请求
        mLocationClient = new LocationClient(this);
        LocationClientOption locationClientOption = new LocationClientOption();
        locationClientOption.setOpenGps(true);              // 打开gps
        // The bd09ll coordinate type keeps the fixes in the same system as the supplied point, so
        // the distance compares like with like.
        locationClientOption.setCoorType("bd09ll");         // 设置坐标类型
        mLocationClient.setLocOption(locationClientOption);

        //注册监听函数
        MyLocationListener myListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myListener);
        mLocationClient.start();
    }

    /**
     * Called once for each location fix while the client runs.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //mapView 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }

            MyLocationData locationData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())                 // 设置定位数据的精度信息，单位：米
                    .direction(location.getDirection())             // 此处设置开发者获取到的方向信息，顺时针0-360
                    .latitude(location.getLatitude())               // 设置定位数据的纬度
                    .longitude(location.getLongitude())             // 设置定位数据的经度
                    .build();                                       // 构建生成定位数据对象

            // Works only because setMyLocationEnabled(true) was called in inimap before the client
            // started.
            mBaiduMap.setMyLocationData(locationData);      // 设置定位数据, 只有先允许定位图层后设置数据才会生效

            // Resets the camera to the stored point on each fix, so the view does not follow the
            // user.
            MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            mBaiduMap.setMapStatus(update);

            // The distance in metres is truncated to int. From 1000 m up it is shown in whole
            // kilometres by integer division, e.g. 1500 m shows "距离1km" and 999 m shows "距离999m".
            int d = (int) DistanceUtil.getDistance(new LatLng(la, lo), new LatLng(location.getLatitude(), location.getLongitude()));
            if (d >= 1000)
                tvSalary.setText(String.format("距离%skm", d / 1000));
            else
                tvSalary.setText(String.format("距离%sm", d));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mMapView. onResume ()
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mMapView. onPause ()
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭定位图层（未获得定位权限时地图未初始化）
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
        }
        // 停止定位
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        // 在activity执行onDestroy时必须调用mMapView.onDestroy()
        mMapView.onDestroy();
    }
}
