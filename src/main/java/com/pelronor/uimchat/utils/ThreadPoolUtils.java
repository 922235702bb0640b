/*
 * Runs background tasks on one process-wide pool of four threads. Tasks beyond four wait in the
 * executor's queue, and the order across threads is not fixed.
 */
package com.pelronor.uimchat.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared worker threads for database writes and file work.
 */
public class ThreadPoolUtils {
    /**
     * Created when the class loads, so every caller shares the same pool.
     */
    private static final ThreadPoolUtils instance = new ThreadPoolUtils();
    private final ExecutorService executor = Executors.newFixedThreadPool(4);

    public static ThreadPoolUtils getInstance() {
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
