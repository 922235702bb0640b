package com.fenrovia.engine.overlay;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.fenrovia.engine.SAILSMapView;
import com.fenrovia.engine.core.model.GeoPoint;

/**
 * Stand-in of the SAILS map's marker overlay item: a drawable pinned at a point of a map view; its
 * bounds are relative to that point.
 */
public class Marker {
    public final GeoPoint point;
    private final SAILSMapView mapView;
    private final Drawable drawable;

    public Marker(SAILSMapView mapView, GeoPoint point, Drawable drawable) {
        this.mapView = mapView;
        this.point = point;
        this.drawable = drawable;
    }

    /** Hit test of a tap given relative to the view centre. */
    public boolean isInMarker(int x, int y) {
        Point p = mapView.toPixels(point);
        return drawable.getBounds().contains(x - p.x + mapView.getWidth() / 2, y - p.y + mapView.getHeight() / 2);
    }

    public void draw(Canvas canvas) {
        Point p = mapView.toPixels(point);
        canvas.save();
        canvas.translate(p.x, p.y);
        drawable.draw(canvas);
        canvas.restore();
    }
}
