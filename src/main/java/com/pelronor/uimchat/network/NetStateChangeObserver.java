package com.pelronor.uimchat.network;

import com.pelronor.uimchat.utils.NetworkUtils;

/**
 * Told when the device loses or regains its network.
 */
public interface NetStateChangeObserver {
    void onNetDisconnected();

    void onNetConnected(NetworkUtils.NetworkType networkType);
}
