package com.pelronor.uimchat.exception;

/**
 * No network, or the connection to the IM server failed.
 */
public class NetworkException extends UIMException {

    public NetworkException() {
        this("网络不可用");
    }

    public NetworkException(String message) {
        super(message);
    }
}
