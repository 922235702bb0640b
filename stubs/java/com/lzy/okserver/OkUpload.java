// Stand-in for OkServer (com.lzy.okserver): the upload tasks, by tag (the app uploads through its own
// RealRequest, so none is added here).
package com.lzy.okserver;

import com.lzy.okserver.upload.UploadTask;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OkUpload {

    private static final OkUpload INSTANCE = new OkUpload();
    private final Map<String, UploadTask<?>> tasks = new ConcurrentHashMap<>();

    public static OkUpload getInstance() {
        return INSTANCE;
    }

    public UploadTask<?> getTask(String tag) {
        return tasks.get(tag);
    }
}
