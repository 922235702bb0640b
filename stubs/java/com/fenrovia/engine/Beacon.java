package com.fenrovia.engine;

/**
 * Stand-in of a scanned iBeacon of the SAILS engine: its id (uuid:major:minor) as the map data names it.
 */
public class Beacon {
    public final String id;

    public Beacon(String id) {
        this.id = id;
    }
}
