package com.vivo.push;

import android.content.Context;

/**
 * Stand-in of the vivo push SDK's PushClient (a vendor download, on no registry): the device
 * supports vivo push.
 */
public class PushClient {

    private static final PushClient INSTANCE = new PushClient();

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isSupport() {
        return true;
    }
}
