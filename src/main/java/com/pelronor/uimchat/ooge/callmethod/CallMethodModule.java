/*
 * Routes a call, described by a method name and a JSON argument string, to one of several actions:
 * an HTTP request, a deep-link launch, a toast or a pass-through result. Each action comes back as
 * an Observable of CallMethodResult. The shared singleton keeps no per-call state, and each
 * dispatch builds a fresh cold Observable, so nothing runs until the caller subscribes. Requests
 * go through ajax, which wraps an OkGo callback in Observable.create, while dipatchCall adds the
 * progress dialog and thread switching around it. Deep links read router, oogeId and params and
 * hand off to UIMClient.callback, with params flattened into a query string.
 */
package com.pelronor.uimchat.ooge.callmethod;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.UIMClient;
import com.pelronor.uimchat.service.model.OOGE;
import com.pelronor.uimchat.source.fastjson.JSONObject;
import com.pelronor.uimchat.store.ContactStore;
import com.pelronor.uimchat.store.MainStore;
import com.pelronor.uimchat.ui.component.qrcode.CustomProgressDialog;
import com.pelronor.uimcore.utils.KLog;
import com.pelronor.uimcore.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class CallMethodModule {
    /**
     * Lazily created shared instance; only getInstance assigns it.
     */
    static CallMethodModule mCallMethodModulel;

    /**
     * Double-checked creation: the second null test inside the class lock stops two threads that
     * both saw null from each building an instance.
     */
    public static CallMethodModule getInstance() {
        if (mCallMethodModulel == null) {
            synchronized (CallMethodModule.class) {
                if (mCallMethodModulel == null) {
                    mCallMethodModulel = new CallMethodModule();
                }
            }
        }
        return mCallMethodModulel;
    }

    /**
     * Turns the raw JSON into a CallMethod by matching the field names method, module and args,
     * then uses the same routing as the object overload.
     */
    public Observable<CallMethodResult> dipatchCall(final Context context, String callmethod) {
        return dipatchCall(context, JSONObject.parseObject(callmethod, CallMethod.class));
    }

    /**
     * Picks the action by comparing callMethod.method case-insensitively against the
     * CallMethodDict names. A null or unrecognised method falls through to the final
     * Observable.error. The passed object is changed in place when post is normalised.
     */
    public Observable<CallMethodResult> dipatchCall(final Context context, final CallMethod callMethod) {
        // Post calls are renamed to the ajax name so they take the dialog chain below; the
        // result's method field then reports ajax rather than post.
        if (CallMethodDict.MethodName.post.equalsIgnoreCase(callMethod.method)) {//post替换成ajax
            callMethod.method = CallMethodDict.MethodName.ajax;
        }

        CustomProgressDialog customProgressDialog = null;
        if (CallMethodDict.MethodName.ajax.equalsIgnoreCase(callMethod.method)) {
            CallMethod.NetWorkArgs mNetWorkArgs = null;
            try {
                // A malformed args string is only logged: mNetWorkArgs stays null and ajax turns
                // that into a parameter error once subscribed.
                mNetWorkArgs = JSONObject.parseObject(callMethod.args, CallMethod.NetWorkArgs.class);
            } catch (Exception e) {
                KLog.e("post 执行异常" + e.getMessage());
            }
            // A dialog needs an Activity window, so any other context, or a failed parse, gets no
            // dialog. An empty waitMsg falls back to the default wait text.
            if (context instanceof Activity && mNetWorkArgs != null) {
                customProgressDialog = new CustomProgressDialog(context, R.style.CustomDialog, TextUtils.isEmpty(mNetWorkArgs.waitMsg) ? "请稍后..." : mNetWorkArgs.waitMsg);
            }
            // Copied into a final local so the anonymous callbacks below can capture it.
            final CustomProgressDialog finalCustomProgressDialog = customProgressDialog;
            // Chains result conversion, dialog show and dismiss, and thread switching around the
            // request; the closing observeOn delivers results and errors on the main thread.
            return ajax(context, mNetWorkArgs)//联网发送请求后对String进行转换
                    .flatMap(new Function<String, ObservableSource<CallMethodResult>>() {//String进行转为CallMethodResult
                        @Override
                        public ObservableSource<CallMethodResult> apply(String s) throws Exception {
                            // Each emitted response body becomes a success result carrying the
                            // body as data; failed requests never reach here and arrive as onError
                            // instead.
                            CallMethodResult callbackStatus = new CallMethodResult(callMethod.method);
                            callbackStatus.success = true;
                            callbackStatus.data = s;
                            return Observable.just(callbackStatus);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {//订阅开始前展示等待框
                        // Of the two subscribeOn calls, the io one nearest the source is where
                        // ajax subscribes and starts the request. The later mainThread one makes
                        // this callback run on the main thread, so the dialog shows before the
                        // network work begins off it.
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            if (finalCustomProgressDialog != null) {

                                // Neither back press nor an outside touch can close it, so it
                                // stays up until doFinally dismisses it.
                                finalCustomProgressDialog.setCanceledOnTouchOutside(false);
                                finalCustomProgressDialog.setCancelable(false);
                                finalCustomProgressDialog.show();
                            }
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {//请求完成，关闭等待框
                        @Override
                        public void run() throws Exception {
                            // doFinally runs after completion, error or disposal, so the dialog
                            // closes on every outcome; the isShowing check skips a dialog that was
                            // never shown.
                            if ((finalCustomProgressDialog != null) && (finalCustomProgressDialog.isShowing()))
                                finalCustomProgressDialog.dismiss();
                        }
                    }).observeOn(AndroidSchedulers.mainThread());

        } else if (CallMethodDict.MethodName.deepLink.equalsIgnoreCase(callMethod.method)) {
            // Deep links and toasts get no scheduler operators here, so they run on whatever
            // thread the caller subscribes on.
            return deeplink(context, callMethod.args)
                    .flatMap(new Function<String, ObservableSource<CallMethodResult>>() {
                        @Override
                        public ObservableSource<CallMethodResult> apply(String s) throws Exception {
                            CallMethodResult callbackStatus = new CallMethodResult(callMethod.method);
                            callbackStatus.success = true;
                            callbackStatus.data = s;
                            return Observable.just(callbackStatus);
                        }
                    });

        } else if (CallMethodDict.MethodName.toast.equalsIgnoreCase(callMethod.method)) {
            // The data of the result is the fixed success string that toast emits.
            return toast(callMethod.args)
                    .flatMap(new Function<String, ObservableSource<CallMethodResult>>() {
                        @Override
                        public ObservableSource<CallMethodResult> apply(String s) throws Exception {
                            CallMethodResult callbackStatus = new CallMethodResult(callMethod.method);
                            callbackStatus.success = true;
                            callbackStatus.data = s;
                            return Observable.just(callbackStatus);
                        }
                    });
        } else if (CallMethodDict.MethodName.post.equalsIgnoreCase(callMethod.method)) {
            CallMethod.NetWorkArgs mNetWorkArgs = null;
            try {
                mNetWorkArgs = JSONObject.parseObject(callMethod.args, CallMethod.NetWorkArgs.class);
            } catch (Exception e) {
                KLog.e("post 执行异常" + e.getMessage());
            }
            // Same string-to-result conversion as the ajax branch, but with no dialog and no
            // scheduler changes.
            return ajax(context, mNetWorkArgs)//联网发送请求后对String进行转换
                    .flatMap(new Function<String, ObservableSource<CallMethodResult>>() {//String进行转为CallMethodResult
                        @Override
                        public ObservableSource<CallMethodResult> apply(String s) throws Exception {
                            CallMethodResult callbackStatus = new CallMethodResult(callMethod.method);
                            callbackStatus.success = true;
                            callbackStatus.data = s;
                            return Observable.just(callbackStatus);
                        }
                    });
        } else if (CallMethodDict.MethodName.showResultPage.equalsIgnoreCase(callMethod.method)) {
            //如果是跳转结果页面
            CallMethodResult callMethodResult = new CallMethodResult(callMethod.method);
            // Nothing is executed for a result page: the raw args string is handed back as data
            // for the caller to act on.
            callMethodResult.success = true;
            callMethodResult.data = callMethod.args;
            return Observable.just(callMethodResult);
        }
        // Reached for a null or unknown method name; no action is attempted.
        return Observable.error(new Throwable("callMethod调用失败"));
    }

    /**
     * 发送普通请求模块
     */
    private Observable<String> ajax(final Context context, final CallMethod.NetWorkArgs mNetWorkArgs) {
        // The request is only sent on subscription, and each subscriber triggers its own request.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                // Missing or unparsable arguments fail at once with a parameter error.
                if (mNetWorkArgs == null) {
                    KLog.e("mNetWorkArgs is null");
                    emitter.onError(new Throwable("参数错误"));
                    return;
                }
                // An absent or empty method means post; the default is written back into the args
                // object itself.
                if (TextUtils.isEmpty(mNetWorkArgs.method)) {
                    mNetWorkArgs.method = "post";
                }
                // Case is ignored, so GET and get both match; any verb other than post or get ends
                // in a parameter error.
                if ("post".equalsIgnoreCase(mNetWorkArgs.method)) {
                    // Post sends params form-encoded and adds the business token header, whose
                    // name and value come from MainStore.
                    OkGo.<String>post(mNetWorkArgs.url)
                            .headers("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                            .headers(MainStore.ins().bTokenKey.get(), MainStore.ins().bTokenValue.get())
                            .params(mNetWorkArgs.param)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    // A response that isSuccessful rejects becomes an error, so
                                    // only accepted bodies reach onNext, followed by onComplete.
                                    if (response.isSuccessful()) {
                                        emitter.onNext(response.body());
                                        emitter.onComplete();
                                    } else {
                                        emitter.onError(new Throwable("请求失败"));
                                        KLog.i("bugTest", "onSuccess");
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    // The error is skipped when the subscriber has already
                                    // disposed.
                                    if (!emitter.isDisposed()) {
                                        emitter.onError(new Throwable("请求失败"));
                                    }
                                }
                            });
                } else if ("get".equalsIgnoreCase(mNetWorkArgs.method)) {
                    // Get sends params in the query string and adds neither the token header nor a
                    // content type.
                    OkGo.<String>get(mNetWorkArgs.url)
                            .params(mNetWorkArgs.param)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    if (response.isSuccessful()) {
                                        String string = response.body();
                                        emitter.onNext(string);
                                        emitter.onComplete();
                                    } else {
                                        emitter.onError(new Throwable("请求失败"));
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    if (!emitter.isDisposed()) {
                                        emitter.onError(new Throwable("请求失败"));
                                    }
                                }
                            });
                } else {
                    emitter.onError(new Throwable("参数错误"));
                }
            }
        });
    }

    /**
     * Shows a short toast on the subscribing thread when subscribed, then emits a fixed success
     * string and completes.
     */
    private Observable<String> toast(final String content) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                ToastUtils.showShort(content);
                emitter.onNext("成功");
                emitter.onComplete();
            }
        });
    }

    /**
     * Reads deeplinkParms as JSON with the keys oogeId, router and params. An exception thrown
     * while parsing inside subscribe is passed by Observable.create to onError.
     */
    public Observable<String> deeplink(final Context context, final String deeplinkParms) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                JSONObject dataJson = JSONObject.parseObject(deeplinkParms);
                String oogeName = dataJson.getString("oogeId");
                String router = dataJson.getString("router");
                JSONObject params = dataJson.getJSONObject("params");
                // A router beginning with http is opened as an external URL and needs no oogeId;
                // the router string itself is emitted.
                if (!TextUtils.isEmpty(router) && router.startsWith("http")) {
                    //url跳转
                    if (UIMClient.callback != null) {
                        // With no callback registered nothing is opened, yet success is still
                        // emitted.
                        UIMClient.callback.luanchOutSideUrl(context, router, "");
                    }
                    emitter.onNext(router);
                    emitter.onComplete();
                } else {
                    // In-app routing needs an oogeId to find the target module.
                    if (TextUtils.isEmpty(oogeName)) {
                        emitter.onError(new Throwable("参数错误"));
                        return;
                    }

                    // The module is looked up by id in the contact store and passed on as found,
                    // together with the router and params flattened to a query string.
                    OOGE oogeServce = ContactStore.ins().oogeMaps.get(oogeName);
                    if (UIMClient.callback != null) {
                        UIMClient.callback.luanchModue(context, oogeServce, router, transferStringParmas(params), false);
                    }
                    emitter.onNext("成功");
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Joins params into key=value pairs separated by &, in keySet order and without URL encoding.
     * Values go through String.valueOf, so a null value becomes the text null. Example:
     * {a:1,b:"x"} gives a=1&b=x; null or empty params give an empty string.
     */
    private String transferStringParmas(JSONObject params) throws Exception {
        StringBuilder stringBuilder = new StringBuilder();
        if (params != null) {
            boolean isFirst = true;
            for(String key : params.keySet()){
                Object value  = params.get(key);
                String strValue = String.valueOf(value);
                // isFirst keeps the separator off the first pair.
                if (!isFirst) {
                    stringBuilder.append("&");
                }
                stringBuilder.append(key);
                stringBuilder.append("=").append(strValue);
                isFirst = false;
            }
        }
       return stringBuilder.toString();
    }

}
