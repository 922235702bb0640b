// Stand-in for OkGo (com.lzy.okgo): the state of one transfer.
package com.lzy.okgo.model;

import java.io.Serializable;

/**
 * The library's Progress also keeps the URL, the speed, a date and the request, which this class
 * lacks.
 */
public class Progress implements Serializable {

    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public String folder;
    public String fileName;
    public String filePath;
    public float fraction;
    public long totalSize = -1;
    public long currentSize;
    public int status;
    public int priority;
    public Throwable exception;

    @Override
    public String toString() {
        return "Progress{tag=" + tag + ", filePath=" + filePath + ", fraction=" + fraction + ", totalSize=" + totalSize
                + ", currentSize=" + currentSize + ", status=" + status + ", exception=" + exception + "}";
    }
}
