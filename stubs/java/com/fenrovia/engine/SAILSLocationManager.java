package com.fenrovia.engine;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in of the SAILS engine's location manager: holds the map data and the readings SailsLocator
 * works on, and keeps the located position, moved by each estimate in a Kalman step whose measurement
 * variance is the estimate's weight.
 */
class SAILSLocationManager {
    /** Variance (m²) the position gains between two scans. */
    static final double MOTION_VARIANCE = 10.0D;

    interface FixListener {
        void onFirstFix();
    }

    static class MotionState {
        long lastUpdateTime;
        boolean hasHeading;
        boolean hasStepCount;
        boolean walking;

        boolean isStable() {
            return !walking;
        }
    }

    /** Ready once it has seen two scans since its last reset. */
    static class FusionFilter {
        boolean paused;
        int samples;

        void reset() {
            samples = 0;
        }

        boolean isReady() {
            return samples >= 2;
        }
    }

    MapData mapData = new MapData();
    MapData nodeData = mapData;
    SignalNode.Reading nearestPoint;
    final List<SAILS.GeoNode> candidateNodes = new ArrayList<>();
    boolean trackingMode;
    boolean navigationMode;
    boolean fusionEnabled;
    boolean fusionReady;
    double rssLatitude;
    double rssLongitude;
    final MotionState motionState = new MotionState();
    FixListener fixListener = () -> { };
    final FusionFilter fusionFilter = new FusionFilter();
    int flags;
    double heading;
    final SailsLocator locator = new SailsLocator(this);
    boolean fix;
    String floor;
    private double latitude = Double.NaN;
    private double longitude = Double.NaN;
    private double variance;

    /** One scan: an accepted estimate moves the position; a search restart loses the fix. */
    void onBeaconReadings(List<Beacon> beacons, List<Double> distances) {
        SailsLocator.LocationResult r = locator.trackBeacons(beacons, distances);
        fusionFilter.samples++;
        motionState.lastUpdateTime = System.currentTimeMillis();
        if (r.weight < 3000.0D) {
            if (Double.isNaN(latitude)) {
                latitude = r.latitude;
                longitude = r.longitude;
                variance = r.weight;
            } else {
                double p = variance + MOTION_VARIANCE;
                double k = p / (p + r.weight);
                latitude += k * (r.latitude - latitude);
                longitude += k * (r.longitude - longitude);
                variance = (1.0D - k) * p;
            }
            if (r.node != null) floor = r.node.floor;
            fix = true;
        } else if (locator.getState() == 0) {
            fix = false;
        }
    }

    double getLatitude() {
        return latitude;
    }

    double getLongitude() {
        return longitude;
    }

    double getHeading() {
        return heading;
    }

    boolean isFlagSet(int flag) {
        return (flags & flag) != 0;
    }

    /** Metres between two points (equirectangular, fine at building scale). */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double x = Math.toRadians(lon2 - lon1) * Math.cos(Math.toRadians((lat1 + lat2) / 2));
        double y = Math.toRadians(lat2 - lat1);
        return Math.sqrt(x * x + y * y) * 6371000.0D;
    }

    /** Degrees clockwise from north from the first point to the second. */
    static double bearing(double lat1, double lon1, double lat2, double lon2) {
        double x = Math.toRadians(lon2 - lon1) * Math.cos(Math.toRadians((lat1 + lat2) / 2));
        return Math.toDegrees(Math.atan2(x, Math.toRadians(lat2 - lat1)));
    }
}
