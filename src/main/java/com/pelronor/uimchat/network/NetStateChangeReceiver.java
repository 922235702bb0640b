/*
 * Delivers connectivity broadcasts to observers held in one static list. Callers register the
 * shared receiver with a context and, separately, add observers; the two registrations are
 * independent. For each broadcast the current network type is read once, and each observer is told
 * whether the network was lost or regained.
 */
package com.pelronor.uimchat.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.pelronor.uimchat.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands connectivity changes on to the registered observers. The broadcast already pending when
 * a context registers is skipped, so only real changes are reported.
 */
public class NetStateChangeReceiver extends BroadcastReceiver {

    /**
     * One shared instance, so unregistering a context removes the same object it registered.
     */
    private static final NetStateChangeReceiver INSTANCE = new NetStateChangeReceiver();
    /**
     * Static list shared by every context that registered the receiver.
     */
    private static final List<NetStateChangeObserver> observers = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Sticky replays and any other actions are dropped before the network is queried.
        if (isInitialStickyBroadcast() || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();
        // Iterates over a copy, so an observer can unregister itself in its callback without a
        // ConcurrentModificationException.
        for (NetStateChangeObserver observer : new ArrayList<>(observers)) {
            // NETWORK_NO means disconnected; any other type is reported as a connection of that
            // type.
            if (type == NetworkUtils.NetworkType.NETWORK_NO) {
                observer.onNetDisconnected();
            } else {
                observer.onNetConnected(type);
            }
        }
    }

    public static void registerReceiver(Context context) {
        context.registerReceiver(INSTANCE, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void unRegisterReceiver(Context context) {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver not registered
            // there; catching it lets this be called twice.
            context.unregisterReceiver(INSTANCE);
        } catch (IllegalArgumentException e) {
            // not registered with this context
        }
    }

    public static void registerObserver(NetStateChangeObserver observer) {
        // Null and duplicate observers are ignored, so each is notified at most once per
        // broadcast.
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static void unRegisterObserver(NetStateChangeObserver observer) {
        // Removing an observer that was never added does nothing.
        observers.remove(observer);
    }
}
