package com.fenrovia.engine;

import com.fenrovia.engine.core.model.GeoPoint;

/**
 * Stand-in of a SAILS map region: a place, a building or a parking area, a box on one floor (or on
 * every floor when floorName is null).
 */
public class LocationRegion {
    public static final int PLACE = 0;
    public static final int BUILDING = 1;
    public static final int PARKING = 2;

    public final String label;
    public final int type;
    public final String floorName;
    final double minLat, minLon, maxLat, maxLon;
    /** The fusion weight SailsLocator uses inside this region; 0 keeps its own. */
    public double fusionCoefficient;

    public LocationRegion(String label, int type, String floorName, double lat1, double lon1, double lat2, double lon2) {
        this.label = label;
        this.type = type;
        this.floorName = floorName;
        minLat = Math.min(lat1, lat2);
        maxLat = Math.max(lat1, lat2);
        minLon = Math.min(lon1, lon2);
        maxLon = Math.max(lon1, lon2);
    }

    public String getName() {
        return label;
    }

    public GeoPoint getCenter() {
        return new GeoPoint((minLat + maxLat) / 2, (minLon + maxLon) / 2);
    }

    public boolean isInRegion(double lat, double lon) {
        return lat >= minLat && lat <= maxLat && lon >= minLon && lon <= maxLon;
    }
}
