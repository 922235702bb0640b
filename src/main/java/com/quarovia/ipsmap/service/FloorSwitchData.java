package com.quarovia.ipsmap.service;

/**
 * The two floors a route joins: the start's (first) and the target's (last).
 */
public class FloorSwitchData {
    private final String firstFloorName;
    private final String lastFloorName;

    public FloorSwitchData(String firstFloorName, String lastFloorName) {
        this.firstFloorName = firstFloorName;
        this.lastFloorName = lastFloorName;
    }

    public String getFirstFloorName() {
        return firstFloorName;
    }

    public String getLastFloorName() {
        return lastFloorName;
    }
}
