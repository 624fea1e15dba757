/*
 * Plain stand-in for the Baidu map (com.baidu.mapapi, a map renderer, not served): keeps what is
 * set on it and draws no map.
 */
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
