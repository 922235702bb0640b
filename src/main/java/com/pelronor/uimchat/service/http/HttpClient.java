/*
 * Moves the app's HTTP traffic through one lazily created singleton. It handles three kinds of
 * work: resumable file downloads through OkDownload, file uploads, and a set of static calls to
 * the message server that return RxJava Observables. Uploads either stream straight away or first
 * ask the file server, by MD5, whether the file already exists or is partly uploaded. Form and
 * JSON calls go through OkGo with the token header read from MainStore, and protobuf calls use a
 * plain HttpURLConnection. Most endpoint methods map the response body to a result or throw
 * HttpException, so subscribers see failed replies as errors. While a stream upload runs, its
 * progress listener sits in taskMap under its tag, which is how pauseUploadFile reaches it.
 */
package com.pelronor.uimchat.service.http;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.utils.HttpUtils;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.upload.UploadListener;
import com.pelronor.uimchat.base.UIMApp;
import com.pelronor.uimchat.constant.Config;
import com.pelronor.uimchat.constant.Contant;
import com.pelronor.uimchat.exception.ErrorException;
import com.pelronor.uimchat.exception.UIMException;
import com.pelronor.uimchat.service.http.entity.ReVert;
import com.pelronor.uimchat.service.http.entity.SearchFileRsp;
import com.pelronor.uimchat.service.http.entity.UploadRsp;
import com.pelronor.uimchat.service.http.urlconnection.CallBackListener;
import com.pelronor.uimchat.service.http.urlconnection.RealRequest;
import com.pelronor.uimchat.service.http.urlconnection.RealResponse;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.service.protobuf.BaseDefine;
import com.pelronor.uimchat.service.protobuf.Group;
import com.pelronor.uimchat.service.protobuf.Login;
import com.pelronor.uimchat.service.protobuf.OOGE;
import com.pelronor.uimchat.service.protobuf.OrgBuddy;
import com.pelronor.uimchat.service.sokect.SockectClient;
import com.pelronor.uimchat.service.sokect.SocketData;
import com.pelronor.uimchat.service.vo.AVRoomInfo;
import com.pelronor.uimchat.source.fastjson.JSON;
import com.pelronor.uimchat.source.fastjson.JSONObject;
import com.pelronor.uimchat.store.MainStore;
import com.pelronor.uimchat.store.SessionStore;
import com.pelronor.uimchat.utils.FileUtils;
import com.pelronor.uimcore.utils.KLog;
import com.pelronor.uimcore.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONException;

/**
 * Upload, download and protobuf methods need the instance from getInstance, while the form and
 * JSON endpoint calls are static and can be used without one.
 */
public class HttpClient {

    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built object to
     * other threads.
     */
    static volatile HttpClient mHttpClient;
    /**
     * Maps an upload tag to the progress listener of the stream upload now running under it. An
     * entry exists only from the put before RealRequest.uploadFile until the remove after it
     * returns. Every access synchronizes on the map itself, because uploads run on the subscribing
     * thread while pauseUploadFile may be called from another.
     */
    HashMap<String, CallBackListener> taskMap = new HashMap<>();

    /**
     * File type that getFileType returns for non-avatar files of 10 MB or more. uploadFile routes
     * this type to the MD5 lookup path, and uploadPoint sends it as the file-type parameter.
     */
    public static final String resumefile = "resumefile";
    /**
     * 10 * 1024 * 1024 = 10485760 bytes. Avatars above it are rejected, and other files at or
     * above it count as resumefile.
     */
    private static final long sizeLimit10MB = 10 * 1024 * 1024;

    /**
     * The outer null check skips locking once the instance exists. The inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static HttpClient getInstance() {
        if (mHttpClient == null) {
            synchronized (HttpClient.class) {
                if (mHttpClient == null) {
                    mHttpClient = new HttpClient();
                }
            }
        }
        return mHttpClient;
    }


    /**
     * Starts, resumes or short-cuts the download registered under tag. A task OkDownload already
     * knows is restarted if finished or failed, or re-requested and started if paused; any other
     * status, such as one still loading, falls through and nothing happens. Without a task, a
     * leftover .tmp file is checked against fileSize and md5 before a new download is queued. A
     * non-empty fileName selects the request that carries the token header.
     */
    public void downloadIMFile(String tag,
                               String uid,
                               String fileName,
                               String url,
                               String md5, long fileSize,
                               DownloadListener downloadListener) {
        // The last path segment of url is the fallback local name, cut at its first dot. For
        // example, "/f/ab12.cd.png" gives "ab12".
        String url_name = getImDownloadUrlName(url);
        if (url_name.contains(".")) {
            url_name = url_name.substring(0, url_name.indexOf("."));
        }
        // fileName is cut at its first dot too, so "report.v2.pdf" becomes "report". A name that
        // starts with a dot becomes empty and falls back to the url-derived name below.
        if (fileName.contains(".")) {
            fileName = fileName.substring(0, fileName.indexOf("."));
        }

        // Either name is placed in Config.getFileSaveDir() with a .tmp suffix, so the partial file
        // and the finished file share one path.
        String saveFile;
        if (TextUtils.isEmpty(fileName)) {
            saveFile = Config.getFileSaveDir() + url_name + ".tmp";
        } else {
            saveFile = Config.getFileSaveDir() + fileName + ".tmp";
        }

        // A task saved earlier under the same tag decides whether this call restarts, resumes or
        // starts fresh.
        DownloadTask task = OkDownload.getInstance().getTask(tag);

        if (task != null) {
            // A finished or failed task is restarted with the request it already holds.
            if (task.progress.status == Progress.FINISH || task.progress.status == Progress.ERROR) {
                task.restart();
                return;
            } else if (task.progress.status == Progress.PAUSE) {
                // For a paused task the URL is rebuilt with the bytes already written as the
                // offset and the logged-in uid from MainStore, and a new request replaces the old
                // one before start.
                long length = task.progress.currentSize;
                String downUrl = buildDownloadUrl(length, MainStore.ins().getLoginUid(), url);
                if (!TextUtils.isEmpty(fileName)) {
                    task.request(OkGo.<File>get(downUrl)
                            .headers(HttpHeaders.HEAD_KEY_CONTENT_TYPE, "application/octet-stream")
                            .headers(MainStore.ins().imTokenKey.get(), MainStore.ins().imTokenValue.get()));
                } else {
                    // Without a fileName the resumed request carries no extra headers, matching
                    // the request downloadFile builds.
                    task.request(OkGo.get(downUrl));
                }
                task.start();

                return;
            }
        } else {
            // With no task, a leftover .tmp file is kept only if it can still be a prefix of the
            // file or is the complete file.
            boolean isExists = FileUtils.isFileExists(saveFile);
            long length = 0;
            if (isExists) {
                length = FileUtils.getFileLength(saveFile);
                // An existing but empty file leaves length at 0, so the checks below treat it as a
                // fresh start.
                if (length == 0) {//删除后重新下载
                    FileUtils.deleteFile(saveFile);
                    length = 0;
                }
                // A local file longer than fileSize cannot be a prefix of the expected file, so it
                // is discarded.
                if (length > fileSize) {//删除后重新下载
                    FileUtils.deleteFile(saveFile);
                    length = 0;
                } else if (length == fileSize) {//验证文件是否完整

                    // At exactly fileSize the MD5 decides. A mismatch deletes the file and
                    // downloads again; a match reports finish to the listener without any network
                    // request.
                    String fileMd5 = FileUtils.getFileMD5ToString(saveFile);
                    if (!TextUtils.equals(md5, fileMd5)) {
                        FileUtils.deleteFile(saveFile);
                        length = 0;
                    } else {
                        if (downloadListener != null) {
                            // The Progress built here has only status and currentSize set.
                            // currentSize copies totalSize, which has not been assigned on this
                            // new object, so both hold the same default.
                            Progress progress = new Progress();
                            progress.status = Progress.FINISH;
                            progress.currentSize = progress.totalSize;

                            downloadListener.onFinish(new File(saveFile), progress);
                        }
                        return;
                    }
                }
            }

            // By now length is either 0 or a partial size below fileSize, and it is passed as the
            // offset when the URL is built.
            final String downUrl = buildDownloadUrl(length, uid, url);

            // An empty fileName uses the plain download; a non-empty one uses the request with the
            // octet-stream content type and token headers.
            if (TextUtils.isEmpty(fileName)) {
                downloadFile(tag, saveFile, downUrl, downloadListener);
            } else {
                downloadReaderFile(tag, saveFile, downUrl, downloadListener);
            }
        }
    }

    /**
     * 拼接文件下载地址，已是完整 http 地址时直接返回
     */
    public static String buildDownloadUrl(long offset, String uid, String url) {
        StringBuilder builder = new StringBuilder();

        // The prefix test also matches "https", so full https URLs are returned unchanged too.
        if (url.startsWith("http")) {
            return url;
        }

        // Both branches append url to Config.fileServerUrl, so "/voice/a.mp3" and "/doc/b.pdf" get
        // the same prefix.
        if (url.contains("mp3")) {
            builder.append(Config.fileServerUrl);
            builder.append(url);
        } else {
            builder.append(Config.fileServerUrl);
            builder.append(url);
        }

        return builder.toString();
    }

    private String getImDownloadUrlPathName(String url) {
        return Config.getFileSaveDir() + getImDownloadUrlPathName(url);
    }

    /**
     * Returns the text after the last slash. When there is no slash, lastIndexOf gives -1 and the
     * whole string is returned.
     */
    private String getImDownloadUrlName(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }


    /**
     * Queues an OkDownload task under tag that writes to filePath's directory under filePath's
     * name, with priority 0. save() stores the task, which is what lets a later downloadIMFile
     * find it through getTask(tag). filePath must have a parent directory, since its path is read
     * directly.
     */
    public void downloadFile(String tag, String filePath, final String downUrl, DownloadListener downloadListener) {
        GetRequest<File> request = OkGo.<File>get(downUrl);
        File file = new File(filePath);
        OkDownload.request(tag, request)
                .priority(0)
                .folder(file.getParentFile().getPath())
                .fileName(file.getName())
                .register(downloadListener)
                .save()
                .start();
    }

    /**
     * Same as downloadFile, but the GET sends an octet-stream content type and the IM token
     * header, both read from MainStore when this method runs.
     */
    public void downloadReaderFile(String tag, String filePath, final String url, DownloadListener downloadListener) {
        @SuppressWarnings("rawtypes") GetRequest request = OkGo.get(url)
                .headers(HttpHeaders.HEAD_KEY_CONTENT_TYPE, "application/octet-stream")
                .headers(MainStore.ins().imTokenKey.get(), MainStore.ins().imTokenValue.get());

        File file = new File(filePath);
        OkDownload.request(tag, request)
                .priority(0)
                .folder(file.getParentFile().getPath())
                .fileName(file.getName())
                .register(downloadListener)
                .save()
                .start();
    }

    /**
     * 1. 获取文件大小
     * 2. 支持多点续传
     */
    @SuppressWarnings("rawtypes")
    public Observable<UploadRsp> uploadFile(String tag, String uid, final String filePath, boolean isAvatar, UploadListener<String> mLogUploadListener) {

        // getFileType both checks and classifies the file. Its exception for a zero-size file or
        // an oversized avatar is passed to the listener in a Progress carrying the tag, then
        // returned as an error Observable, so nothing is sent.
        String fileType = null;
        try {
            fileType = getFileType(isAvatar, filePath);
        } catch (Exception e) {
            e.printStackTrace();
            if (mLogUploadListener != null) {
                Progress progress = new Progress();
                progress.tag = tag;
                progress.exception = e;
                mLogUploadListener.onError(progress);
            }
            return Observable.error(e);
        }

        // Only resumefile, meaning a non-avatar file of 10 MB or more, goes through the MD5
        // lookup. Avatars and smaller files stream from byte 0.
        if (resumefile.equals(fileType)) {
            return uploadPoint(tag, uid, filePath, mLogUploadListener);
        } else {
            return uploadUnPoint(tag, uid, filePath, fileType, mLogUploadListener);
        }
    }

    /**
     * 不支持多点续传接口的上传
     */
    public Observable<UploadRsp> uploadUnPoint(String tag,
                                               String uid,
                                               final String filePath,
                                               String fileType,
                                               UploadListener<String> mLogUploadListener) {
        // The existence check and hashing run inside Observable.create, so they happen on the
        // subscribing scheduler. A missing path, a directory or an empty MD5 ends in an error
        // before any upload starts.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                File uploadFile = new File(filePath);
                if (null == uploadFile || !uploadFile.exists() || !uploadFile.isFile()) {
                    emitter.onError(new Throwable("上传文件异常"));
                } else {
                    String md5 = FileUtils.getFileMD5ToString(filePath);
                    if (TextUtils.isEmpty(md5)) {
                        emitter.onError(new Throwable("无法获取文件md5"));
                    } else {
                        emitter.onNext(md5);
                        emitter.onComplete();
                    }
                }
            }
        }).flatMap(new Function<String, ObservableSource<UploadRsp>>() {
            @Override
            public ObservableSource<UploadRsp> apply(String md5) throws Exception {
                // The MD5 only gates the upload here. uploadStreamFile hashes the file again
                // itself and always starts at byte 0 with the type from getFileType.
                return uploadStreamFile(tag, uid, 0, filePath, fileType, mLogUploadListener);
            }
        });
    }

    /**
     * 支持多点续传接口的上传
     */
    public Observable<UploadRsp> uploadPoint(String tag,
                                             String uid,
                                             final String filePath,
                                             UploadListener<String> mLogUploadListener) {
        // Runs the same existence and MD5 checks as uploadUnPoint, then passes the hash on to the
        // server lookup.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                File uploadFile = new File(filePath);
                if (null == uploadFile || !uploadFile.exists() || !uploadFile.isFile()) {
                    emitter.onError(new Throwable("上传文件异常"));
                } else {
                    String md5 = FileUtils.getFileMD5ToString(filePath);
                    if (TextUtils.isEmpty(md5)) {
                        emitter.onError(new Throwable("无法获取文件md5"));
                    } else {
                        emitter.onNext(md5);
                        emitter.onComplete();
                    }
                }
            }
        }).flatMap(new Function<String, ObservableSource<Response<String>>>() {
            @Override
            public ObservableSource<Response<String>> apply(String md5) throws Exception {

                // The lookup body is a Gson-serialized JSON object with uid and md5 keys. Unlike
                // httpRequestJSON, it sends no token header.
                Map<String, Object> params = new HashMap<>();
                params.put("uid", uid);
                params.put("md5", md5);

                Gson gson = new Gson();
                String jsonParams = gson.toJson(params);

                return OkGo.<String>post(Config.fileServerUrl + "/file/searchFile")
                        .headers(HttpHeaders.HEAD_KEY_CONTENT_TYPE, "application/json")
                        .headers(HttpHeaders.HEAD_KEY_ACCEPT, "application/json")
                        .upJson(jsonParams)
                        .converter(new StringConvert())
                        .adapt(new ObservableResponse<String>());

            }
        }).flatMap(new Function<Response<String>, ObservableSource<UploadRsp>>() {
            @Override
            public ObservableSource<UploadRsp> apply(Response<String> response) throws Exception {
                Gson gson = new Gson();
                // A body that is not valid JSON makes Gson throw, which fails the Observable. A
                // parsed reply with status false becomes an explicit error below.
                SearchFileRsp searchFileRsp = gson.fromJson(response.body(), SearchFileRsp.class);
                if (searchFileRsp.status) {
                    // Code 0 skips the upload entirely and emits an UploadRsp built locally with
                    // status true and the server's existing path.
                    if (searchFileRsp.code == 0) {//文件已经存在，直接取出上传地址
                        UploadRsp uploadRsp = new UploadRsp();
                        uploadRsp.status = true;
                        uploadRsp.path = searchFileRsp.path;
                        return Observable.just(uploadRsp);
                    } else {
                        //查询文件结果为已存在，但是没上传完成（code==1）
                        long startIndex = 0;
                        // Only code 1 resumes, from the size the server reports. For example, code
                        // 1 with size 3145728 sends from byte 3145728 onward; any other code
                        // starts again from 0.
                        if (searchFileRsp.code == 1) {
                            startIndex = searchFileRsp.size;
                        }

                        // resumefile is passed as the type even when startIndex is 0, so every
                        // upload on this path carries that file-type.
                        return uploadStreamFile(tag, uid, startIndex, filePath, resumefile, mLogUploadListener);
                    }
                } else {
                    return Observable.error(new Throwable("  result searchFileRsp.status = false"));
                }
            }
        });
    }


    /**
     * Performs the blocking upload inside Observable.create. It builds the parameters, calls
     * onStart, registers the listener under tag, calls RealRequest.uploadFile from startIndex, and
     * unregisters the listener. It then turns the HTTP code and the UploadRsp body into finish or
     * error, reporting to both the listener and the emitter.
     */
    public Observable<UploadRsp> uploadStreamFile(String tag,
                                                  String uid,
                                                  long startIndex,
                                                  String filePath,
                                                  String filetype,
                                                  UploadListener<String> mLogUploadListener) {

        return Observable.create(new ObservableOnSubscribe<UploadRsp>() {
            @Override
            public void subscribe(ObservableEmitter<UploadRsp> emitter) throws Exception {

                long fileLength = FileUtils.getFileLength(filePath);

                String md5 = FileUtils.getFileMD5ToString(filePath);
                String suffix = "." + FileUtils.getFileExtension(filePath);

                Map<String, String> params = new HashMap<>();
                // The hash is sent in lower case. The callers in this class have already checked
                // that it is non-empty.
                params.put("md5", md5.toLowerCase());
                // uid is URL-encoded as UTF-8, so characters outside the URL-safe set survive as a
                // parameter value.
                params.put("uid", URLEncoder.encode(uid, "UTF-8"));
                params.put("file-type", filetype);
                // file-length and Content-Length both carry the whole file size, not the bytes
                // remaining after startIndex.
                params.put("file-length", String.valueOf(fileLength));
                params.put("content-type", "application/octet-stream");
                params.put("file-extension", suffix);
                params.put("Content-Length", String.valueOf(fileLength));


                // One Progress object is shared by onStart, every onProgress and the final
                // onFinish or onError, so listeners see the same instance change over time.
                Progress progress = new Progress();
                progress.tag = tag;
                progress.currentSize = 0;
                progress.totalSize = fileLength;
                progress.status = Progress.LOADING;

                if (mLogUploadListener != null) {
                    mLogUploadListener.onStart(progress);
                }

                CallBackListener<Progress> progressCallBackListener = new CallBackListener<Progress>() {
                    @Override
                    public void onProgress(float rate, long tatol) {
                        // The first callback value is cast straight to a byte count, and totalSize
                        // is replaced by the second value RealRequest reports.
                        progress.currentSize = (long) rate;
                        progress.totalSize = tatol;

                        if (mLogUploadListener != null) {
                            mLogUploadListener.onProgress(progress);
                        }
                    }
                };

                // Attaching progress as the listener's tag lets code that holds the listener reach
                // this upload's Progress.
                progressCallBackListener.setTag(progress);

                // Registered before the blocking call so pauseUploadFile can find it while bytes
                // are being sent. A second upload under the same tag replaces this entry.
                synchronized (taskMap) {
                    taskMap.put(tag, progressCallBackListener);
                }

                //连接,并发送请求
                RealResponse realResponse =
                        new RealRequest().uploadFile(Config.fileServerUrl + "/file/upload",
                                startIndex,
                                new File(filePath),
                                null,
                                null,
                                null,
                                null,
                                null,
                                params,
                                progressCallBackListener);

                // Removed as soon as uploadFile returns, so a later pause for this tag finds
                // nothing.
                synchronized (taskMap) {
                    taskMap.remove(tag);
                }

                // Only HTTP 200 has its body read, and the reply must parse to an UploadRsp with
                // status true to count as finished.
                if (realResponse.code == 200) {
                    //返回
                    String text = getRetString(realResponse.inputStream);

                    Gson gson = new Gson();
                    UploadRsp uploadRsp = gson.fromJson(text, UploadRsp.class);
                    if (uploadRsp != null && uploadRsp.status) {
                        KLog.i(" upload result = " + text);
                        progress.status = Progress.FINISH;
                        // currentSize is set to totalSize so the listener sees completion even if
                        // the last progress callback reported fewer bytes.
                        progress.currentSize = progress.totalSize;
                        if (mLogUploadListener != null) {
                            mLogUploadListener.onFinish(tag, progress);
                        }

                        emitter.onNext(uploadRsp);
                        emitter.onComplete();
                    } else {
                        progress.status = Progress.ERROR;
                        // A null parse result means the body was empty or unreadable, so the fixed
                        // text is used; otherwise the server's message becomes the exception text.
                        progress.exception = new Exception(uploadRsp != null ? uploadRsp.message : "上传结果读取失败");
                        if (mLogUploadListener != null) {
                            mLogUploadListener.onError(progress);
                        }
                        emitter.onError(progress.exception);
                    }

                } else {
                    // For any other code, the listener gets an exception naming the code and
                    // RealResponse's message, while the emitter gets RealResponse's own exception.
                    progress.tag = tag;
                    progress.status = Progress.ERROR;
                    progress.exception = new Exception(" code = " + realResponse.code +
                            " errorMessage" + realResponse.exception.getMessage());

                    if (mLogUploadListener != null) {
                        mLogUploadListener.onError(progress);
                    }
                    emitter.onError(realResponse.exception);
                }

            }
        });
    }


    /**
     * Sets the exit flag on the listener registered for tag. Nothing happens if no stream upload
     * is running under that tag, for example during the MD5 lookup or after the call has returned.
     */
    public void pauseUploadFile(String tag) {
        CallBackListener listener;
        synchronized (taskMap) {
            listener = taskMap.get(tag);
        }
        if (listener != null) {
            listener.setExit(true);
        }
    }

    /**
     * Classifies by size, checking the avatar case first, so a zero-byte avatar still returns
     * "avatar". Avatars up to 10485760 bytes are "avatar". Other files must be larger than 0 and
     * are "file" below 10485760 bytes and resumefile from there on. For example, a 10485760-byte
     * document gives resumefile, while a 10485760-byte avatar gives "avatar".
     */
    public String getFileType(boolean isAvatar, String filePath) throws Exception {
        //1 获取文件大小。大小不为0
        long length = FileUtils.getFileLength(filePath);

        if (isAvatar && length > sizeLimit10MB) {
            throw new Exception("头像文件不能超过10MB");
        } else if (isAvatar) {
            return "avatar";
        } else if (length <= 0) {
            throw new Exception("文件大小不能为0");
        } else if (length < sizeLimit10MB) {//判断其余文件大小限制
            return "file";
        } else {
            return resumefile;
        }
    }


    /**
     * Reads the stream as UTF-8 line by line and appends "\n" after every line, so any CRLF
     * endings come out as "\n" and non-empty output always ends in a newline. An empty stream
     * gives "". A read error is logged and null is returned. The stream is closed on every path.
     */
    private static String getRetString(InputStream is) {
        String res = null;

        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(is, "utf-8"));
            StringBuilder sb = new StringBuilder();
            String tmp;
            while ((tmp = br.readLine()) != null) {
                sb.append(tmp).append("\n");
            }
            res = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    /**
     * Builds a URL-encoded form from data, sending each value's toString() and turning null values
     * into empty strings. A null or empty map gives an empty form. The body is built now, but the
     * POST happens only when the returned Observable is subscribed, through the flatMap over a
     * one-item source. That also means the token header is read from MainStore at subscription
     * time.
     */
    public static Observable<Response<String>> httpRequest(final String url, Map<String, Object> data) {
        FormBody.Builder builder = new FormBody.Builder();
        if (data != null && data.size() > 0) {
            for (String key : data.keySet()) {
                builder.add(key, data.get(key) == null ? "" : data.get(key).toString());
            }
        }
        final RequestBody formBody = builder.build();

        return Observable.create((ObservableOnSubscribe<String>) emitter -> {
            emitter.onNext(url);
            emitter.onComplete();
        }).flatMap(new Function<String, Observable<Response<String>>>() {
            @Override
            public Observable<Response<String>> apply(String s) throws Exception {
                return OkGo.<String>post(url)
                        .headers(HttpHeaders.HEAD_KEY_CONTENT_TYPE, "application/x-www-form-urlencoded; charset=UTF-8")
                        .headers(MainStore.ins().imTokenKey.get(), MainStore.ins().imTokenValue.get())
                        .upRequestBody(formBody)
                        .converter(new StringConvert())
                        .adapt(new ObservableResponse<String>());
            }
        });
    }


    /**
     * Unlike httpRequest, the token header is read from MainStore when this method is called, not
     * on subscription. The map is serialized with fastjson, and OkGo sends the request when the
     * Observable is subscribed.
     */
    public static Observable<Response<String>> httpRequestJSON(final String url, Map<String, Object> data) {
        return OkGo.<String>post(url)
                .headers(HttpHeaders.HEAD_KEY_CONTENT_TYPE, "application/json")
                .headers(HttpHeaders.HEAD_KEY_ACCEPT, "application/json")
                .headers(MainStore.ins().imTokenKey.get(), MainStore.ins().imTokenValue.get())
                .upJson(JSON.toJSONString(data))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
    }

    /**
     * Wraps the raw bytes from httpPost in an OkGo Response marked as not from cache and with no
     * raw call or response, so protobuf callers read body() the same way as the other request
     * styles.
     */
    public static Observable<Response<byte[]>> httpRequestProtobuf(final String url, byte[] data) {
        return httpPost(data, url).map(new Function<byte[], Response<byte[]>>() {
            @Override
            public Response<byte[]> apply(byte[] bytes) throws Exception {
                return Response.success(false, bytes, null, null);
            }
        });
    }

    /**
     * Blocking POST over HttpURLConnection, run when subscribed. It uses 5-second connect and read
     * timeouts and the protobuf content type. The IM and B token headers are each added only when
     * both their key and value are non-empty. HTTP 200 emits the whole body as bytes. Any other
     * code becomes an error carrying the code and message, and any exception becomes an error
     * carrying its localized message.
     */
    private static Observable<byte[]> httpPost(final byte[] parameterStr, final String url) {
        return Observable.create(new ObservableOnSubscribe<byte[]>() {
            @Override
            public void subscribe(ObservableEmitter<byte[]> emitter) throws Exception {
                OutputStream out = null;
                InputStream in = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                    connection.setUseCaches(false);
                    connection.setRequestMethod("POST");//POST请求
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    connection.setRequestProperty("Content-Type", "application/x-protobuf");

                    if (!TextUtils.isEmpty(MainStore.ins().imTokenKey.get()) && !TextUtils.isEmpty(MainStore.ins().imTokenValue.get())) {
                        connection.setRequestProperty(MainStore.ins().imTokenKey.get(), MainStore.ins().imTokenValue.get());
                    }

                    if (!TextUtils.isEmpty(MainStore.ins().bTokenKey.get()) && !TextUtils.isEmpty(MainStore.ins().getBTokenValue())) {
                        connection.setRequestProperty(MainStore.ins().bTokenKey.get(), MainStore.ins().getBTokenValue());
                    }


                    connection.connect();
                    KLog.i("--> POSTByte" + url);
                    // The body is written and its stream closed before getResponseCode, which
                    // waits for the server's status line.
                    out = connection.getOutputStream();
                    out.write(parameterStr);
                    out.flush();
                    out.close();
                    // Only exactly 200 counts as success here; other 2xx codes such as 204 take
                    // the error branch.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {

                        in = connection.getInputStream();
                        byte[] bytes = toByteArray(in);
                        if (bytes == null) {
                            bytes = new byte[0];
                        }


                        emitter.onNext(bytes);
                        emitter.onComplete();
                    } else {

                        KLog.i("--> POSTByte：" + url + "---->getResponseCode：" + connection.getResponseCode() + "---->getResponseMessage：" + connection.getResponseMessage());
                        System.out.println(connection.getResponseCode());
                        System.out.println(connection.getResponseMessage());
                        emitter.onError(new Throwable("--> POSTByte：" + url + "---->getResponseCode：" + connection.getResponseCode() + "---->getResponseMessage：" + connection.getResponseMessage()));
                    }

                } catch (Exception e) {
                    emitter.onError(new Throwable(e.getLocalizedMessage()));
                    e.printStackTrace();
                } finally {
                    // Closes whichever streams were opened, including on paths where an exception
                    // skipped the explicit close above.
                    try {
                        if (out != null) {
                            out.close();
                        }
                        if (in != null) {
                            in.close();
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Copies the stream to its end in chunks of up to 4096 bytes and returns everything read. It
     * does not close the stream, and an empty stream gives a zero-length array. For example, 10000
     * bytes may arrive as reads of 4096, 4096 and 1808.
     */
    public static byte[] toByteArray(InputStream input) throws IOException {
        final ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (true) {
            int l = input.read(buffer);
            if (-1 == l) {
                break;
            }
            output.write(buffer, 0, l);
        }

        return output.toByteArray();
    }

    /**
     * JSON reply envelope for the login, RTC and dept calls. It holds a success flag, a data map
     * read by key, and a message. Its numeric code counts as success only when it is 0, in
     * rtcHungUp and rtcReceive.
     */
    private static class AVResult {
        private boolean success;
        private Map<String, Object> data;
        private int code;
        private String msg;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public Map<String, Object> getData() {
            return data;
        }

        public void setData(Map<String, Object> data) {
            this.data = data;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * Reply envelope for the offline-message and receipt calls. messageList holds each message as
     * a list of integers, one per byte; messageIds lists the ids to acknowledge; and hasMore says
     * another page is waiting.
     */
    private static class HttpResult {
        boolean success;
        boolean hasMore;
        String msg;
        List<String> messageIds;
        List<List<Integer>> messageList;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public boolean isHasMore() {
            return hasMore;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public List<String> getMessageIds() {
            return messageIds;
        }

        public void setMessageIds(List<String> messageIds) {
            this.messageIds = messageIds;
        }

        public List<List<Integer>> getMessageList() {
            return messageList;
        }

        public void setMessageList(List<List<Integer>> messageList) {
            this.messageList = messageList;
        }
    }

    /**
     * 获取手机登录的token
     *
     * @param loginId  用户名
     * @param pass     密码
     * @param category 客户端类型
     */
    public static Observable<Map<String, Object>> getLoginToken(String loginId, String pass, String category) {
        // Posts the credentials, client type and device id as a form and emits the reply's data
        // map as is. A reply without data throws UIMException with the server msg when there is
        // one. Otherwise it throws HttpException, as do non-2xx replies and null bodies.
        String url = Config.MSG_HTTP_URL + "/uim/login";

        Map<String, Object> data = new HashMap<>();
        data.put("loginId", loginId);
        data.put("password", pass);
        data.put("clientType", category);
        //承载信息
        data.put("deviceId", UIMApp.getDeviceId());
        return HttpClient.httpRequest(url, data).map(response -> {
            if (response.isSuccessful()) {
                String body = response.body();
                if (body != null) {
                    AVResult result = com.pelronor.uimchat.source.fastjson.JSONObject.parseObject(body, AVResult.class);
                    if (result.data != null) {
                        return result.data;
                    } else if (result.msg != null) {
                        throw new UIMException(result.msg);
                    }

                }
                throw new HttpException(response);
            }
            throw new HttpException(response);
        });
    }

    /**
     * 离线拉取消息
     */
    public static Observable<Boolean> getOutLineMsgList(int size) {
        // Pulls one page of up to size offline messages and feeds each one into the socket
        // dispatch as if it had arrived on the socket. It then acknowledges the page's ids through
        // readFeedback and calls itself again while the server reports hasMore. The chain emits
        // true once, after the last page has been acknowledged.
        String url = Config.MSG_HTTP_URL + "/uim/msgPost/getOutLineMsgList";

        Map<String, Object> data = new HashMap<>();

        data.put("size", size);

        return HttpClient.httpRequestJSON(url, data).map(response -> {
            //离线拉取消息
            if (response.isSuccessful()) {
                String jsonResult = response.body();
                // An empty body is treated like a failed reply, since there is nothing to parse.
                if (TextUtils.isEmpty(jsonResult)) {
                    throw new HttpException(response);
                }
                HttpResult result = JSON.parseObject(jsonResult, HttpResult.class);
                if (result != null && result.success) {
                    try {
                        // A null messageList throws here and fails the whole Observable through
                        // the rethrow. A single message that cannot be decoded or dispatched is
                        // only logged, and the loop goes on.
                        for (int index = 0; index < result.messageList.size(); index++) {
                            List<Integer> messageBean = result.messageList.get(index);
                            byte[] data1 = new byte[messageBean.size()];
                            for (int i = 0; i < messageBean.size(); i++) {
                                // Each integer is narrowed to its low 8 bits, so the signed form
                                // -1 and the unsigned form 255 both give the byte 0xFF.
                                BigInteger big2 = new BigInteger(messageBean.get(i) + "");
                                data1[i] = big2.byteValue();
                            }
                            try {
                                SocketData sockectData = SockectClient.bytesToMessage(data1);
                                KLog.i("sockectData = " + sockectData.toString());
                                // dispathMessage on eBus gets the first chance; only when it
                                // returns false is the data posted to sBus, keyed by the frame's
                                // reqNum.
                                boolean handle = SockectClient.dispathMessage(SockectClient.getInstance().eBus, sockectData);
                                if (!handle) {
                                    //默认请求， 回调 都走这里
                                    SockectClient.getInstance().sBus.post(sockectData.reqNum, sockectData.data);
                                }
                            } catch (Exception e) {
                                KLog.e(e);
                            }
                        }
                        return result;
                    } catch (Exception e) {
                        throw e;
                    }

                }
            }

            // Reached for a non-2xx reply, a null parse or success false, so each of these ends in
            // HttpException.
            throw new HttpException(response);
        }).flatMap(new Function<HttpResult, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(HttpResult result) throws Exception {
                // getMessageIds must be non-null here. The acknowledgement for this page completes
                // before the next page is requested.
                return readFeedback(result.getMessageIds().toArray(new String[0])).flatMap(new Function<String, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(String s) throws Exception {
                        // Each further page adds another nested readFeedback and getOutLineMsgList
                        // step, with the same size each time.
                        if (result.hasMore) {
                            return getOutLineMsgList(size);
                        } else {
                            return Observable.just(true);
                        }
                    }
                });
            }
        });
    }

    /**
     * Takes the text after the last '@' of content, or the whole string if there is none; for
     * example, "scheme@abc" gives "abc". It sends that text as a ticket to getContent or as
     * content to decrypt, along with the app's package name.
     */
    public static Observable<String> updateQRContent(String content, boolean needTicket) {
        String url;
        Map<String, Object> data = new HashMap<>();
        if (needTicket) {
            String event = content.substring(content.lastIndexOf("@") + 1);
            url = Config.MSG_HTTP_URL + "/uim/qrCode/getContent";
            data.put("ticket", event);
        } else {
            String sSrc = content.substring(content.lastIndexOf("@") + 1);
            url = Config.MSG_HTTP_URL + "/uim/qrCode/decrypt";
            data.put("content", sSrc);
        }
        data.put("appId", UIMApp.getContext().getPackageName());

        return HttpClient.httpRequest(url, data).map(response -> {
            if (response.isSuccessful()) {
                String body = response.body();
                if (body != null) {
                    try {
                        org.json.JSONObject jsonObject = new org.json.JSONObject(body);
                        if (jsonObject.optBoolean("success")) {
                            org.json.JSONObject jsonObjectData = jsonObject.optJSONObject("data");
                            // A ticket reply nests the result one level deeper, as
                            // data.qr.content, while a decrypt reply carries it at data.content.
                            if (needTicket) {
                                org.json.JSONObject object = jsonObjectData.optJSONObject("qr");
                                return object.optString("content");
                            } else {
                                return jsonObjectData.optString("content");
                            }
                        } else {
                            String msg = jsonObject.optString("msg");
                            int code = jsonObject.optInt("code");
                            // A reply with success false throws ErrorException with the server's
                            // code and msg.
                            throw new ErrorException(code, msg);
                        }
                    } catch (JSONException e) {
                        // A body that is not valid JSON is logged and falls through to the
                        // HttpException below.
                        e.printStackTrace();
                    }
                } else {
                    throw new Exception("请求失败");
                }
            }
            throw new HttpException(response);
        });
    }

    /**
     * Sends the session id as "to" and the pin status as a form. It emits the ReVert success flag,
     * or false for a null body, and fails only on a non-2xx reply.
     */
    public static Observable<Boolean> setChatSessionTop(String sessionId, int status) {
        String url = Config.MSG_HTTP_URL + "/uim/msg/setChatSessionTop";

        Map<String, Object> data = new HashMap<>();
        data.put("to", sessionId);
        data.put("status", status);
        return HttpClient.httpRequest(url, data).map(response -> {
            if (response.isSuccessful()) {
                String jsonResult = response.body();
                if (jsonResult != null) {
                    ReVert result = JSONObject.parseObject(jsonResult, ReVert.class);
                    return (result != null && result.isSuccess());
                }
            } else {
                throw new HttpException(response);
            }
            return false;
        });
    }

    /**
     * Acknowledges receipt of messageIds by posting them as a JSON array under "ids". It emits the
     * server msg on success, and the fixed success text when msg is absent or the reply is not a
     * success, so only a non-2xx reply fails.
     */
    public static Observable<String> readFeedback(String... messageIds) {
        String url = Config.MSG_HTTP_URL + "/uim/msgPost/replyReceived";
        Map<String, Object> data = new HashMap<>();
        data.put("ids", messageIds);

        return HttpClient.httpRequestJSON(url, data).map(response -> {
            if (response.isSuccessful()) {
                String body = response.body();
                if (body != null) {
                    HttpResult result = JSONObject.parseObject(body, HttpResult.class);
                    if (result != null && result.success) {
                        return result.msg == null ? "请求成功" : result.msg;
                    }
                }
            } else {
                throw new HttpException(response);
            }
            return "请求成功";
        });
    }

    /**
     * Handles the reply the same way as readFeedback, posting a JSON body built from a null map.
     */
    public static Observable<String> delOutLineMsg() {
        String url = Config.MSG_HTTP_URL + "/uim/msgPost/delOutLineMsg";
        return HttpClient.httpRequestJSON(url, null).map(response -> {
            if (response.isSuccessful()) {
                String body = response.body();
                if (body != null) {
                    HttpResult result = JSONObject.parseObject(body, HttpResult.class);
                    if (result != null && result.success) {
                        return result.msg == null ? "请求成功" : result.msg;
                    }
                }
            } else {
                throw new HttpException(response);
            }
            return "请求成功";
        });
    }

    /**
     * Posts as JSON the call type, the clientType argument as roomId, the invited uids as
     * joinUids, and the mount fields. On success, data.roomInfo must be a fastjson JSONObject; it
     * is serialized again and parsed into AVRoomInfo. success false throws with the server msg,
     * and a missing or non-object roomInfo ends in HttpException.
     */
    public static Observable<AVRoomInfo> initiateSingleRTC(int type,
                                                           int clientType,
                                                           int mountType,
                                                           String mountId,
                                                           String... uids) {
        String url = Config.MSG_HTTP_URL + "/uim/rtc/initiateRTC";
        Map<String, Object> data = new HashMap<>();
        data.put("type", type);
        data.put("roomId", clientType);
        data.put("joinUids", uids);
        data.put("mountType", mountType);
        data.put("mountId", mountId);
        return HttpClient.httpRequestJSON(url, data).map(response -> {
            if (response.isSuccessful()) {
                String body = response.body();
                if (body != null) {
                    AVResult result = JSONObject.parseObject(body, AVResult.class);
                    if (result.isSuccess()) {
                        Object roomInfoObject = result.getData().get("roomInfo");
                        if (roomInfoObject != null && roomInfoObject instanceof JSONObject) {
                            AVRoomInfo avRoomInfo = JSONObject.parseObject(((JSONObject) roomInfoObject).toJSONString(), AVRoomInfo.class);
                            if (avRoomInfo != null) {
                                return avRoomInfo;
                            }
                        }
                    } else {
                        throw new Exception(result.getMsg());
                    }
                }
            }
            throw new HttpException(response);
        });
    }

    /**
     * Parses the reply the same way as initiateSingleRTC; the clientType argument again goes out
     * as roomId, together with the invited uids.
     */
    public static Observable<AVRoomInfo> invitePersonJoinRTC(int clientType,
                                                             String... uids) {
        String url = Config.MSG_HTTP_URL + "/uim/rtc/invitePersonJoinRTC";
        Map<String, Object> data = new HashMap<>();
        data.put("roomId", clientType);
        data.put("joinUids", uids);
        return HttpClient.httpRequestJSON(url, data).map(response -> {
            Log.i("invitePersonJoinRTC: ", response.isSuccessful() + "");
            if (response.isSuccessful()) {
                String body = response.body();
                if (body != null) {
                    AVResult result = JSONObject.parseObject(body, AVResult.class);
                    if (result.isSuccess()) {
                        Object roomInfoObject = result.getData().get("roomInfo");
                        if (roomInfoObject != null && roomInfoObject instanceof JSONObject) {
                            AVRoomInfo avRoomInfo = JSONObject.parseObject(((JSONObject) roomInfoObject).toJSONString(), AVRoomInfo.class);
                            if (avRoomInfo != null) {
                                return avRoomInfo;
                            }
                        }
                    } else {
                        throw new Exception(result.getMsg());
                    }
                }
            }
            throw new HttpException(response);
        });
    }

    /**
     * Form POST with roomId. It emits true only when the reply code is 0, false for a null body or
     * null parse, and fails on a non-2xx reply.
     */
    public static Observable<Boolean> rtcHungUp(String roomId) {
        String url = Config.MSG_HTTP_URL + "/uim/rtc/hangup";
        Map<String, Object> data = new HashMap<>();
        data.put("roomId", roomId);

        return HttpClient.httpRequest(url, data).map(response -> {
            if (response.isSuccessful()) {
                String body = response.body();
                if (body != null) {
                    AVResult result = JSONObject.parseObject(body, AVResult.class);

                    return result != null && result.code == 0;
                }
            } else {
                throw new HttpException(response);
            }
            return false;
        });
    }

    /**
     * Sends message.getMsgId() and the session type to the recall endpoint. On success, the
     * message's operation becomes REVERT and SessionStore updates the session's content before
     * true is emitted; sessionId is used only for that local update.
     */
    public static Observable<Boolean> sendRecall(String sessionId, Message message, int sessionType) {
        String url = Config.MSG_HTTP_URL + "/uim/msg/revertChatMsg";

        Map<String, Object> data = new HashMap<>();
        data.put("msgId", message.getMsgId());
        data.put("sessionType", sessionType);
        return HttpClient.httpRequest(url, data).map(response -> {
            if (response.isSuccessful()) {
                String jsonResult = response.body();
                if (jsonResult != null) {
                    ReVert result = JSONObject.parseObject(jsonResult, ReVert.class);
                    boolean success = (result != null && result.isSuccess());
                    if (success) {
                        message.setOperation(Contant.MessageOptType.REVERT);

                        SessionStore.ins().updateSessionContent(sessionId, message);
                    }
                    return success;
                }
            } else {
                throw new HttpException(response);
            }

            return false;
        });
    }

    /**
     * Emits the integer data.status from the reply. If data or status is missing or not an
     * Integer, it emits the fallback 1. A null body emits the DISMISS room status number, and a
     * non-2xx reply fails.
     */
    public static Observable<Integer> validateRoom(String roomId) {
        String url = Config.MSG_HTTP_URL + "/uim/rtc/validateRoomStatus";

        Map<String, Object> data = new HashMap<>();
        data.put("roomId", roomId);
        return HttpClient.httpRequest(url, data).flatMap(response -> {
            if (response.isSuccessful()) {
                String jsonResult = response.body();
                if (jsonResult != null) {
                    AVResult result = JSONObject.parseObject(jsonResult, AVResult.class);
                    int code = 1;
                    if (result.getData() != null && result.getData().containsKey("status")) {
                        if (result.getData().get("status") != null && result.getData().get("status") instanceof Integer) {
                            return Observable.just((Integer) result.getData().get("status"));
                        }
                    }
                    return Observable.just(code);
                }
            } else {
                throw new HttpException(response);
            }

            return Observable.just(BaseDefine.RTCRoomStatus.RTC_ROOM_STATUS_DISMISS.getNumber());
        });
    }

    public static Observable<Boolean> rtcReceive(String roomId) {
        String url = Config.MSG_HTTP_URL + "/uim/rtc/receive";

        Map<String, Object> data = new HashMap<>();
        data.put("roomId", roomId);

        // subscribeOn(Schedulers.io()) moves subscription, and with it the form request, onto the
        // IO scheduler. The toast below therefore has to be posted to the UI thread.
        return HttpClient.httpRequest(url, data).subscribeOn(Schedulers.io()).map(response -> {
            if (response.isSuccessful()) {
                String body = response.body();
                if (body != null) {
                    AVResult result = JSONObject.parseObject(body, AVResult.class);

                    // A nonzero code shows the server msg as a short toast, and true is emitted
                    // only for code 0.
                    if (result != null && result.code != 0) {
                        KLog.i("/uim/rtc/receive-----" + result.msg);
                        HttpUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort(result.msg);
                            }
                        });
                    }

                    return result != null && result.code == 0 ? true : false;
                }
            } else {
                throw new HttpException(response);
            }
            return false;
        });
    }

    /**
     * The body must be a bare integer; for example, "1024" gives 1024. Any other text, including
     * surrounding whitespace, makes parseInt throw, and the rethrow fails the Observable.
     */
    public static Observable<Integer> getRoomId() {
        String url = Config.MSG_HTTP_URL + "/uim/rtc/getRoomId";

        return HttpClient.httpRequest(url, null).map(response -> {
            if (response.isSuccessful()) {
                String body = response.body();
                if (body != null) {
                    try {
                        return Integer.parseInt(body);
                    } catch (Exception e) {
                        throw e;
                    }
                }
                throw new HttpException(response);
            }
            throw new HttpException(response);
        });
    }

    /**
     * deviceToken 时设备的唯一id
     * pushModel 集成的推送类型
     */
    public static Observable<ReVert> setDeviceInfo(String deviceToken, String pushModel) {
        // Registers the push token for the logged-in uid and the app's package name, with
        // clientType 18 and the given pushModel. The parsed ReVert is emitted whatever its success
        // flag; only a non-2xx reply or a null body fails.
        String url = Config.MSG_HTTP_URL + "/uim/push/setDeviceInfo";

        Map<String, Object> data = new HashMap<>();
        data.put("deviceToken", deviceToken);
        data.put("uid", MainStore.ins().getLoginUid());
        data.put("appId", UIMApp.getContext().getPackageName());
        data.put("clientType", 18);
        data.put("pushModel", pushModel);

        return HttpClient.httpRequest(url, data).map(response -> {
            if (response.isSuccessful()) {
                String body = response.body();
                if (body != null) {
                    return (ReVert) JSONObject.parseObject(body, ReVert.class);
                }
            }
            throw new HttpException(response);
        });
    }


    /**
     * Builds the protobuf request and posts its bytes through httpRequestProtobuf, then parses the
     * body with the matching response parser. A body that does not parse makes parseFrom throw and
     * fails the Observable.
     */
    public Observable<OrgBuddy.UIMAllUserRsp> getAllUser(int dataVersion, long latestUpdateTime) {
        OrgBuddy.UIMAllUserReq req = OrgBuddy.UIMAllUserReq.newBuilder()
                .setUid(MainStore.ins().getLoginUid())
                .setDataVersion(dataVersion)
                .setLatestUpdateTime(latestUpdateTime).build();

        return HttpClient.httpRequestProtobuf(Config.MSG_HTTP_URL + "/uim/user/getAllUser", req.toByteArray()).map(response -> OrgBuddy.UIMAllUserRsp.parseFrom(response.body()));
    }

    /**
     * Same flow as getAllUser, for departments, sending the same uid, data version and update time
     * fields.
     */
    public Observable<OrgBuddy.UIMDepartmentRsp> getAllDept(int dataVersion, long latestUpdateTime) {
        OrgBuddy.UIMDepartmentReq req = OrgBuddy.UIMDepartmentReq.newBuilder()
                .setUid(MainStore.ins().getLoginUid())
                .setDataVersion(dataVersion)
                .setLatestUpdateTime(latestUpdateTime).build();

        return HttpClient.httpRequestProtobuf(Config.MSG_HTTP_URL + "/uim/dept/getAllDept", req.toByteArray()).map(response -> OrgBuddy.UIMDepartmentRsp.parseFrom(response.body()));
    }

    /**
     * The group list request carries only the login uid and latestUpdateTime, with no data
     * version.
     */
    public Observable<Group.UIMGroupListRsp> getGroupListAaction(long latestUpdateTime) {
        Group.UIMGroupListReq req = Group.UIMGroupListReq.newBuilder()
                .setUid(MainStore.ins().getLoginUid())
                .setLatestUpdateTime(latestUpdateTime).build();

        return HttpClient.httpRequestProtobuf(Config.MSG_HTTP_URL + "/uim/group/getGroupList", req.toByteArray()).map(response -> Group.UIMGroupListRsp.parseFrom(response.body()));
    }

    /**
     * The caller builds the login request; this method only sends its bytes and parses the reply.
     */
    public Observable<Login.UIMLoginRsp> loginAction(Login.UIMLoginReq req) {
        return HttpClient.httpRequestProtobuf(Config.MSG_HTTP_URL + "/uim/uimLogin", req.toByteArray()).map(response -> Login.UIMLoginRsp.parseFrom(response.body()));
    }

    public Observable<OOGE.UIMAppListRsp> getOOGEList() {

        OOGE.UIMAppListReq.Builder builder = OOGE.UIMAppListReq.newBuilder();
        // latestUpdateTime is always the current time here, not a value stored from an earlier
        // sync.
        builder.setLatestUpdateTime(System.currentTimeMillis());

        // An empty login uid fails before any request is built or sent.
        if (TextUtils.isEmpty(MainStore.ins().getLoginUid())) {
            return Observable.error(new Exception("uid 为空"));
        }

        builder.setUid(MainStore.ins().getLoginUid());
        builder.setClientType(BaseDefine.ClientType.CLIENT_TYPE_ANDROID);
        OOGE.UIMAppListReq rsq = builder.build();
        byte[] content = rsq.toByteArray();
        return HttpClient.httpRequestProtobuf(Config.MSG_HTTP_URL + "/uim/ooge/getAppList", content).map(response -> OOGE.UIMAppListRsp.parseFrom(response.body()));
    }

    /**
     * 获取集团组织ID
     */
    public Observable<String> getRootDeptId() {
        // Emits data.deptId when it is a String, and "0" when data is missing or deptId has any
        // other shape. A non-2xx reply or a null body fails with HttpException.
        String url = Config.MSG_HTTP_URL + "/uim/dept/getRootDeptId";

        Map<String, Object> data = new HashMap<>();
        data.put("optUid", MainStore.ins().getLoginUid());

        return HttpClient.httpRequest(url, data).map(response -> {
            if (response.isSuccessful()) {
                String body = response.body();
                if (body != null) {
                    AVResult result = JSONObject.parseObject(body, AVResult.class);
                    if (result.data != null && result.data.get("deptId") != null && result.data.get("deptId") instanceof String) {
                        String deptId = (String) result.data.get("deptId");
                        return deptId;
                    }
                    return "0";
                }
            }
            throw new HttpException(response);
        });
    }
}
