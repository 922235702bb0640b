/*
 * Reports a login result: a uid on success, otherwise an error code and message.
 */
package com.pelronor.uimchat.callback;

public interface LoginCallback {
    void onSuccess(String uid);

    void onError(int errorCode, String msg);
}
