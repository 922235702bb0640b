package com.vivo.push.ups;

import android.content.Context;

/**
 * Stand-in of the vivo push SDK's VUpsManager: turning push on or off answers success, and
 * registering answers with a token made from the app id.
 */
public class VUpsManager {

    private static final VUpsManager INSTANCE = new VUpsManager();

    public static VUpsManager getInstance() {
        return INSTANCE;
    }

    public void turnOnPush(Context context, UPSTurnCallback callback) {
        callback.onResult(new CodeResult(0));
    }

    public void turnOffPush(Context context, UPSTurnCallback callback) {
        callback.onResult(new CodeResult(0));
    }

    public void registerToken(Context context, String appId, String appKey, String appSecret, UPSRegisterCallback callback) {
        callback.onResult(new TokenResult(0, "vivo-" + appId));
    }

    public void unRegisterToken(Context context, UPSRegisterCallback callback) {
        callback.onResult(new TokenResult(0, null));
    }
}
