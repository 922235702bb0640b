/*
 * Looks up the active network through the system connectivity service, using UIMApp's context. It
 * reports whether that network is connected and whether it is Wi-Fi or another type.
 */
package com.pelronor.uimchat.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pelronor.uimchat.base.UIMApp;

public class NetworkUtils {

    public enum NetworkType {
        NETWORK_WIFI, NETWORK_MOBILE, NETWORK_NO
    }

    public static boolean isConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static NetworkType getNetworkType() {
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) return NetworkType.NETWORK_NO;
        // Any connected network that is not Wi-Fi, such as Ethernet, is reported as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkType.NETWORK_WIFI : NetworkType.NETWORK_MOBILE;
    }

    private static NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) UIMApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // When the service cannot be obtained, no network is reported.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
