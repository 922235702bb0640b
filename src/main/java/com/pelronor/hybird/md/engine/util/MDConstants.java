package com.pelronor.hybird.md.engine.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Engine settings shared by the windows.
 */
public class MDConstants {

    /**
     * Whether windows follow the orientation set per window in orientationMap.
     */
    public static boolean ORIENTATION = false;

    /**
     * Orientation of each window by name; "appOrientation" is the app's own.
     */
    public static Map<String, Integer> orientationMap = new HashMap<>();
}
