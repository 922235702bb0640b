/*
 * Builds a straight corridor of signal nodes along one latitude. Each node holds the expected
 * distance to every beacon within 8 m. The manager is then fed synthetic readings as if from a
 * phone at a given position. The tests cover a one-shot estimate, locking onto and following a
 * moving phone, a search restart after repeated empty scans, and a reading that fits no node.
 * fixListener counts how many first fixes the manager reports.
 */
package com.fenrovia.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** SailsLocator on a corridor of nodes every 2 m with a beacon every 4 m; positions in metres along it. */
public class SailsLocatorTest {
    /**
     * M is the length in metres of one degree along a meridian on a sphere of radius 6371 km.
     */
    private static final double LAT = 30.0D, LON = 120.0D, M = 111194.93D;
    private final SAILSLocationManager manager = new SAILSLocationManager();
    private final List<Beacon> beacons = new ArrayList<>();
    private final List<Double> distances = new ArrayList<>();
    private int firstFixes;

    public SailsLocatorTest() {
        for (int x = 0; x <= 20; x += 2) {
            SignalNode node = manager.mapData.addNode("1F", LAT, lon(x));
            for (int b = 0; b <= 20; b += 4) {
                // Beacons sit 1 m off the corridor line, so the node at 10 expects B8 at hypot(-2,
                // 1) ≈ 2.236 m, and it lists B4, B8, B12 and B16.
                if (Math.abs(b - x) <= 8) node.expected.put("B" + b, Math.hypot(b - x, 1.0D));
            }
        }
        manager.fixListener = () -> firstFixes++;
    }

    private static double lon(double x) {
        // Converts metres east to degrees of longitude, scaled by cos(latitude): x = 10 gives 10 /
        // (111194.93 × 0.866) ≈ 0.000104°.
        return LON + x / (M * Math.cos(Math.toRadians(LAT)));
    }

    private double metresTo(double x) {
        return SAILSLocationManager.distance(manager.getLatitude(), manager.getLongitude(), LAT, lon(x));
    }

    /** The readings a phone at x hears: each beacon within 8 m at its distance. */
    private void readingsAt(double x) {
        beacons.clear();
        distances.clear();
        for (int b = 0; b <= 20; b += 4) {
            if (Math.abs(b - x) <= 8) {
                beacons.add(new Beacon("B" + b));
                distances.add(Math.hypot(b - x, 1.0D));
            }
        }
    }

    private void scan(double x, int times) {
        readingsAt(x);
        for (int i = 0; i < times; i++) manager.onBeaconReadings(beacons, distances);
    }

    @Test
    public void oneShotEstimateLiesNearTheNode() {
        readingsAt(10);
        SailsLocator.LocationResult r = manager.locator.estimateFromBeacons(beacons, distances);
        assertTrue(SAILSLocationManager.distance(r.latitude, r.longitude, LAT, lon(10)) < 2.5D);
        assertEquals(0.5D, r.weight, 0.0D);
    }

    @Test
    public void trackingLocksAndFollowsTheMovingPhone() {
        scan(4, 6);
        assertTrue(manager.locator.getState() > SailsLocator.phaseThreshold);
        assertTrue(metresTo(4) < 1.0D);
        scan(10, 2);
        double halfway = metresTo(10);
        scan(10, 8);
        assertTrue(metresTo(10) < 1.0D && halfway > 1.0D);
        assertEquals(2, firstFixes);
    }

    @Test
    public void searchRestartsAfterSixMisses() {
        scan(4, 6);
        // No beacon lies within 8 m of position 50, so each of these scans delivers empty lists;
        // after five of them the range is 15 and the fix is still held.
        scan(50, 5);
        assertEquals(15.0D, manager.locator.getRange(), 0.0D);
        assertTrue(manager.fix);
        // The sixth empty scan resets the state to 0 and drops the fix.
        scan(50, 1);
        assertEquals(0, manager.locator.getState());
        assertFalse(manager.fix);
    }

    /** Matches that all miss their nodes' distances are no estimate, so the search takes no fix at 0,0. */
    @Test
    public void matchesWithoutHitsGiveNoFix() {
        beacons.add(new Beacon("B8"));
        // No node expects more than hypot(8, 1) ≈ 8.06 m, so 30 m fits no node's distance.
        distances.add(30.0D);
        manager.onBeaconReadings(beacons, distances);
        assertFalse(manager.fix);
        assertEquals(0, firstFixes);
    }
}
