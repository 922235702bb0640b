/*
 * Finds a drawable id by name in the app's own package; getIdentifier returns 0 when no drawable
 * has that name.
 */
package com.pelronor.hybird.md.engine.util;

import android.content.Context;

import com.pelronor.hybird.md.engine.MDApplication;

/**
 * Resource ids by name.
 */
public class MDResourcesUtil {

    public static int getResDrawableID(String name) {
        Context context = MDApplication.getContext();
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
