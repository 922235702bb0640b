package com.vivo.push.ups;

/**
 * Stand-in of the vivo push SDK's UPSTurnCallback.
 */
public interface UPSTurnCallback {
    void onResult(CodeResult codeResult);
}
