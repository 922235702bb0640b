package com.huawei.hms.aaid;

import android.content.Context;

/**
 * Stand-in of HMS push's HmsInstanceId: the token is made from the app id.
 */
public class HmsInstanceId {

    private static final HmsInstanceId INSTANCE = new HmsInstanceId();

    public static HmsInstanceId getInstance(Context context) {
        return INSTANCE;
    }

    public String getToken(String appId, String scope) {
        return "hms-" + appId;
    }
}
