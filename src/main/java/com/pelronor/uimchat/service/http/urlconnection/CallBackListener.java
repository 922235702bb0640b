package com.pelronor.uimchat.service.http.urlconnection;

/**
 * Progress of a RealRequest upload; setExit(true) stops it.
 */
public abstract class CallBackListener<T> {
    private T tag;
    private volatile boolean exit;

    /**
     * @param rate  bytes of the file sent so far (the offset included)
     * @param total file length
     */
    public abstract void onProgress(float rate, long total);

    public T getTag() {
        return tag;
    }

    public void setTag(T tag) {
        this.tag = tag;
    }

    public boolean isExit() {
        return exit;
    }

    public void setExit(boolean exit) {
        this.exit = exit;
    }
}
