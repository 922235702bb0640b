package com.pelronor.hybird.md.engine;

import android.app.Application;
import android.content.Context;

/**
 * Application of the container: keeps the application context for the engine utils.
 */
public class MDApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
