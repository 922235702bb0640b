/*
 * Runs a single GET or POST through HttpHelper on its own thread and reports the result to a
 * Handler. The Handler, URL and POST body are set through chained setters before start(). run
 * chooses the request by method name and checks the returned array. It then parses the body twice:
 * fastjson reads the errCode field, and Gson builds an object of resultType's class. A success is
 * posted as what 100 with that object; every other outcome is posted as what 102 with a string.
 */
package quatetix.saas.mobileshield.sdk.postinfo.util;

import com.google.gson.Gson;
import com.mdlife.source.fastjson.com.alibaba.fastjson.JSON;
import com.mdlife.source.fastjson.com.alibaba.fastjson.JSONObject;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

/**
 * <p>
 * from thread or handler return result form https
 * </p>
 */
public class HttpRequestThread extends Thread {

    private final String method;
    /**
     * Only the runtime class of this object is used, as the Gson target type; an instance of a
     * bean class gives a parsed object of that class.
     */
    private final Object resultType;
    private final HttpHelper httpHelper;

    private String url = "";
    private String postBody;
    /**
     * Left null, so results are dropped silently until setHandler is called.
     */
    private Handler handler = null;

    /**
     * <p>
     * construct function use {@link HttpRequestThread#setHandler(Handler)}
     * {@link HttpRequestThread#setUrl(String)} {@link HttpRequestThread#setPostBody(String)}
     * </p>
     *
     * @param method     get or post
     * @param resultType result return class type
     * @param context    android context use {@link HttpHelper#certStream} or not
     */
    public HttpRequestThread(Context context, String method, Object resultType) {
        this.method = method;
        this.resultType = resultType;
        httpHelper = new HttpHelper(context);
    }

    private void postResult(int what, Object object) {
        if (handler != null) {
            // The message is delivered on the thread that owns the handler's Looper, so callers
            // can update the UI there.
            Message message = new Message();
            message.what = what;
            message.obj = object;
            handler.sendMessage(message);
        }
    }

    public HttpRequestThread setHandler(Handler handler) {
        this.handler = handler;
        return this;
    }

    public HttpRequestThread setUrl(String url) {
        this.url = url;
        return this;
    }

    public HttpRequestThread setPostBody(String postBody) {
        this.postBody = postBody;
        return this;
    }

    @Override
    public void run() {

        try {
            String[] stringArray = null;

            // The comparison ignores case; a method that is neither "get" nor "post" leaves the
            // array null and ends in what 102 with an empty string.
            if ("get".equalsIgnoreCase(method)) {
                stringArray = httpHelper.get(url);
            }
            if ("post".equalsIgnoreCase(method)) {
                stringArray = httpHelper.post(url, postBody);
            }

            // A network failure, a non-2xx status and an empty body all give the same result: what
            // 102 with an empty string.
            if (stringArray == null ||
                    stringArray[0] == null ||
                    stringArray[1] == null ||
                    TextUtils.isEmpty(stringArray[0]) ||
                    TextUtils.isEmpty(stringArray[1])
                    ) {
                postResult(102, "");
                return;
            }

            String bodyString = stringArray[0];
            String errorInfoString = "";
            String rrCodeString = stringArray[1];

            Gson gson = new Gson();

            if ("".equals(rrCodeString)) {
                JSONObject rejson = JSON.parseObject(bodyString);
                Object objectResult = gson.fromJson(bodyString, resultType.getClass());
                //success code return:"errCode":""
                if (rejson.getString("errCode") != null) {
                    errorInfoString = rejson.getString("errCode");
                    if ("".equals(errorInfoString)) {
                        postResult(100, objectResult);
                        return;
                    }
                }
            }
            // errorInfoString holds the body's errCode value when the code reached that branch,
            // and stays empty otherwise.
            postResult(102, errorInfoString);
        } catch (Exception e) {
            // Parse errors and other exceptions post what 102 with the exception message, which
            // may be null.
            postResult(102, e.getMessage());
        }
    }
}
