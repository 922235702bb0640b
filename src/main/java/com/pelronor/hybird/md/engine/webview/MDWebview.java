/*
 * Gives each window's page one JavaScript object, MDNative, whose call method routes to native
 * modules. A call arriving off the main thread is wrapped in a FutureTask and posted to the main
 * looper, and the caller blocks until it finishes, so the string result returns to JavaScript
 * synchronously. invoke sends the window frame-group methods to the hosting activity. Any other
 * call goes by reflection to a public module method taking (json, callbackId). Modules are made
 * lazily from the config's modules table, cached per web view, and cleaned when the web view is
 * destroyed.
 */
package com.pelronor.hybird.md.engine.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelronor.hybird.md.engine.bridge.INativePageModule;
import com.pelronor.hybird.md.engine.bridge.MDModule;
import com.pelronor.hybird.md.engine.ui.MDMainActivity;
import com.pelronor.hybird.md.engine.util.MDModlueUtil;

import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;

/**
 * The web view of a window. The page reaches the native modules through the one entry
 * MDNative.call(module, method, json, callbackId); each module of the config's table is made once
 * for this web view, with (Context, MDWebview).
 */
public class MDWebview extends WebView {

    public static final String JS_NAME = "MDNative";

    /**
     * Holds the modules made so far, keyed by config name; the linked map keeps creation order for
     * destroy.
     */
    private final Map<String, MDModule> modules = new LinkedHashMap<>();

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public MDWebview(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
        // Only methods annotated @JavascriptInterface on this object are reachable from the page.
        addJavascriptInterface(this, JS_NAME);
    }

    /**
     * The page's call of a module method; returns what the method returns (null for void).
     * The method runs on the main thread.
     */
    @JavascriptInterface
    public String call(final String module, final String method, final String json, final String callbackId) {
        MDModlueUtil.log("call " + module + "." + method + " " + json + " " + callbackId);
        FutureTask<String> task = new FutureTask<>(() -> invoke(module, method, json, callbackId));
        // When already on the main thread, the task runs directly, because posting to the same
        // looper and then waiting on get would never finish.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
        try {
            // A module exception arrives wrapped in ExecutionException, and the page then gets
            // null, the same as for a void method.
            return task.get();
        } catch (Exception e) {
            MDModlueUtil.log("call failed " + module + "." + method + " " + e.getCause());
            return null;
        }
    }

    private String invoke(String module, String method, String json, String callbackId) throws Exception {
        // For example, window.openFrameGroup with {"widgetId":"w1"} becomes
        // activity.openFrameGroup("w1", json) and returns "true" or "false". Other window methods
        // fall through to a configured module.
        if ("window".equals(module) && getContext() instanceof MDMainActivity) {
            String widgetId = new JSONObject(json).optString("widgetId");
            MDMainActivity activity = (MDMainActivity) getContext();
            if ("openFrameGroup".equals(method)) {
                return String.valueOf(activity.openFrameGroup(widgetId, json));
            } else if ("closeFrameGroup".equals(method)) {
                return String.valueOf(activity.closeFrameGroup(widgetId));
            }
        }
        MDModule target = getModule(module);
        // Only a public method with that name and exactly two String parameters matches; otherwise
        // NoSuchMethodException makes call return null.
        Method m = target.getClass().getMethod(method, String.class, String.class);
        try {
            Object result = m.invoke(target, json, callbackId);
            return result == null ? null : String.valueOf(result);
        } catch (InvocationTargetException e) {
            // The module's own exception is unwrapped, so the log in call shows it instead of the
            // reflection wrapper.
            throw (Exception) e.getCause();
        }
    }

    /**
     * The module of that name for this web view, made on first use.
     */
    public MDModule getModule(String name) throws Exception {
        MDModule module = modules.get(name);
        if (module == null) {
            // getJSONObject and getString throw when the table or the name is missing, so an
            // unknown module fails the call.
            String className = MDModlueUtil.getConfig(getContext()).getJSONObject("modules").getString(name);
            // Each module class needs a public constructor taking (Context, MDWebview).
            module = (MDModule) Class.forName(className).getConstructor(Context.class, MDWebview.class)
                    .newInstance(getContext(), this);
            modules.put(name, module);
        }
        return module;
    }

    /**
     * The modules of the config that can give native pages.
     */
    public List<INativePageModule> getNativePageModules() {
        List<INativePageModule> list = new ArrayList<>();
        // Every module in the table is created here, including ones the page never called.
        Iterator<String> names = MDModlueUtil.getConfig(getContext()).optJSONObject("modules").keys();
        while (names.hasNext()) {
            String name = names.next();
            try {
                MDModule module = getModule(name);
                if (module instanceof INativePageModule) {
                    list.add((INativePageModule) module);
                }
            } catch (Exception e) {
                MDModlueUtil.log("module " + name + " not loaded: " + e);
            }
        }
        return list;
    }

    @Override
    public void destroy() {
        for (MDModule module : modules.values()) {
            module.clean();
        }
        modules.clear();
        super.destroy();
    }
}
