package com.fenrovia.engine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in of a SAILS map node: a place on a floor with the distances (metres) at which its beacons
 * are heard there, matched against a scan's readings.
 */
class SignalNode {
    /** Distance taken for a scanned beacon that the node does not hear. */
    static final double OUT_OF_RANGE = 15.0D;
    /** A reading within this many metres of the node's distance is a hit. */
    static final double HIT_TOLERANCE = 1.5D;

    int type;
    String floor;
    double latitude;
    double longitude;
    final Map<String, Double> expected = new HashMap<>();

    Match matchBeacons(List<Beacon> beacons, List<Double> distances) {
        List<String> ids = new ArrayList<>();
        for (Beacon beacon : beacons) {
            ids.add(beacon.id);
        }
        return match(ids, distances);
    }

    Match matchAltBeacons(List<AltBeacon> beacons, List<Double> distances) {
        List<String> ids = new ArrayList<>();
        for (AltBeacon beacon : beacons) {
            ids.add(beacon.id);
        }
        return match(ids, distances);
    }

    /** Mean squared distance difference over the scan; a node that hears none of it gives no match. */
    private Match match(List<String> ids, List<Double> distances) {
        Match m = new Match();
        m.latitude = latitude;
        m.longitude = longitude;
        double sum = 0.0D;
        boolean heard = false;
        for (int i = 0; i < ids.size(); i++) {
            Double d = expected.get(ids.get(i));
            double diff = distances.get(i) - (d == null ? OUT_OF_RANGE : d);
            sum += diff * diff;
            if (d != null) {
                heard = true;
                if (Math.abs(diff) <= HIT_TOLERANCE) m.hitCount++;
            }
        }
        if (heard) m.error = sum / ids.size();
        return m;
    }

    /** A node's fit to one scan; smaller error first. */
    static class Match implements Comparable<Match> {
        double error = Double.MAX_VALUE;
        List<SignalNode> group;
        SignalNode node;
        double latitude;
        double longitude;
        int hitCount;

        @Override
        public int compareTo(Match o) {
            int c = Double.compare(error, o.error);
            if (c == 0) c = Integer.compare(o.hitCount, hitCount);
            if (c == 0) c = Double.compare(latitude, o.latitude);
            return c != 0 ? c : Double.compare(longitude, o.longitude);
        }
    }

    /** A reference point of the map: a place with a range (metres) and a signal value; nearer first. */
    static class Reading implements Comparable<Reading> {
        double range;
        double latitude;
        double longitude;
        double value;
        private double distance;

        double distanceTo(double lat, double lon, double target) {
            return SAILSLocationManager.distance(lat, lon, latitude, longitude) + Math.abs(value - target);
        }

        void updateDistance(double lat, double lon) {
            distance = SAILSLocationManager.distance(lat, lon, latitude, longitude);
        }

        @Override
        public int compareTo(Reading o) {
            return Double.compare(distance, o.distance);
        }
    }
}
