package com.quarovia.ipsmap;

import android.content.Context;

/**
 * Entry of the indoor map SDK: the host app initialises it with its context and the deep-link scheme
 * that shared locations open.
 */
public class IpsMapSDK {
    public static App app;
    private static Context context;

    public static void init(Context ctx, String scheme) {
        context = ctx.getApplicationContext();
        app = new App(scheme);
    }

    public static Context getContext() {
        return context;
    }

    public static class App {
        private final String scheme;

        App(String scheme) {
            this.scheme = scheme;
        }

        public String getScheme() {
            return scheme;
        }
    }
}
