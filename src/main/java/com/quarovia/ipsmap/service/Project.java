/*
 * Immutable description of one map project, Serializable so it can travel as the "project" intent
 * extra. Its objectId names the cloud building to load; angle and navigationZoom set the map's
 * rotation and zoom, wiFi selects WiFi over beacon positioning, and gpsFloorlayer is handed to the
 * engine as a string.
 */
package com.quarovia.ipsmap.service;

import java.io.Serializable;

/**
 * A map project: one building of the SAILS cloud and how the map screen shows it.
 */
public class Project implements Serializable {
    private final String objectId;
    private final String name;
    private final int navigationZoom;
    private final double angle;
    private final boolean wiFi;
    private final int gpsFloorlayer;

    public Project(String objectId, String name, int navigationZoom, double angle, boolean wiFi, int gpsFloorlayer) {
        this.objectId = objectId;
        this.name = name;
        this.navigationZoom = navigationZoom;
        this.angle = angle;
        this.wiFi = wiFi;
        this.gpsFloorlayer = gpsFloorlayer;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getName() {
        return name;
    }

    public int getNavigationZoom() {
        return navigationZoom;
    }

    public double getAngle() {
        return angle;
    }

    public boolean isWiFi() {
        return wiFi;
    }

    public int getGpsFloorlayer() {
        return gpsFloorlayer;
    }
}
