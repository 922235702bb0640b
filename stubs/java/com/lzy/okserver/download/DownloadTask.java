// Stand-in for OkServer (com.lzy.okserver): one download into folder/fileName with progress; a task started
// again after a stop goes on from the bytes it has (HTTP Range), a new or restarted task begins at zero.
package com.lzy.okserver.download;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.utils.HttpUtils;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask implements Runnable, Comparable<DownloadTask> {

    public Progress progress = new Progress();
    private final List<DownloadListener> listeners = new ArrayList<>();
    private Request<File, ?> request;
    private volatile Call call;

    public DownloadTask(String tag, Request<File, ?> request) {
        progress.tag = tag;
        this.request = request;
    }

    public DownloadTask priority(int priority) {
        progress.priority = priority;
        return this;
    }

    public DownloadTask folder(String folder) {
        progress.folder = folder;
        return this;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
        return this;
    }

    public DownloadTask save() {
        OkDownload.getInstance().save(this);
        return this;
    }

    public void request(Request<File, ? extends Request> request) {
        this.request = request;
    }

    /**
     * Unlike OkServer, which throws IllegalStateException when start() runs on a task that was
     * never saved, this stub starts any task, saved or not.
     */
    public void start() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            return;
        }
        progress.status = Progress.WAITING;
        OkDownload.getInstance().execute(this);
    }

    public void restart() {
        stop(Progress.NONE);
        progress.currentSize = 0;
        start();
    }

    public void remove() {
        stop(Progress.NONE);
        OkDownload.getInstance().forget(this);
        post(Progress.NONE, null);
    }

    private void stop(int status) {
        Call running = call;
        progress.status = status;
        if (running != null) {
            running.cancel();
        }
    }

    @Override
    public int compareTo(DownloadTask other) {
        return other.progress.priority - progress.priority;
    }

    @Override
    public void run() {
        if (progress.status != Progress.WAITING) {
            return;
        }
        File file = new File(progress.folder, progress.fileName);
        progress.filePath = file.getPath();
        long start = file.exists() && progress.currentSize > 0 ? Math.min(progress.currentSize, file.length()) : 0;
        progress.status = Progress.LOADING;
        post(Progress.WAITING, null);
        okhttp3.Request.Builder builder = request.rawRequest();
        if (start > 0) {
            builder.header("Range", "bytes=" + start + "-");
        }
        call = OkGo.getInstance().getOkHttpClient().newCall(builder.build());
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            if (response.code() != 206) {
                start = 0;
            }
            ResponseBody body = response.body();
            progress.totalSize = body.contentLength() < 0 ? -1 : start + body.contentLength();
            progress.currentSize = start;
            file.getParentFile().mkdirs();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, start > 0)) {
                byte[] buffer = new byte[8192];
                long reported = 0;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    progress.currentSize += n;
                    progress.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0;
                    if (System.nanoTime() - reported > 200_000_000L) {
                        reported = System.nanoTime();
                        post(Progress.LOADING, null);
                    }
                }
            }
            progress.totalSize = progress.currentSize;
            progress.fraction = 1;
            progress.status = Progress.FINISH;
            post(Progress.FINISH, file);
        } catch (Exception e) {
            if (progress.status == Progress.LOADING) {
                progress.status = Progress.ERROR;
                progress.exception = e;
                post(Progress.ERROR, null);
            }
        } finally {
            call = null;
        }
    }

    // Hands the event to the listeners on the main thread: WAITING is the start, NONE the removal.
    private void post(final int event, final File file) {
        HttpUtils.runOnUiThread(() -> {
            for (DownloadListener listener : new ArrayList<>(listeners)) {
                if (event == Progress.WAITING) {
                    listener.onStart(progress);
                } else if (event == Progress.LOADING) {
                    listener.onProgress(progress);
                } else if (event == Progress.ERROR) {
                    listener.onError(progress);
                } else if (event == Progress.FINISH) {
                    listener.onFinish(file, progress);
                } else {
                    listener.onRemove(progress);
                }
            }
        });
    }
}
