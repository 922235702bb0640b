package com.vivo.push.ups;

/**
 * Stand-in of the vivo push SDK's UPSRegisterCallback.
 */
public interface UPSRegisterCallback {
    void onResult(TokenResult tokenResult);
}
