/*
 * Result callback keyed by uid: a base64 image string on success, or an error code and message.
 */
package com.pelronor.uimchat.sdk;

public interface IQRUpdateCallback {
    void onCuccess(String uid, String imgBase64);

    void onError(String uid, int errorCode, String msg);
}
