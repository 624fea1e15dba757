/*
 * Plain stand-in for Baidu location (com.baidu.location, not served): what a fix should carry.
 */
package com.baidu.location;

public class LocationClientOption {

    private boolean needAddress;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    boolean isNeedAddress() {
        return needAddress;
    }
}
