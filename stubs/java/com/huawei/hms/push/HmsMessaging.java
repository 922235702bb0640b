package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;

/**
 * Stand-in of HMS push's HmsMessaging: turning push on or off answers success.
 */
public class HmsMessaging {

    private static final HmsMessaging INSTANCE = new HmsMessaging();

    public static HmsMessaging getInstance(Context context) {
        return INSTANCE;
    }

    public Task<Void> turnOnPush() {
        return new Task<>(null);
    }

    public Task<Void> turnOffPush() {
        return new Task<>(null);
    }
}
