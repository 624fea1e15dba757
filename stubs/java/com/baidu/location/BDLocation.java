/*
 * Plain stand-in for Baidu location (com.baidu.location, a location device, not served): a fix.
 */
package com.baidu.location;

public class BDLocation {

    private final String city;
    private final double latitude;
    private final double longitude;

    public BDLocation(String city, double latitude, double longitude) {
        this.city = city;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The fix's accuracy in metres; the stand-in's fixes are exact. */
    public float getRadius() {
        return 0;
    }

    /** The heading; the stand-in's fixes have none. */
    public float getDirection() {
        return 0;
    }
}
