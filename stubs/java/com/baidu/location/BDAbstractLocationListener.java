/*
 * Plain stand-in for Baidu location (com.baidu.location, not served): hears each fix.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
