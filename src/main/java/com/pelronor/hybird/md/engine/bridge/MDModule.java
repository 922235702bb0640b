package com.pelronor.hybird.md.engine.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pelronor.hybird.md.engine.entity.CallbackInfo;
import com.pelronor.hybird.md.engine.util.MDModlueUtil;
import com.pelronor.hybird.md.engine.webview.MDWebview;

import org.json.JSONObject;

/**
 * Base of a native module: one instance per web view, its public (String json, String callbackId)
 * methods are called by the page, and the answers go back to the page's callbacks.
 */
public abstract class MDModule {

    protected Context mContext;
    protected MDWebview mWebview;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MDModule(Context context, MDWebview webview) {
        this.mContext = context;
        this.mWebview = webview;
    }

    /**
     * Called when the web view goes away.
     */
    public void clean() {
    }

    public void excuteCallback(String callbackId, String data, String error) {
        MDModlueUtil.log("callback " + callbackId + " " + data + (error == null ? "" : " " + error));
        evaluate("MDBridge.onCallback(" + JSONObject.quote(callbackId) + "," + JSONObject.quote(data)
                + "," + JSONObject.quote(error) + ")");
    }

    public void excuteCallback(CallbackInfo info) {
        excuteCallback(info.callbackId, info.data, info.error);
    }

    public void excuteCallbackOnMainThread(final CallbackInfo info) {
        excuteCallback(info);
    }

    public void sendEvent(String eventName, String data) {
        MDModlueUtil.log("event " + eventName + " " + data);
        evaluate("MDBridge.onEvent(" + JSONObject.quote(eventName) + "," + JSONObject.quote(data) + ")");
    }

    private void evaluate(final String script) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                mWebview.evaluateJavascript("window.MDBridge && " + script, null);
            }
        });
    }
}
