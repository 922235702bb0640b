/*
 * Keeps a route's ends and floors, redraws map on change, and gives the browsed floor's part:
 * start to target, or one end to their midpoint across floors.
 */
package com.fenrovia.engine;

import com.fenrovia.engine.core.model.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in of the SAILS route planner: a straight route from start to target that changes floor at a
 * connector halfway between them.
 */
public class PathRoutingManager {
    /** An end of a route that stands for the located position. */
    public static final LocationRegion MY_LOCATION = new LocationRegion("MY_LOCATION", LocationRegion.PLACE, null, 0, 0, 0, 0);

    private final SAILSMapView mapView;
    private GeoPoint start;
    private GeoPoint target;
    private String startFloor;
    private String targetFloor;

    PathRoutingManager(SAILSMapView mapView) {
        this.mapView = mapView;
    }

    public void setRoute(GeoPoint start, String startFloor, GeoPoint target, String targetFloor) {
        this.start = start;
        this.startFloor = startFloor;
        this.target = target;
        this.targetFloor = targetFloor;
        mapView.invalidate();
    }

    public void clearRoute() {
        start = null;
        mapView.invalidate();
    }

    private GeoPoint getConnector() {
        return new GeoPoint((start.latitude + target.latitude) / 2, (start.longitude + target.longitude) / 2);
    }

    public List<GeoPoint> getCurrentFloorRoutingPathNodes() {
        List<GeoPoint> nodes = new ArrayList<>();
        String floor = mapView.getCurrentBrowseFloorName();
        if (start == null || floor == null) return nodes;
        boolean oneFloor = startFloor.equals(targetFloor);
        if (floor.equals(startFloor)) {
            nodes.add(start);
            nodes.add(oneFloor ? target : getConnector());
        } else if (floor.equals(targetFloor)) {
            nodes.add(getConnector());
            nodes.add(target);
        }
        return nodes;
    }
}
