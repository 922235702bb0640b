package com.pelronor.uimchat.ooge.callmethod;

/**
 * Outcome of one dispatched call method.
 */
public class CallMethodResult {
    public String callMethodName;
    public boolean success;
    public String data;

    public CallMethodResult(String callMethodName) {
        this.callMethodName = callMethodName;
    }
}
