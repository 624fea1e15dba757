/*
 * Plain stand-in for Baidu location (com.baidu.location, not served): what a fix should carry.
 */
package com.baidu.location;

public class LocationClientOption {

    private boolean needAddress;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /** GPS on or off, and the coordinate system; the stand-in's fix is the one set. */
    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    boolean isNeedAddress() {
        return needAddress;
    }
}
