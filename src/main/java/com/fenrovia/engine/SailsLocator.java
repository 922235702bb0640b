/*
 * Turns beacon distance readings into a position by scoring them against stored signal node
 * groups, and runs a per-call state machine that moves from a search phase into a tracking phase.
 * Each track call gathers matches from node groups of one type and keeps them in sorted order. It
 * then picks the match whose summed squared distance to the others is least, and uses that spread
 * as the accuracy. The state counter, search range, miss count and flags stay on the instance
 * between calls, so calls must come in sequence on one instance, and each call ends by
 * incrementing the state. Results go back as a LocationResult whose weight depends on the branch
 * that produced it, while side effects land on the manager's candidate nodes, RSS position, fusion
 * filter and fix listener.
 */
package com.fenrovia.engine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class SailsLocator {

    /**
     * Value returned by the estimate and track methods. The constructor zeroes every field; the
     * shown methods fill only latitude, longitude, weight and node, so the others keep these
     * defaults.
     */
    static class LocationResult {
        static final int STATE_IDLE = 0;
        static final int STATE_FIRST_FIX = 1;
        static final int STATE_SECOND_FIX = 2;
        static final int STATE_STABLE = 3;
        static final int STATE_LOST = -1;
        static final int STATE_RECOVERING = -2;
        static final int STATE_SEARCHING = -3;
        static final int STATE_RESET = -4;
        static final int STATE_TIMEOUT = -5;
        static final int STATE_HOLD = -6;
        static final int STATE_FALLBACK = -7;
        static final int STATE_ERROR = -8;

        double latitude;
        double longitude;
        LocationRegion region;
        List<Sensor> sensors;
        SignalNode node;
        double score;
        /**
         * Set per branch: 0.5 for a state-0 fix, 1.0 for a locked search fix, a fusion coefficient
         * for an accepted tracking fix, and 3000 when no estimate is accepted; estimateFromBeacons
         * always leaves 0.5.
         */
        double weight;
        boolean valid;
        boolean usedFusion;
        int level;

        LocationResult() {
            latitude = 0.0;
            longitude = 0.0;
            region = null;
            sensors = null;
            node = null;
            score = 0.0;
            weight = 0.0;
            valid = false;
            usedFusion = false;
            level = 0;
        }
    }

    /**
     * Boundary between the phases: states up to 3 search, states above it track, and
     * phaseThreshold + 1 and + 2 are the fusion filter warm-up states.
     */
    static int phaseThreshold = 3;

    /**
     * Consecutive tracking misses tolerated; the sixth miss (count above 5) drops back to search.
     */
    static int maxMissCount = 5;

    /**
     * Narrower gate radius, used instead of baseRange when motion is not stable or fusion is not
     * fully active.
     */
    static int defaultRange = 5;

    static final int MODE_ONE = 1;

    static final int MODE_TWO = 2;

    static final int MODE_THREE = 3;

    /**
     * Tracking weight when fusion is active and motion has both heading and step count, and also
     * when fusion is off, not ready or paused; trackAltBeacons uses the literal 40 instead of this
     * field.
     */
    static double highFusionCoefficient = 40.0D;

    /**
     * Tracking weight when fusion is active but heading or step count is missing; trackAltBeacons
     * uses the literal 3.
     */
    static double lowFusionCoefficient = 3.0D;

    private static final String TAG = "RSSLocationDetermine";

    Pose config;

    /**
     * Starts in state 0, the first search state, with the gate radius at baseRange, which is 10
     * once static fields are set. accuracy stays 0.0 until an estimate or track call sets it, so
     * the nearest-node methods filter with range < -2 until then.
     */
    SailsLocator(SAILSLocationManager manager) {
        this.state = 0;
        this.currentRange = baseRange;
        this.missCount = 0;
        this.locked = false;
        this.tracking = false;
        this.lostSignal = false;
        this.candidates = null;
        this.resetRequested = false;
        this.resultNodes = null;
        this.manager = manager;
    }

    /**
     * Scans every reference point whose range is at least accuracy - 2 and keeps the one with the
     * smallest distanceTo score, writing it into manager.nearestPoint as it goes. Example: with
     * accuracy 5, a point of range 2 is skipped (2 < 3) and one of range 3 is scored. If no point
     * passes, or none scores below Double.MAX_VALUE, nearestPoint keeps what it held before the
     * call and that point is returned.
     */
    SAILS.GeoNode findNearestNode(double lat, double lon, double target) {
        double curBestDist = Double.MAX_VALUE;
        for (SignalNode.Reading sensor : this.manager.mapData.referencePoints) {
            if (sensor.range < this.accuracy - 2.0D) {
                continue;
            }
            double dist = sensor.distanceTo(lat, lon, target);
            if (dist < curBestDist) {
                this.manager.nearestPoint = sensor;
                curBestDist = dist;
            }
        }

        return new SAILS.GeoNode(this.manager.nearestPoint.latitude, this.manager.nearestPoint.longitude);
    }

    /**
     * Orders Candidates by rank, highest first; ties return 1, so the first argument sorts after
     * the second.
     */
    class ScoreComparator implements Comparator<Object> {
        ScoreComparator() {
        }

        @Override
        public int compare(Object first, Object second) {
            return ((Candidate) first).rank > ((Candidate) second).rank ? -1 : 1;
        }
    }

    /**
     * Result of intersecting two sensor bearing lines: centerLat and centerLon carry the x and y
     * of the center-line crossing, distance the size of the overlap area, and rank the joint
     * confidence.
     */
    private class Candidate {
        final double centerLat;
        final double centerLon;
        final double distance;
        final double rank;
        final Sensor firstLine;
        final Sensor secondLine;

        Candidate(Sensor lfl, Sensor bsl, double qlat, double qlon, double d, double score) {
            this.centerLat = qlat;
            this.centerLon = qlon;
            this.distance = d;
            this.rank = score;
            this.firstLine = lfl;
            this.secondLine = bsl;
        }
    }

    /**
     * Intersects the center bearing lines of two sensors, then four pairs of lines each turned by
     * plus or minus its spread, giving the corners of the area where the two bearing cones
     * overlap. Each line passes through its sensor's origin with slope tan of (90 - angle -
     * angleOffset) degrees. The two lines must not be parallel and neither may be near vertical,
     * else the slopes or the zero denominator give huge or non-finite coordinates.
     */
    Candidate computeIntersection(Sensor lfl, double firstSpread, Sensor bsl, double secondSpread) {
        // Precompute conversion factors
        double d180 = 180.0F;
        double dPi = Math.PI;

        // Angle from line 1 center line
        double angleL1Center = (90.0F - lfl.origin.angle - lfl.angleOffset) / d180 * dPi;
        // Angle from line 2 center line
        double angleL2Center = (90.0F - bsl.origin.angle - bsl.angleOffset) / d180 * dPi;

        // Slopes of both center lines
        double tan1Center = Math.tan(angleL1Center);
        double tan2Center = Math.tan(angleL2Center);

        // Compute line 1 and line 2 y-intercept term
        double b1Center = lfl.origin.y - tan1Center * lfl.origin.x;
        double b2Center = bsl.origin.y - tan2Center * bsl.origin.x;

        // Compute center point intersect
        double xCenter = (b2Center - b1Center) / (tan1Center - tan2Center);
        double yCenter = b1Center + tan1Center * xCenter;

        // Line 1 turned by -spread, line 2 turned by +spread
        double angleL1Left = (90.0F - lfl.origin.angle - firstSpread - lfl.angleOffset)/180.0*Math.PI;
        double tanL1Left = Math.tan(angleL1Left);
        double angleL2Left = (90.0F - bsl.origin.angle + secondSpread - bsl.angleOffset)/180.0*Math.PI;
        double tanL2Left = Math.tan(angleL2Left);

        // Compute line 1 and line 2 y-intercept term
        double bL1Left = lfl.origin.y - tanL1Left * lfl.origin.x;
        double bL2Left = bsl.origin.y - tanL2Left * bsl.origin.x;

        // Compute left point intersect
        double Xl = (bL2Left - bL1Left) / (tanL1Left - tanL2Left);
        double Yl = tanL1Left * Xl + bL1Left;

        // Line 1 turned by +spread, line 2 turned by +spread
        double angleL1Right = (90.0F - lfl.origin.angle + firstSpread - lfl.angleOffset)/180.0*Math.PI;
        double angleL2Right = (90.0F - bsl.origin.angle + secondSpread - bsl.angleOffset)/180.0*Math.PI;
        double tanL1Right = Math.tan(angleL1Right);
        double tanL2Right = Math.tan(angleL2Right);

        // Compute line 1 and line 2 y-intercept
        double bL1Right = lfl.origin.y - tanL1Right * lfl.origin.x;
        double bL2Right = bsl.origin.y - tanL2Right * bsl.origin.x;

        // Compute right point intersect
        double Xr = (bL2Right - bL1Right) / (tanL1Right - tanL2Right);
        double Yr = tanL1Right * Xr + bL1Right;

        // Line 1 turned by +spread, line 2 turned by -spread
        double angleL1NE = (90.0F - lfl.origin.angle + firstSpread - lfl.angleOffset)/180.0*Math.PI;
        double angleL2NE = (90.0F - bsl.origin.angle - secondSpread - bsl.angleOffset)/180.0*Math.PI;
        double tan1NE = Math.tan(angleL1NE);
        double tan2NE = Math.tan(angleL2NE);
        // Compute line 1 and line 2 y-intercept term
        double b1NE = lfl.origin.y - tan1NE * lfl.origin.x;
        double b2NE = bsl.origin.y - tan2NE * bsl.origin.x;
        double X1 = (b2NE - b1NE) / (tan1NE - tan2NE);
        double Y1 = tan1NE * X1 + b1NE;

        // Line 1 turned by -spread, line 2 turned by -spread
        double angleL1NW = (90.0F - lfl.origin.angle - firstSpread - lfl.angleOffset)/180.0*Math.PI;
        double angleL2NW = (90.0F - bsl.origin.angle - secondSpread - bsl.angleOffset)/180.0*Math.PI;
        double tan1NW = Math.tan(angleL1NW);
        double tan2NW = Math.tan(angleL2NW);
        // Compute line 1 and line 2 y-intercept term
        double b1NW = lfl.origin.y - tan1NW * lfl.origin.x;
        double b2NW = bsl.origin.y - tan2NW * bsl.origin.x;
        double X0 = (b2NW - b1NW) / (tan1NW - tan2NW);
        double Y0 = tan1NW * X0 + b1NW;

        // Spread of the intersection area: the longer of its two diagonals
        double D1 = manager.distance(Xl, Yl, X1, Y1);
        double D2 = manager.distance(Xr, Yr, X0, Y0);
        double D = Math.max(D1, D2);

        // Example: confidences 80 and 50 give 4000 / 10000 = 0.4.
        double R3 = (lfl.confidence * bsl.confidence) / 10000.0D;
        return new Candidate(lfl, bsl, xCenter, yCenter, D, R3);
    }

    /**
     * Orders Candidates by overlap size, smallest first; ties return 1.
     */
    class DistanceComparator implements Comparator<Object> {
        DistanceComparator() {
        }

        @Override
        public int compare(Object first, Object second) {
            return ((Candidate) first).distance < ((Candidate) second).distance ? -1 : 1;
        }
    }

    SAILSLocationManager manager;
    /**
     * Phase counter: -1 is a transient value the final increment turns into 0, 0 to 3 are search
     * states and 4 and up are tracking states.
     */
    private int state;
    /**
     * Radius around the manager's current position inside which tracking accepts matches; each
     * miss widens it by 1 and an accepted fix or a give-up restores it.
     */
    private double currentRange;
    private int missCount;
    /**
     * Set when a search state from 1 to 3 accepts a fix; read at state 3 to choose the tracking
     * range, then cleared.
     */
    private boolean locked;
    private boolean tracking;
    /**
     * Set on a tracking miss so the next accepted fix restores the range and clears missCount.
     */
    private boolean lostSignal;
    /**
     * Spread of the chosen match, sqrt(least summed squared distance / (n - 1)); 0 for one match
     * in the track calls and 10000 when nothing was chosen.
     */
    private double accuracy;
    private List<SignalNode> candidates;
    /**
     * Set to 180 before each match test, so its cosine is -1 and the heading test passes any
     * finite cosine.
     */
    private double angleLimit;
    private boolean resetRequested;
    /**
     * Group of the match behind the last accepted fix; unchanged when a call accepts none.
     */
    List<SignalNode> resultNodes;
    private static int initialCount = 5;
    private static int maxRange = 10;
    /**
     * Initialized after maxRange in textual order, so it starts at 10.
     */
    static int baseRange = maxRange;

    /**
     * One-shot estimate without the state machine: matches type-1 node groups, keeps the first ten
     * in sorted order and returns the match closest to all others. It never gates by distance,
     * writes no manager fields and always returns weight 0.5, even when the coordinates stay at 0,
     * 0.
     */
    LocationResult estimateFromBeacons(List<Beacon> beacons, List<Double> distances) {
        // --- Locate all in-range beacon–node matches ---
        LocationResult locResult = new LocationResult();
        List matches = new ArrayList<>();
        for (List<SignalNode> nlgn : manager.nodeData.nodeGroups) {
            // Each group must hold at least one node, since get(0) throws on an empty list.
            SignalNode firstNode = nlgn.get(0);
            // Only groups whose first node has type 1 are matched against beacons; trackAltBeacons
            // uses type 0.
            if (firstNode.type != 1) continue;
            for (SignalNode wfnd : nlgn) {
                SignalNode.Match m = wfnd.matchBeacons(beacons, distances);
                // An error of Double.MAX_VALUE marks a node that could not be matched.
                if (m.error == Double.MAX_VALUE) continue;
                m.group = nlgn;
                m.node = wfnd;
                // Binary search keeps matches in Match's own ordering; -idx - 1 turns a miss into
                // the insertion point, and a match comparing equal to one already present gives a
                // non-negative index and is dropped.
                int idx = Collections.binarySearch(matches, m);
                if (idx < 0) matches.add(-idx - 1, m);
            }
        }

        List<SignalNode.Match> nearbyMatches = new ArrayList<>();
        int i = 0;
        for (SignalNode.Match m : (List<SignalNode.Match>) matches) {
            nearbyMatches.add(m);
            ++i;
            // Keep at most the ten best matches
            if (i == 10) break;
        }

        // --- Compute refined estimate from candidate set ---
        locResult.weight = 3000.0D;
        double estLat = 0.0D;
        double estLng = 0.0D;
        // Reset before each estimate, so no matches, or a single match, leave it at 10000 in this
        // method.
        accuracy = 10000.0D;
        if (!nearbyMatches.isEmpty()) {
            if (nearbyMatches.size() >= 2) {
                // Starting at 10000 means that if every sum is at least 10000 the first match is
                // chosen and accuracy is derived from 10000 itself.
                double bestMean = 10000.0D;
                int bestIdx = 0;
                // Find the candidate with minimum intra-group variance
                for (int ci = 0; ci < nearbyMatches.size(); ++ci) {
                    double cLat = nearbyMatches.get(ci).latitude;
                    double cLng = nearbyMatches.get(ci).longitude;
                    double sumSq = 0.0D;
                    for (SignalNode.Match m : nearbyMatches) {
                        sumSq += Math.pow(manager.distance(cLat, cLng, m.latitude, m.longitude), 2.0D);
                    }
                    if (sumSq < bestMean) {
                        bestMean = sumSq;
                        bestIdx = ci;
                    }
                }

                // Example: three matches with sums 8, 5 and 9 choose index 1 and give accuracy
                // sqrt(5 / 2) ≈ 1.58; each sum includes the candidate's own zero distance.
                accuracy = Math.sqrt(bestMean / (double)(nearbyMatches.size() - 1));
                // A chosen match with hitCount 0 yields no position, so the coordinates stay 0, 0.
                if (nearbyMatches.get(bestIdx).hitCount != 0) {
                    estLat = nearbyMatches.get(bestIdx).latitude;
                    estLng = nearbyMatches.get(bestIdx).longitude;
                }
            } else if (nearbyMatches.size() == 1) {
                estLat = nearbyMatches.get(0).latitude;
                estLng = nearbyMatches.get(0).longitude;
            }
        }

        // --- Set result ---
        locResult.weight = 0.5D;
        locResult.latitude = estLat;
        locResult.longitude = estLng;

        return locResult;
    }

    /**
     * Moves back to the first search state at once, leaving range, miss count and flags as they
     * are; requestReset instead waits for the next track call and moves to state 5.
     */
    void reset() {
        this.state = 0;
    }

    /**
     * Refreshes each reference point that passes the accuracy - 2 filter with updateDistance(lat,
     * lon) and sorts them, then among the first ten in that order picks the reading whose value is
     * closest to targetValue. updateDistance changes the shared reading objects, and the pick is
     * written to manager.nearestPoint. If no reading passes, the previous nearestPoint is
     * returned.
     */
    SAILS.GeoNode findNearestNodeByDistance(double lat, double lon, double targetValue) {
        List detectedSignals = new ArrayList<>();
        for (SignalNode.Reading reading : this.manager.mapData.referencePoints) {
            if (reading.range < this.accuracy - 2.0D) {
                continue;
            }
            reading.updateDistance(lat, lon);
            // Readings that compare equal to one already inserted are dropped.
            int idx = Collections.binarySearch(detectedSignals, reading);
            if (idx < 0) {
                detectedSignals.add(-idx - 1, reading);
            }
        }

        double bestV = Double.MAX_VALUE;
        int maxN = 0;
        for (SignalNode.Reading reading : (List<SignalNode.Reading>) detectedSignals) {
            // Example: target -70 with values -65 and -72 gives differences 5 and 2, so the second
            // reading wins.
            double currentV = Math.abs(reading.value - targetValue);
            if (currentV < bestV) {
                bestV = currentV;
                manager.nearestPoint = reading;
            }

            maxN += 1;
            if (maxN == 10) break;
        }

        return new SAILS.GeoNode(manager.nearestPoint.latitude, manager.nearestPoint.longitude);
    }

    /**
     * Main per-call tracker for beacons. Search states 0 to 3 accept every examined match and need
     * a tight spread to lock; tracking states above 3 accept only matches within currentRange of
     * the manager's current position and count misses. The state, range and miss count it leaves
     * drive the next call.
     */
    LocationResult trackBeacons(List<Beacon> beacons, List<Double> distances) {
        LocationResult result = new LocationResult();
        List matches = new ArrayList<>();
        for (List<SignalNode> nlgn : manager.nodeData.nodeGroups) {
            SignalNode firstNode = nlgn.get(0);
            if (firstNode.type != 1) continue;
            for (SignalNode wfnd : nlgn) {
                SignalNode.Match match = wfnd.matchBeacons(beacons, distances);
                if (match.error == Double.MAX_VALUE) continue;
                match.group = nlgn;
                match.node = wfnd;
                int idx = Collections.binarySearch(matches, match);
                if (idx < 0) matches.add(-idx - 1, match);
            }
        }
        // Cleared each call so candidateNodes lists only the matches this call accepts.
        manager.candidateNodes.clear();

        List<SignalNode.Match> nearbyMatches = new ArrayList<>();
        // A pending reset jumps to state 5, the second tracking state, which skips the filter
        // reset done at state 4, and restores the range.
        if (resetRequested) {
            state = 5;
            currentRange = baseRange;
            resetRequested = false;
        }

        // In tracking or navigation mode with a known latitude every call is forced to state 5 at
        // baseRange, so the search phase never runs and range widening from misses lasts only one
        // call.
        if ((manager.trackingMode || manager.navigationMode) && !Double.isNaN(manager.getLatitude())) {
            state = 5;
            currentRange = baseRange;
        }

        int i = 0;
        // i counts examined matches, not accepted ones, so only the first five sorted matches (ten
        // with flag 512) are ever considered.
        for (SignalNode.Match match : (List<SignalNode.Match>) matches) {
            angleLimit = 180.0D;
            // Cosine of the angle between the heading and the bearing to the match; with
            // angleLimit 180 the threshold is cos(pi) = -1, so only the distance bounds really
            // filter, and flag 512 bypasses the heading test too.
            double xCurrentInner = Math.cos((SAILSLocationManager.bearing(manager.getLatitude(), manager.getLongitude(), match.latitude, match.longitude) - manager.getHeading()) / 180.0D * 3.141592653589793D);
            double cosLimit = Math.cos(angleLimit / 180.0D * 3.141592653589793D);
            double dist = manager.distance(manager.getLatitude(), manager.getLongitude(), match.latitude, match.longitude);
            // Search states take matches regardless of distance from the current position.
            if (state <= phaseThreshold) {
                manager.candidateNodes.add(new SAILS.GeoNode(match.latitude, match.longitude));
                nearbyMatches.add(match);
            } else if (state > phaseThreshold && (xCurrentInner >= cosLimit && dist > 0.1D && dist <= currentRange
                    || manager.isFlagSet(512) && dist > 0.1D && dist <= currentRange)) {
                // While tracking, only accept matches near the current position
                manager.candidateNodes.add(new SAILS.GeoNode(match.latitude, match.longitude));
                nearbyMatches.add(match);
            }

            ++i;
            if (manager.isFlagSet(512) ? i == 10 : i == 5) {
                break;
            }
        }

        // Weight 3000 with zero coordinates is what callers get whenever no branch below accepts
        // an estimate.
        result.weight = 3000.0D;
        accuracy = 10000.0D;
        double estLat;
        double estLng;
        SignalNode wBeacon;
        boolean gotEstimate;
        List<SignalNode> bestGroup;
        if (nearbyMatches.size() >= 2) {
            double secondBest = 10000.0D;
            int bestIdx = 0;
            double bestMean = 10000.0D;
            for (int ci = 0; ci < nearbyMatches.size(); ++ci) {
                double cLat = nearbyMatches.get(ci).latitude;
                double cLng = nearbyMatches.get(ci).longitude;
                double sumSq = 0.0D;
                for (SignalNode.Match other : nearbyMatches) {
                    sumSq += Math.pow(manager.distance(cLat, cLng, other.latitude, other.longitude), 2.0D);
                }
                if (sumSq < bestMean) {
                    bestIdx = ci;
                    secondBest = bestMean;
                    bestMean = sumSq;
                } else if (sumSq < secondBest) {
                    secondBest = sumSq;
                }
            }
            accuracy = Math.sqrt(bestMean / (double) (nearbyMatches.size() - 1));

            double sumLat = 0.0D;
            double sumLng = 0.0D;
            for (SignalNode.Match inRangeMatch : nearbyMatches) {
                sumLat += inRangeMatch.latitude;
                sumLng += inRangeMatch.longitude;
            }
            double mnLat = sumLat / (double) nearbyMatches.size();
            double mnLng = sumLng / (double) nearbyMatches.size();
            double expectedL2Dist = 0.0D;
            for (SignalNode.Match inRangeMatch : nearbyMatches) {
                expectedL2Dist += Math.pow(manager.distance(mnLat, mnLng, inRangeMatch.latitude, inRangeMatch.longitude), 2.0D);
            }
            Math.sqrt(expectedL2Dist / (double) nearbyMatches.size());

            if (nearbyMatches.get(bestIdx).hitCount != 0) {
                estLat = nearbyMatches.get(bestIdx).latitude;
                estLng = nearbyMatches.get(bestIdx).longitude;
                // The chosen position is published as the manager's RSS position before, and
                // whether or not, the phase logic below accepts it.
                manager.rssLatitude = estLat;
                manager.rssLongitude = estLng;
                wBeacon = nearbyMatches.get(bestIdx).node;
                bestGroup = nearbyMatches.get(bestIdx).group;
                gotEstimate = true;
            } else {
                estLng = 0.0D;
                gotEstimate = false;
                wBeacon = null;
                estLat = 0.0D;
                bestGroup = null;
            }
        } else if (nearbyMatches.size() == 1) {
            estLat = nearbyMatches.get(0).latitude;
            estLng = nearbyMatches.get(0).longitude;
            manager.rssLatitude = estLat;
            manager.rssLongitude = estLng;
            wBeacon = nearbyMatches.get(0).node;
            bestGroup = nearbyMatches.get(0).group;
            // A single match has no spread, so accuracy 0 passes every accuracy test below.
            accuracy = 0.0D;
            gotEstimate = true;
        } else {
            estLng = 0.0D;
            bestGroup = null;
            gotEstimate = false;
            wBeacon = null;
            estLat = 0.0D;
        }

        System.currentTimeMillis();
        long updateTime = manager.motionState.lastUpdateTime;
        // Initial search phase
        if (state <= phaseThreshold) {
            // State 0 takes a loose first fix (accuracy under 1000) with weight 0.5 and restarts
            // the fusion filter; it does not lock, so the state just moves on to 1.
            if (state == 0) {
                if (gotEstimate && accuracy < 1000.0D) {
                    result.weight = 0.5D;
                    result.latitude = estLat;
                    result.longitude = estLng;
                    result.node = wBeacon;
                    resultNodes = bestGroup;
                    manager.fixListener.onFirstFix();
                    manager.fusionFilter.reset();
                    tracking = true;
                }
            } else if (gotEstimate && (accuracy < 10.0D || manager.isFlagSet(512))) {
                result.weight = 1.0D;
                result.latitude = estLat;
                result.longitude = estLng;
                result.node = wBeacon;
                resultNodes = bestGroup;
                if (!manager.trackingMode && !manager.navigationMode) {
                    manager.fusionFilter.reset();
                }

                // Only a lock at state 1 calls onFirstFix; locks at states 2 and 3 do not.
                if (state == 1) {
                    manager.fixListener.onFirstFix();
                }

                locked = true;
                state = phaseThreshold;
            } else if (!locked) {
                manager.fusionFilter.reset();
            }

            // Trace: state 0 with a fix ends at 1; state 1 with a fix is set to 3, locks, picks
            // the range and ends at 4. With no fixes, states 1, 2 and 3 pass in turn and state 3
            // sets -1, which the increment turns into 0 for a new search.
            if (state == phaseThreshold) {
                if (locked) {
                    // Tracking starts at range 10, or 5 if motion is not stable.
                    currentRange = baseRange;
                    if (!manager.motionState.isStable()) {
                        currentRange = defaultRange;
                    }

                    locked = false;
                } else {
                    state = -1;
                    tracking = false;
                }
            }
        }

        // Tracking phase
        if (state > phaseThreshold) {
            // State 4, the first tracking state, restarts the fusion filter.
            if (state == phaseThreshold + 1) {
                manager.fusionFilter.reset();
            }

            // State 5 falls back to 4 until the filter is ready and the final increment returns it
            // to 5, so the state holds there without another filter reset.
            if (state == phaseThreshold + 2 && !manager.fusionFilter.isReady()) {
                state = phaseThreshold + 1;
            }

            // With fusion enabled and ready the spread must be under twice the range (range 10
            // allows up to 20); with fusion off, not ready or paused it must be under 10. A
            // present estimate failing both tests is neither accepted nor counted as a miss.
            if (gotEstimate && (manager.fusionEnabled && manager.fusionReady && accuracy < currentRange * 2.0D
                    || (!manager.fusionEnabled || !manager.fusionReady || manager.fusionFilter.paused) && accuracy < 10.0D)) {
                if (manager.fusionReady && manager.fusionEnabled && !manager.fusionFilter.paused) {
                    if (manager.motionState.hasHeading && manager.motionState.hasStepCount) {
                        boolean walking = manager.motionState.walking;
                        result.weight = highFusionCoefficient;
                    } else {
                        result.weight = lowFusionCoefficient;
                    }

                    // A region containing the current position may override the coefficient
                    for (LocationRegion region : manager.mapData.regions) {
                        if (region.isInRegion(manager.getLatitude(), manager.getLongitude())) {
                            // Only the first region containing the current position is consulted;
                            // a zero coefficient keeps the motion-based weight.
                            if (region.fusionCoefficient != 0.0D) {
                                result.weight = region.fusionCoefficient;
                            }
                            break;
                        }
                    }
                } else {
                    result.weight = highFusionCoefficient;
                }

                result.latitude = estLat;
                result.longitude = estLng;
                result.node = wBeacon;
                resultNodes = bestGroup;
                // The first accepted fix after misses restores the range: baseRange only if fusion
                // is fully active, flag 512 is clear and motion is stable, else defaultRange.
                if (lostSignal) {
                    currentRange = manager.fusionReady && manager.fusionEnabled && !manager.fusionFilter.paused
                            && !manager.isFlagSet(512) && manager.motionState.isStable() ? baseRange : defaultRange;
                    missCount = 0;
                    lostSignal = false;
                }
            } else if (!gotEstimate) {
                // Each miss widens the gate by 1; example: range 10 becomes 13 after three misses.
                lostSignal = true;
                ++missCount;
                currentRange += 1.0D;
                // The sixth consecutive miss gives up: state -1 becomes 0 after the increment,
                // restarting search; the range chosen here does not check motion stability.
                if (missCount > maxMissCount) {
                    missCount = 0;
                    currentRange = manager.fusionReady && manager.fusionEnabled && !manager.isFlagSet(512)
                            && !manager.fusionFilter.paused ? baseRange : defaultRange;
                    lostSignal = false;
                    state = -1;
                    tracking = false;
                }

                result.weight = 3000.0D;
                // A miss echoes the manager's current position, with weight 3000, rather than zero
                // coordinates.
                result.latitude = manager.getLatitude();
                result.longitude = manager.getLongitude();
            }
        }

        // Runs on every path, including after -1 and in the warm-up hold; tracking states keep
        // climbing past 5 with no upper bound.
        ++state;
        return result;
    }

    /**
     * Takes effect on the next track call, which moves to state 5; trackBeacons also restores the
     * range there, trackAltBeacons does not.
     */
    void requestReset() {
        this.resetRequested = true;
    }

    /**
     * Includes any widening from misses.
     */
    double getRange() {
        return this.currentRange;
    }

    /**
     * Same state machine as trackBeacons for AltBeacon readings against type-0 groups, except:
     * tracking and navigation modes do not force state 5, a pending reset keeps the range, flag
     * 512 only raises the examined-match limit and bypasses neither the gate nor the state 1 to 3
     * accuracy test, state 0 needs accuracy under 10, a lock always restarts the fusion filter,
     * the weights are the literals 40 and 3, and the give-up range ignores flag 512.
     */
    LocationResult trackAltBeacons(List<AltBeacon> altBeacons, List<Double> distances) {
        LocationResult result = new LocationResult();
        List matches = new ArrayList<>();
        for (List<SignalNode> nlgn : manager.nodeData.nodeGroups) {
            SignalNode firstNode = nlgn.get(0);
            if (firstNode.type != 0) continue;
            for (SignalNode wfnd : nlgn) {
                SignalNode.Match match = wfnd.matchAltBeacons(altBeacons, distances);
                if (match.error == Double.MAX_VALUE) continue;
                match.group = nlgn;
                match.node = wfnd;
                int idx = Collections.binarySearch(matches, match);
                if (idx < 0) matches.add(-idx - 1, match);
            }
        }
        this.manager.candidateNodes.clear();

        List<SignalNode.Match> nearbyMatches = new ArrayList<>();
        if (this.resetRequested) {
            this.state = 5;
            this.resetRequested = false;
        }

        int i = 0;
        for (SignalNode.Match match : (List<SignalNode.Match>) matches) {
            angleLimit = 180.0D;
            double xCurrentInner = Math.cos((SAILSLocationManager.bearing(manager.getLatitude(), manager.getLongitude(), match.latitude, match.longitude) - manager.getHeading()) / 180.0D * 3.141592653589793D);
            double cosLimit = Math.cos(angleLimit / 180.0D * 3.141592653589793D);
            double dist = manager.distance(manager.getLatitude(), manager.getLongitude(), match.latitude, match.longitude);
            if (state <= phaseThreshold) {
                manager.candidateNodes.add(new SAILS.GeoNode(match.latitude, match.longitude));
                nearbyMatches.add(match);
            } else if (state > phaseThreshold && xCurrentInner >= cosLimit && dist > 0.1D && dist <= currentRange) {
                // While tracking, only accept matches near the current position
                manager.candidateNodes.add(new SAILS.GeoNode(match.latitude, match.longitude));
                nearbyMatches.add(match);
            }

            ++i;
            if (manager.isFlagSet(512) ? i == 10 : i == 5) {
                break;
            }
        }

        result.weight = 3000.0D;
        this.accuracy = 10000.0D;
        double estLat;
        double estLng;
        SignalNode wBeacon;
        boolean gotEstimate;
        List<SignalNode> bestGroup;
        if (nearbyMatches.size() >= 2) {
            double secondBest = 10000.0D;
            int bestIdx = 0;
            double bestMean = 10000.0D;
            for (int ci = 0; ci < nearbyMatches.size(); ++ci) {
                double cLat = nearbyMatches.get(ci).latitude;
                double cLng = nearbyMatches.get(ci).longitude;
                double sumSq = 0.0D;
                for (SignalNode.Match other : nearbyMatches) {
                    sumSq += Math.pow(this.manager.distance(cLat, cLng, other.latitude, other.longitude), 2.0D);
                }
                if (sumSq < bestMean) {
                    bestIdx = ci;
                    secondBest = bestMean;
                    bestMean = sumSq;
                } else if (sumSq < secondBest) {
                    secondBest = sumSq;
                }
            }
            this.accuracy = Math.sqrt(bestMean / (double) (nearbyMatches.size() - 1));

            double sumLat = 0.0D;
            double sumLng = 0.0D;
            for (SignalNode.Match inRangeMatch : nearbyMatches) {
                sumLat += inRangeMatch.latitude;
                sumLng += inRangeMatch.longitude;
            }
            double mnLat = sumLat / (double) nearbyMatches.size();
            double mnLng = sumLng / (double) nearbyMatches.size();
            double sumDistSq = 0.0D;
            for (SignalNode.Match inRangeMatch : nearbyMatches) {
                sumDistSq += Math.pow(this.manager.distance(mnLat, mnLng, inRangeMatch.latitude, inRangeMatch.longitude), 2.0D);
            }
            Math.sqrt(sumDistSq / (double) nearbyMatches.size());

            if (nearbyMatches.get(bestIdx).hitCount != 0) {
                estLat = nearbyMatches.get(bestIdx).latitude;
                estLng = nearbyMatches.get(bestIdx).longitude;
                this.manager.rssLatitude = estLat;
                this.manager.rssLongitude = estLng;
                wBeacon = nearbyMatches.get(bestIdx).node;
                bestGroup = nearbyMatches.get(bestIdx).group;
                gotEstimate = true;
            } else {
                estLng = 0.0D;
                gotEstimate = false;
                wBeacon = null;
                estLat = 0.0D;
                bestGroup = null;
            }
        } else if (nearbyMatches.size() == 1) {
            estLat = nearbyMatches.get(0).latitude;
            estLng = nearbyMatches.get(0).longitude;
            this.manager.rssLatitude = estLat;
            this.manager.rssLongitude = estLng;
            wBeacon = nearbyMatches.get(0).node;
            bestGroup = nearbyMatches.get(0).group;
            // One match gives accuracy 0, which passes the stricter state-0 test below.
            this.accuracy = 0.0D;
            gotEstimate = true;
        } else {
            estLng = 0.0D;
            bestGroup = null;
            gotEstimate = false;
            wBeacon = null;
            estLat = 0.0D;
        }

        System.currentTimeMillis();
        long updateTime = this.manager.motionState.lastUpdateTime;
        // Initial search phase
        if (this.state <= phaseThreshold) {
            if (this.state == 0) {
                // The first fix needs accuracy under 10 here, against 1000 in trackBeacons.
                if (gotEstimate && this.accuracy < 10.0D) {
                    result.weight = 0.5D;
                    result.latitude = estLat;
                    result.longitude = estLng;
                    result.node = wBeacon;
                    this.resultNodes = bestGroup;
                    this.manager.fixListener.onFirstFix();
                    this.manager.fusionFilter.reset();
                    this.tracking = true;
                }
            } else if (gotEstimate && this.accuracy < 10.0D) {
                result.weight = 1.0D;
                result.latitude = estLat;
                result.longitude = estLng;
                result.node = wBeacon;
                this.resultNodes = bestGroup;
                this.manager.fusionFilter.reset();
                if (this.state == 1) {
                    this.manager.fixListener.onFirstFix();
                }
                this.locked = true;
                this.state = phaseThreshold;
            } else if (!this.locked) {
                this.manager.fusionFilter.reset();
            }

            if (this.state == phaseThreshold) {
                if (this.locked) {
                    this.currentRange = baseRange;
                    if (!this.manager.motionState.isStable()) {
                        this.currentRange = defaultRange;
                    }
                    this.locked = false;
                } else {
                    this.state = -1;
                    this.tracking = false;
                }
            }
        }

        // Tracking phase
        if (this.state > phaseThreshold) {
            if (this.state == phaseThreshold + 1) {
                this.manager.fusionFilter.reset();
            }

            if (this.state == phaseThreshold + 2 && !this.manager.fusionFilter.isReady()) {
                this.state = phaseThreshold + 1;
            }

            if (gotEstimate && (this.manager.fusionEnabled && this.manager.fusionReady && this.accuracy < this.currentRange * 2.0D
                    || (!this.manager.fusionEnabled || !this.manager.fusionReady || this.manager.fusionFilter.paused) && this.accuracy < 10.0D)) {
                if (this.manager.fusionReady && this.manager.fusionEnabled && !this.manager.fusionFilter.paused) {
                    if (this.manager.motionState.hasHeading && this.manager.motionState.hasStepCount) {
                        boolean walking = this.manager.motionState.walking;
                        result.weight = 40.0D;
                    } else {
                        result.weight = 3.0D;
                    }

                    // A region containing the current position may override the coefficient
                    for (LocationRegion region : this.manager.mapData.regions) {
                        if (region.isInRegion(this.manager.getLatitude(), this.manager.getLongitude())) {
                            if (region.fusionCoefficient != 0.0D) {
                                result.weight = region.fusionCoefficient;
                            }
                            break;
                        }
                    }
                } else {
                    result.weight = 40.0D;
                }

                result.latitude = estLat;
                result.longitude = estLng;
                result.node = wBeacon;
                this.resultNodes = bestGroup;
                if (this.lostSignal) {
                    this.currentRange = this.manager.fusionReady && this.manager.fusionEnabled && !this.manager.fusionFilter.paused
                            && !this.manager.isFlagSet(512) && this.manager.motionState.isStable() ? baseRange : defaultRange;
                    this.missCount = 0;
                    this.lostSignal = false;
                }
            } else if (!gotEstimate) {
                this.lostSignal = true;
                ++this.missCount;
                this.currentRange += 1.0D;
                if (this.missCount > maxMissCount) {
                    this.missCount = 0;
                    // Chooses baseRange from fusion state alone, without the flag 512 or motion
                    // checks used on recovery.
                    this.currentRange = this.manager.fusionReady && this.manager.fusionEnabled
                            && !this.manager.fusionFilter.paused ? baseRange : defaultRange;
                    this.lostSignal = false;
                    this.state = -1;
                    this.tracking = false;
                }

                result.weight = 3000.0D;
                result.latitude = this.manager.getLatitude();
                result.longitude = this.manager.getLongitude();
            }
        }

        ++this.state;
        return result;
    }

    /**
     * Spread from the latest estimate or track call, which also sets the range filter of the
     * nearest-node methods.
     */
    double getAccuracy() {
        return this.accuracy;
    }

    /**
     * Between calls this is never -1, because the final increment lifts -1 to 0.
     */
    int getState() {
        return this.state;
    }
}
