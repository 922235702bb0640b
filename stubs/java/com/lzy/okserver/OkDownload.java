// Stand-in for OkServer (com.lzy.okserver): the download tasks, by tag, run on a pool of three threads.
package com.lzy.okserver;

import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class OkDownload {

    private static final OkDownload INSTANCE = new OkDownload();
    private final Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();
    private final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(3, 3, 60, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>());

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /** The saved task of this tag, or a new one for the request. */
    public static DownloadTask request(String tag, Request<File, ? extends Request> request) {
        DownloadTask task = INSTANCE.tasks.get(tag);
        return task != null ? task : new DownloadTask(tag, request);
    }

    public DownloadTask getTask(String tag) {
        return tasks.get(tag);
    }

    /** Forgets the task of this tag; its listeners hear nothing (a finished download stays finished). */
    public void removeTask(String tag) {
        tasks.remove(tag);
    }

    public void save(DownloadTask task) {
        tasks.put(task.progress.tag, task);
    }

    public void forget(DownloadTask task) {
        tasks.remove(task.progress.tag, task);
    }

    public void execute(DownloadTask task) {
        executor.execute(task);
    }
}
