package com.fenrovia.engine.core.model;

/**
 * Stand-in of the SAILS map library's geographic point (the vendor SDK is not served by any registry).
 */
public class GeoPoint {
    public final double latitude;
    public final double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
