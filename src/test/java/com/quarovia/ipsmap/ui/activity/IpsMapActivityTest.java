/*
 * Tests the indoor map activity against a two-floor map put in the SAILS cloud under a building
 * name per test, so each test loads its own entry. open builds the activity with a project and an
 * optional request, idleFor moves the main looper's clock to drive loading and timers, scan feeds
 * a beacon reading as a positioning fix, and tap and answer act as the user on the map and its
 * dialogs. Assertions read the activity's fields directly: the map view's floor and mode, the
 * dialogs, the chosen start and target regions and the routing manager.
 */
package com.quarovia.ipsmap.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.fenrovia.engine.Beacon;
import com.fenrovia.engine.LocationRegion;
import com.fenrovia.engine.MapData;
import com.fenrovia.engine.PathRoutingManager;
import com.fenrovia.engine.SAILS;
import com.fenrovia.engine.SAILSMapView;
import com.fenrovia.engine.core.model.GeoPoint;
import com.quarovia.ipsmap.R;
import com.quarovia.ipsmap.service.Project;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

/** The map screen on a two-floor building: node A (beacon "A") by the Shop on 1F, node B on 2F, the Cafe on 2F. */
@RunWith(RobolectricTestRunner.class)
public class IpsMapActivityTest {
    private static final LocationRegion SHOP = new LocationRegion("Shop", LocationRegion.PLACE, "1F", 30.00008, 120.00008, 30.00012, 120.00012);
    private static final LocationRegion CAFE = new LocationRegion("Cafe", LocationRegion.PLACE, "2F", 30.00038, 120.00038, 30.00042, 120.00042);
    /**
     * Two floors, a building region and a place on each, with node A on 1F and node B on 2F; the
     * tests' floor checks follow from these nodes and places.
     */
    private static final MapData MAP = new MapData().floor("1F", "Floor 1").floor("2F", "Floor 2")
            .region(new LocationRegion("Tower", LocationRegion.BUILDING, null, 30.0, 120.0, 30.0005, 120.0005)).region(SHOP).region(CAFE)
            .node("1F", 30.0001, 120.0001, "A", 1.0).node("2F", 30.0003, 120.0003, "B", 1.0);

    private static IpsMapActivity open(String building, String requestType, String target) {
        // The map is stored under the building name before the activity starts, and the project
        // carries that name; reusing a name, as the load test does, shows the map at once on the
        // second open.
        SAILS.CLOUD.put(building, MAP);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IpsMapActivity.class)
                .putExtra("project", new Project(building, "Tower", 20, 0, false, 1))
                .putExtra("request_type", requestType).putExtra("request_target_id", target);
        return Robolectric.buildActivity(IpsMapActivity.class, intent).setup().get();
    }

    private static void idleFor(long ms) {
        // Advances the looper's clock and runs what comes due, so loading progress and the
        // ten-second hint follow the given time rather than wall time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void scan(IpsMapActivity a, String beacon) {
        // A reading of just that beacon; the floor it fixes follows from the node carrying the
        // same name.
        a.sails.scan(Collections.singletonList(new Beacon(beacon)), Collections.singletonList(1.0));
    }

    private static void tap(IpsMapActivity a, GeoPoint point) {
        // The point is converted with the view's current position and zoom, so the tap hits the
        // same place however the map has moved.
        Point p = a.sailsMapView.toPixels(point);
        a.sailsMapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, p.x, p.y, 0));
    }

    private static void answer(int button) {
        // Clicks a button of the latest dialog, which is the prompt the previous tap or scan
        // opened.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    @Test
    public void loadShowsProgressThenTheMapAndTheCacheShowsItAtOnce() {
        IpsMapActivity a = open("load", null, null);
        idleFor(100);
        // Halfway through the load the dialog shows 50; by 200 ms it has closed, the first floor
        // is shown and the wheel lists both floors.
        assertEquals(50, a.progressDialog.getProgress());
        idleFor(100);
        assertFalse(a.progressDialog.isShowing());
        assertEquals("1F", a.sailsMapView.getCurrentBrowseFloorName());
        assertEquals(2, a.wheelPicker.getCount());

        IpsMapActivity again = open("load", null, null);
        // The second open shows the floor before any idling; it still reloads, with the small
        // progress bar instead of the dialog.
        assertEquals("1F", again.sailsMapView.getCurrentBrowseFloorName());
        idleFor(100);
        assertEquals(View.VISIBLE, again.progressBar.getVisibility());
        assertEquals(50, again.progressBar.getProgress());
        idleFor(100);
        assertEquals(View.GONE, again.progressBar.getVisibility());
    }

    @Test
    public void firstFixLocksOnTheLocationThenTheFloorFollowsAndTheDialogSharesIt() {
        IpsMapActivity a = open("follow", null, null);
        idleFor(200);
        scan(a, "B");
        // The first fix locks the view on the location and opens the location dialog but keeps the
        // browsed floor; only the second fix moves to B's floor at zoom 20.
        assertTrue(a.sailsMapView.isCenterLock());
        assertEquals("1F", a.sailsMapView.getCurrentBrowseFloorName());
        assertTrue(a.myLocationDialog.isShowing());
        scan(a, "B");
        assertEquals("2F", a.sailsMapView.getCurrentBrowseFloorName());
        assertEquals(20.0F, a.sailsMapView.getMapViewPosition().getZoomLevel(), 0.0F);

        a.myLocationDialog.getContentView().findViewById(R.id.btn_share).performClick();
        a.shareDialog.getContentView().findViewById(R.id.btn_share).performClick();
        // The share starts a chooser, whose EXTRA_INTENT holds the send intent with the text.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text carries the building as map id and the located floor.
        assertTrue(text, text.contains("map_id=follow&") && text.contains("loc_floor=2F&") && text.endsWith("scheme=yht"));
    }

    /** A select-my-location request shows the located floor at the first fix, and the route starts there. */
    @Test
    public void selectMyLocationRequestRoutesFromTheFirstFix() {
        // A new String instance checks that the request type is matched by content, not by
        // reference.
        IpsMapActivity a = open("select", new String("result_select_my_location"), "Cafe");
        idleFor(200);
        // Before any fix the map shows the target's floor.
        assertEquals("2F", a.sailsMapView.getCurrentBrowseFloorName());
        scan(a, "A");
        assertEquals("1F", a.sailsMapView.getCurrentBrowseFloorName());
        assertSame(PathRoutingManager.MY_LOCATION, a.startRegion);
        assertTrue(a.navPreBottomDialog.getText().toString().contains("My location"));
        // Once the first fix arrives the start becomes the location, the bottom sheet names it and
        // a route is drawn on the located floor.
        assertEquals(2, a.pathRoutingManager.getCurrentFloorRoutingPathNodes().size());
    }

    @Test
    public void tappedPlacesBecomeStartAndTargetAndTheSwitchMarkerChangesFloor() {
        IpsMapActivity a = open("taps", null, null);
        idleFor(200);
        tap(a, SHOP.getCenter());
        // Yes on the prompt makes the tapped place the start, and no makes it the target, as the
        // asserts show.
        answer(R.id.btn_yes);
        assertSame(SHOP, a.startRegion);
        // Choosing the second wheel item browses 2F.
        a.wheelPicker.performItemClick(null, 1, 1);
        assertEquals("2F", a.currentViewFloor);
        tap(a, CAFE.getCenter());
        answer(R.id.btn_no);
        assertSame(CAFE, a.targetRegion);
        // Once both ends are set the wheel is back on the first item and one switch marker is
        // placed for the route's floor change.
        assertEquals(0, a.wheelPicker.getCheckedItemPosition());
        assertEquals(1, a.switchMarkerFirstList.size());

        // Tapping the switch marker browses the other floor; half a second later the map is back
        // in general mode with one marker in the last list.
        tap(a, a.switchMarkerFirstList.get(0).point);
        assertEquals("1F", a.sailsMapView.getCurrentBrowseFloorName());
        idleFor(500);
        assertEquals(SAILSMapView.GENERAL, a.sailsMapView.getMode());
        assertEquals(1, a.switchMarkerLastList.size());

        // the first fix asks to start from the location instead of the Shop
        scan(a, "A");
        answer(R.id.btn_yes);
        assertSame(PathRoutingManager.MY_LOCATION, a.startRegion);
    }

    @Test
    public void withoutFixTheWeakSignalHintShowsForTenSeconds() {
        IpsMapActivity a = open("weak", null, null);
        idleFor(200);
        // An empty scan gives no fix, which shows the weak-signal hint.
        a.sails.scan(Collections.emptyList(), Collections.emptyList());
        assertEquals(View.VISIBLE, a.llSignalStrength.getVisibility());
        // After ten seconds the hint gives way to the smaller signal button, which opens a dialog.
        idleFor(10000);
        assertEquals(View.GONE, a.llSignalStrength.getVisibility());
        assertEquals(View.VISIBLE, a.rlSignalStrength.getVisibility());
        a.rlSignalStrength.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void compassCalibrationPromptFollowsTheMagneticAccuracy() {
        IpsMapActivity a = open("compass", null, null);
        idleFor(200);
        Sensor magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        // Unreliable magnetic accuracy shows the calibration dialog within the following 500 ms.
        a.sails.onAccuracyChanged(magnetic, SensorManager.SENSOR_STATUS_UNRELIABLE);
        idleFor(500);
        assertTrue(a.verifyCompassDialog.isShowing());
        // An accelerometer reading with gravity along z fills the tilt text.
        a.sails.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] {0.0F, 0.0F, 9.8F}).build());
        assertNotEquals("", ((android.widget.TextView) a.verifyCompassDialog.getContentView().findViewById(R.id.tv_tilt)).getText().toString());
        // High accuracy closes the dialog at once, with no idling.
        a.sails.onAccuracyChanged(magnetic, SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
        assertFalse(a.verifyCompassDialog.isShowing());
    }
}
