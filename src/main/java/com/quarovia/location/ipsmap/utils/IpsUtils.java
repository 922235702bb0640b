package com.quarovia.location.ipsmap.utils;

import com.fenrovia.engine.SAILS;

public class IpsUtils {

    /** The floor's description in the loaded map, or its name when the map has none. */
    public static String getFloorDescription(SAILS sails, String floor) {
        String description = sails.getFloorDescription(floor);
        return description == null ? floor : description;
    }
}
