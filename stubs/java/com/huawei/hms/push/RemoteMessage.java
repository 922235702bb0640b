package com.huawei.hms.push;

/**
 * Stand-in of HMS push's RemoteMessage: a data message.
 */
public class RemoteMessage {

    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
