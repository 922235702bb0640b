/*
 * Runs one JSON POST request on its own thread and reports the outcome to an Android Handler. The
 * constructor takes the URL, extra headers, a string map serialized as the JSON body and the class
 * to parse the response into. setHandler must be called before start(), because the worker only
 * reads the handler when it finishes. On HTTP 200 the body is decoded as UTF-8 and parsed with
 * Gson, and the object arrives in a message with what = 200. Any other status or any thrown error
 * sends what = 300 with an error object, and with no handler the result is dropped.
 */
package cn.com.torromex.sdk.msk.util;

import android.net.http.AndroidHttpClient;
import android.os.Handler;
import android.os.Message;

import cn.com.torromex.sdk.msk.CallBack;
import cn.com.torromex.sdk.msk.enums.Errors;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;

public class SccaHttpClient<T> extends Thread {
    /**
     * Used as Message.what so the handler can tell a parsed response from a failure.
     */
    public static final int NET_RESULT_CODE_SUCCESS = 200;//成功返回
    public static final int NET_RESULT_CODE_FAILURE = 300;//通信失败返回

    String urlStr;
    Map<String, String> header;
    Map<String, String> data;
    CallBack<T> callBack;
    Class<T> returnType;

    Handler handler;

    /**
     * Copied into arg1 and arg2 of every message sent; they stay 0 and -1 unless set from within
     * the package.
     */
    int mValue1 = 0;
    int mValue2 = -1;

    public SccaHttpClient(String urlStr, Map<String, String> header, Map<String, String> data, Class<T> returnType) {
        this.urlStr = urlStr;
        this.header = header;
        this.data = data;
        this.returnType = returnType;
    }

    public SccaHttpClient<T> setHandler(Handler handler) {
        this.handler = handler;
        return this;
    }

    /**
     * A fresh Message is built for each call; with no handler set nothing is sent.
     */
    private void sendMessage(int what, int arg1, int arg2, Object obj) {
        if (handler != null) {
            Message message = new Message();
            message.what = what;
            message.arg1 = arg1;
            message.arg2 = arg2;
            message.obj = obj;

            handler.sendMessage(message);
        }
    }

    @Override
    public void run() {
        executeHttpPost();
    }

    private void executeHttpPost() {
        AndroidHttpClient client = null;
        InputStream inputStream = null;
        String result;
        try {

            List<NameValuePair> params = new ArrayList<NameValuePair>();

            HttpPost method = new HttpPost(urlStr);
            method.addHeader("Content-Type", "application/json");
            method.addHeader("Charset", "utf-8");

            //设置Headers
            for (Map.Entry<String, String> en : header.entrySet()) {
                // Caller headers are added after the defaults. A null header map throws here and
                // ends in the Throwable branch as a failure message.
                method.addHeader(en.getKey(), en.getValue());
            }
            //参数设置
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            StringEntity s = new StringEntity(gson.toJson(data), "utf-8");
            s.setContentEncoding("UTF-8");
            s.setContentType("application/json");
            method.setEntity(s);

            client = AndroidHttpClient.newInstance("");
            HttpResponse response = client.execute(method);

            // Only exactly 200 counts as success; other 2xx codes and redirects take the failure
            // path.
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                inputStream = response.getEntity().getContent();
                result = changeInputStream(inputStream, "UTF-8");

                LogUtils.debug("请求返回数据:" + result);

                // If the body is not valid JSON for returnType, Gson throws here and the Throwable
                // branch sends a failure instead.
                sendMessage(NET_RESULT_CODE_SUCCESS, this.mValue1, this.mValue2, gson.fromJson(result, returnType));
            } else {
                LogUtils.warn("服务器错误:" + response.getStatusLine().getStatusCode());
                sendMessage(NET_RESULT_CODE_FAILURE, mValue1, mValue2, Errors.ApplyCertErrors.applyCert.error("服务器错误"));
            }
        } catch (UnsupportedEncodingException e) {
            LogUtils.warn("字符串转码UTF-8失败");
            sendMessage(NET_RESULT_CODE_FAILURE, mValue1, mValue2, Errors.ApplyCertErrors.applyCert.error(e.getMessage()));
        } catch (ClientProtocolException e) {
            LogUtils.warn("请求协议异常:" + e.getMessage(), e);
            sendMessage(NET_RESULT_CODE_FAILURE, mValue1, mValue2, Errors.ApplyCertErrors.applyCert.error(e.getMessage()));
        } catch (IOException e) {
            LogUtils.warn("请求IO异常:" + e.getMessage(), e);
            sendMessage(NET_RESULT_CODE_FAILURE, mValue1, mValue2, Errors.ApplyCertErrors.applyCert.error(e.getMessage()));
        } catch (Throwable throwable) {
            // Catching Throwable means a set handler still gets a failure message for runtime
            // errors such as a malformed URL or a parse failure.
            LogUtils.warn("请求异常:" + throwable.getMessage(), throwable);
            sendMessage(NET_RESULT_CODE_FAILURE, mValue1, mValue2, Errors.ApplyCertErrors.applyCert.error(throwable.getMessage()));
        } finally {
            // Runs whether the request succeeded or failed; client is still null if the failure
            // came before it was created.
            if (client != null) {
                client.close();
            }
        }
    }


    /**
     * Reads the whole stream in 1 KB chunks and decodes it with encode; a null stream yields an
     * empty string and a read error is rethrown unchecked.
     */
    private String changeInputStream(InputStream is, String encode) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        String result_str = "";
        if (is != null) {
            try {
                while ((len = is.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                }
                result_str = new String(baos.toByteArray(), encode);
            } catch (IOException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }

        }
        return result_str;
    }
}
