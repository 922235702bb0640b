package com.pelronor.uimchat.service.vo;

/**
 * Holds a value that may be null, for Rx streams (which carry no null).
 */
public class RXData<T> {

    private T t;

    public T getT() {
        return t;
    }

    public void setT(T t) {
        this.t = t;
    }
}
