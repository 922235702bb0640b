package com.pelronor.hybird.md.engine;

import android.app.Application;
import android.content.Context;

import com.quarovia.ipsmap.IpsMapSDK;

/**
 * Application of the container: keeps the application context for the engine utils.
 */
public class MDApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        // the indoor map shares locations as links of the app's own scheme
        IpsMapSDK.init(this, "yht");
    }

    public static Context getContext() {
        return sContext;
    }
}
