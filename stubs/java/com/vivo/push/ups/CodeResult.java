package com.vivo.push.ups;

/**
 * Stand-in of the vivo push SDK's CodeResult.
 */
public class CodeResult {

    public final int returnCode;

    public CodeResult(int returnCode) {
        this.returnCode = returnCode;
    }
}
