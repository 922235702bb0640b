package com.fenrovia.engine;

/**
 * Stand-in of a scanned AltBeacon of the SAILS engine: its id as the map data names it.
 */
class AltBeacon {
    final String id;

    AltBeacon(String id) {
        this.id = id;
    }
}
