/*
 * An immutable latitude and longitude pair. NativeDialog converts it to gcj02 before passing it to
 * Amap or Tencent.
 */
package com.beldetec.doafavour_helper.util.map;

/**
 * A point in Baidu coordinates (bd09ll).
 */
public class Location {
    private final double latitude;
    private final double longitude;

    public Location(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
