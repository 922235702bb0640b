/*
 * Reports a result that carries nothing on success, otherwise an error code and message.
 */
package com.pelronor.uimchat.callback;

public interface UserCallback {
    void onSuccess();

    void onError(int errorCode, String msg);
}
