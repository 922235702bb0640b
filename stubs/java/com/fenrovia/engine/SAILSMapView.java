/*
 * Maps points to view pixels and back by scaling angular offsets by 2^(zoom+8)/(2π·cos latitude)
 * pixels per radian, around the located position in centre-lock mode with a fix, else the stored
 * centre. setSAILSEngine must come before loadFloorMap, drawing or a tap, since these read the
 * engine's regions, floor and fix. loadFloorMap takes the first region's centre only when no
 * centre is set, and autoSetMapZoomAndView picks the zoom at which the nodes' span fills the
 * width: 100 m across 1024 pixels at the equator gives log2(40,030,174 × 1024 / 25,600) ≈ 20.6.
 * onDraw paints this floor's regions, the route, the markers, then the position in the route's
 * blue; taps act only on release once a floor is loaded.
 */
package com.fenrovia.engine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenrovia.engine.core.model.GeoPoint;
import com.fenrovia.engine.overlay.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in of the SAILS map renderer: a plain View that draws the floor on show (its places, the
 * route, the overlays' markers and the located position) around a centre at a web-map zoom level,
 * follows the position in centre-lock mode and raises its tap and floor listeners. A tap that the map
 * click listener leaves goes to the places under it.
 */
public class SAILSMapView extends View {
    public static final int GENERAL = 0;
    public static final int LOCATION_CENTER_LOCK = 1;
    public static final int FOLLOW_PHONE_HEADING = 2;
    private static final double EARTH_RADIUS = 6371000.0D;

    public interface OnMapClickListener {
        boolean onClick(int x, int y);
    }

    public interface OnFloorChangedListener {
        void onFloorChangedBefore(String floor);

        void onFloorChangedAfter(String floor);
    }

    public interface OnRegionClickListener {
        void onRegionClick(List<LocationRegion> regions);
    }

    public class MapViewPosition {
        float zoomLevel = 19.0F;
        GeoPoint center;

        public void setZoomLevel(float zoomLevel) {
            this.zoomLevel = zoomLevel;
            invalidate();
        }

        public float getZoomLevel() {
            return zoomLevel;
        }
    }

    private final MapViewPosition position = new MapViewPosition();
    private final List<List<Marker>> overlays = new ArrayList<>();
    private final PathRoutingManager routingManager = new PathRoutingManager(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SAILS sails;
    private String floor;
    private int mode;
    private float rotation;
    private OnMapClickListener mapClickListener;
    private OnFloorChangedListener floorChangedListener;
    private OnRegionClickListener regionClickListener;

    public SAILSMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(6.0F);
    }

    public void setSAILSEngine(SAILS sails) {
        this.sails = sails;
    }

    public PathRoutingManager getRoutingManager() {
        return routingManager;
    }

    /** Marker lists drawn in order. */
    public List<List<Marker>> getOverlays() {
        return overlays;
    }

    public MapViewPosition getMapViewPosition() {
        return position;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnFloorChangedListener(OnFloorChangedListener listener) {
        floorChangedListener = listener;
    }

    public void setOnRegionClickListener(OnRegionClickListener listener) {
        regionClickListener = listener;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public boolean isCenterLock() {
        return (mode & LOCATION_CENTER_LOCK) != 0;
    }

    public String getCurrentBrowseFloorName() {
        return floor;
    }

    public void setRotationAngle(float angle) {
        rotation = angle;
        invalidate();
    }

    public void loadFloorMap(String floorName) {
        if (floorChangedListener != null) floorChangedListener.onFloorChangedBefore(floorName);
        floor = floorName;
        if (position.center == null && !sails.getRegions().isEmpty()) position.center = sails.getRegions().get(0).getCenter();
        invalidate();
        if (floorChangedListener != null) floorChangedListener.onFloorChangedAfter(floorName);
    }

    public void loadCurrentLocationFloorMap() {
        loadFloorMap(sails.getFloor());
    }

    /** Whether a point lies in one of the map's regions. */
    public boolean isInMap(GeoPoint p) {
        for (LocationRegion region : sails.getRegions()) {
            if (region.isInRegion(p.latitude, p.longitude)) return true;
        }
        return false;
    }

    /** Centres the nodes and zooms so that they span at most width pixels. */
    public void autoSetMapZoomAndView(List<GeoPoint> nodes, int width) {
        if (nodes.isEmpty()) return;
        double minLat = 90, maxLat = -90, minLon = 180, maxLon = -180;
        for (GeoPoint p : nodes) {
            minLat = Math.min(minLat, p.latitude);
            maxLat = Math.max(maxLat, p.latitude);
            minLon = Math.min(minLon, p.longitude);
            maxLon = Math.max(maxLon, p.longitude);
        }
        position.center = new GeoPoint((minLat + maxLat) / 2, (minLon + maxLon) / 2);
        double span = SAILSLocationManager.distance(minLat, minLon, maxLat, maxLon);
        if (span > 0) {
            double metres = 2 * Math.PI * EARTH_RADIUS * Math.cos(Math.toRadians(position.center.latitude));
            position.zoomLevel = (float) (Math.log(metres * width / (256 * span)) / Math.log(2));
        }
        invalidate();
    }

    private GeoPoint center() {
        return isCenterLock() && sails.isLocationFix() ? new GeoPoint(sails.getLatitude(), sails.getLongitude()) : position.center;
    }

    private double pixelsPerRadian(GeoPoint c) {
        return Math.pow(2, position.zoomLevel + 8) / (2 * Math.PI * Math.cos(Math.toRadians(c.latitude)));
    }

    /** View pixel of a point: north up, turned by the rotation angle. */
    public Point toPixels(GeoPoint p) {
        GeoPoint c = center();
        double k = pixelsPerRadian(c);
        double east = Math.toRadians(p.longitude - c.longitude) * Math.cos(Math.toRadians(c.latitude)) * k;
        double north = Math.toRadians(p.latitude - c.latitude) * k;
        double a = Math.toRadians(rotation);
        return new Point((int) Math.round(getWidth() / 2.0 + east * Math.cos(a) - north * Math.sin(a)),
                (int) Math.round(getHeight() / 2.0 - east * Math.sin(a) - north * Math.cos(a)));
    }

    private GeoPoint fromPixels(int x, int y) {
        GeoPoint c = center();
        double k = pixelsPerRadian(c);
        double dx = x - getWidth() / 2.0, dy = getHeight() / 2.0 - y, a = Math.toRadians(rotation);
        double east = dx * Math.cos(a) + dy * Math.sin(a), north = dy * Math.cos(a) - dx * Math.sin(a);
        return new GeoPoint(c.latitude + Math.toDegrees(north / k), c.longitude + Math.toDegrees(east / k / Math.cos(Math.toRadians(c.latitude))));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && floor != null) {
            int x = (int) event.getX(), y = (int) event.getY();
            if ((mapClickListener == null || !mapClickListener.onClick(x, y)) && regionClickListener != null) {
                GeoPoint p = fromPixels(x, y);
                List<LocationRegion> hit = new ArrayList<>();
                for (LocationRegion region : sails.getRegions()) {
                    if (region.type == LocationRegion.PLACE && floor.equals(region.floorName) && region.isInRegion(p.latitude, p.longitude)) {
                        hit.add(region);
                    }
                }
                if (!hit.isEmpty()) regionClickListener.onRegionClick(hit);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        if (floor == null || center() == null) return;
        paint.setColor(Color.LTGRAY);
        for (LocationRegion r : sails.getRegions()) {
            if (!floor.equals(r.floorName)) continue;
            Point a = toPixels(new GeoPoint(r.minLat, r.minLon)), b = toPixels(new GeoPoint(r.maxLat, r.maxLon));
            canvas.drawRect(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.max(a.x, b.x), Math.max(a.y, b.y), paint);
        }
        paint.setColor(Color.BLUE);
        List<GeoPoint> path = routingManager.getCurrentFloorRoutingPathNodes();
        for (int i = 1; i < path.size(); i++) {
            Point a = toPixels(path.get(i - 1)), b = toPixels(path.get(i));
            canvas.drawLine(a.x, a.y, b.x, b.y, paint);
        }
        for (List<Marker> overlay : overlays) {
            for (Marker marker : overlay) marker.draw(canvas);
        }
        if (sails.isLocationFix() && floor.equals(sails.getFloor())) {
            Point p = toPixels(new GeoPoint(sails.getLatitude(), sails.getLongitude()));
            canvas.drawCircle(p.x, p.y, 12.0F, paint);
        }
    }
}
