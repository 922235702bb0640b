// Stand-in for OkServer (com.lzy.okserver): an upload task kept by OkUpload.
package com.lzy.okserver.upload;

public class UploadTask<T> {
}
