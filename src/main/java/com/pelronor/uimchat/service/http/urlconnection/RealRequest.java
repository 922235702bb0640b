/*
 * Streams a file from a byte offset to its end as the raw body of one HTTP request and wraps the
 * status and body stream in a RealResponse. Failures are returned in the response's exception
 * rather than thrown, including a failure to open the file or connect, a pause requested through
 * the listener, and a non-200 status.
 */
package com.pelronor.uimchat.service.http.urlconnection;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Uploads a file over HttpURLConnection: the params go as request headers and the body is the raw
 * file bytes from startIndex on, so an interrupted upload can resume.
 */
public class RealRequest {

    /**
     * Null method, timeouts and content type fall back to POST, 10 s connect, 30 s read and
     * application/octet-stream. Headers and params are both sent as request headers, with params
     * applied second so they win on equal names.
     */
    public RealResponse uploadFile(String url, long startIndex, File file, String method, String contentType,
                                   Map<String, String> headers, Integer connectTimeout, Integer readTimeout,
                                   Map<String, String> params, CallBackListener<?> listener) {
        RealResponse response = new RealResponse();
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long total = file.length();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method != null ? method : "POST");
            connection.setConnectTimeout(connectTimeout != null ? connectTimeout : 10000);
            connection.setReadTimeout(readTimeout != null ? readTimeout : 30000);
            connection.setDoOutput(true);
            // The declared length is what remains: a 10,000-byte file resumed at 4,000 declares
            // 6,000 bytes. A startIndex past the file length makes this throw, and the error ends
            // up in response.exception.
            connection.setFixedLengthStreamingMode(total - startIndex);
            connection.setRequestProperty("Content-Type", contentType != null ? contentType : "application/octet-stream");
            setHeaders(connection, headers);
            setHeaders(connection, params);
            in.seek(startIndex);
            // Progress counts from the offset, so a resumed upload first reports 4,000 plus the
            // first chunk, out of 10,000.
            long sent = startIndex;
            byte[] buffer = new byte[8192];
            try (OutputStream out = connection.getOutputStream()) {
                int len;
                while ((len = in.read(buffer)) != -1) {
                    // The pause flag is read before each chunk of up to 8 KB is written, so once
                    // setExit(true) is seen no further bytes are sent.
                    if (listener != null && listener.isExit()) {
                        connection.disconnect();
                        throw new IOException("上传已暂停");
                    }
                    out.write(buffer, 0, len);
                    sent += len;
                    if (listener != null) listener.onProgress(sent, total);
                }
            }
            response.code = connection.getResponseCode();
            // The caller owns the open stream; on a non-200 status getErrorStream may return null
            // when the server sent no body.
            if (response.code == HttpURLConnection.HTTP_OK) {
                response.inputStream = connection.getInputStream();
            } else {
                response.inputStream = connection.getErrorStream();
                response.exception = new IOException("HTTP " + response.code + " " + connection.getResponseMessage());
            }
        } catch (Exception e) {
            response.exception = e;
        }
        return response;
    }

    private static void setHeaders(HttpURLConnection connection, Map<String, String> headers) {
        if (headers == null) return;
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // the body length is set by the streaming mode
            if (!"Content-Length".equalsIgnoreCase(header.getKey())) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
    }
}
