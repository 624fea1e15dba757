/*
 * Plain stand-in for the Baidu map (com.baidu.mapapi, a map renderer, not served): keeps what is
 * set on it and draws no map.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
