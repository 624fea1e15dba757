/*
 * Plain stand-in for the Baidu map (com.baidu.mapapi, a map renderer, not served): keeps what is
 * set on it and draws no map.
 */
package com.baidu.mapapi.map;

public class MapStatusUpdate {

    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
