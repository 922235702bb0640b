package com.fenrovia.engine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in of the SAILS engine's map data of one building as its cloud sends it: floors (name to
 * description), regions, reference points and the beacon nodes grouped by floor.
 */
public class MapData {
    final Map<String, String> floors = new LinkedHashMap<>();
    final List<LocationRegion> regions = new ArrayList<>();
    final List<SignalNode.Reading> referencePoints = new ArrayList<>();
    final List<List<SignalNode>> nodeGroups = new ArrayList<>();
    private final Map<String, List<SignalNode>> floorGroups = new HashMap<>();

    public MapData floor(String name, String description) {
        floors.put(name, description);
        return this;
    }

    public MapData region(LocationRegion region) {
        regions.add(region);
        return this;
    }

    /** A node that hears one beacon at the given distance in metres. */
    public MapData node(String floor, double lat, double lon, String beaconId, double distance) {
        addNode(floor, lat, lon).expected.put(beaconId, distance);
        return this;
    }

    SignalNode addNode(String floor, double lat, double lon) {
        SignalNode node = new SignalNode();
        node.type = 1;
        node.floor = floor;
        node.latitude = lat;
        node.longitude = lon;
        floorGroups.computeIfAbsent(floor, f -> {
            List<SignalNode> group = new ArrayList<>();
            nodeGroups.add(group);
            return group;
        }).add(node);
        return node;
    }
}
