package com.vivo.push.ups;

/**
 * Stand-in of the vivo push SDK's CodeResult.
 */
public class CodeResult {

    private final int returnCode;

    public CodeResult(int returnCode) {
        this.returnCode = returnCode;
    }

    public int getReturnCode() {
        return returnCode;
    }
}
