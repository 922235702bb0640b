package com.pelronor.hybird.md.engine.entity;

/**
 * One answer to the page: the callback it goes to, its data and its error.
 */
public class CallbackInfo {
    public String callbackId;
    public String data;
    public String error;
}
