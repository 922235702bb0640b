// Stand-in for OkGo (com.lzy.okgo): a request being built, run over OkHttp 3 (synchronously, or with a callback).
package com.lzy.okgo.request.base;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();
    private Converter<T> converter;

    protected Request(String url) {
        this.url = url;
    }

    // A header with no name or no value (e.g. a token not yet known) is left out.
    public R headers(String key, String value) {
        if (!TextUtils.isEmpty(key) && value != null) {
            headers.put(key, value);
        }
        return (R) this;
    }

    public R params(Map<String, String> map) {
        if (map != null) {
            params.putAll(map);
        }
        return (R) this;
    }

    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(this);
    }

    /** The method, address and body of the request. */
    protected abstract okhttp3.Request.Builder builder();

    public okhttp3.Request.Builder rawRequest() {
        okhttp3.Request.Builder builder = builder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return builder;
    }

    /** Runs the request on this thread; a transport failure or a non-2xx code gives an error response. */
    public Response<T> execute() {
        return execute(converter);
    }

    public void execute(final Callback<T> callback) {
        Schedulers.io().scheduleDirect(() -> {
            final Response<T> response = execute(callback::convertResponse);
            HttpUtils.runOnUiThread(() -> {
                if (response.isSuccessful()) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            });
        });
    }

    private Response<T> execute(Converter<T> converter) {
        Call call = OkGo.getInstance().getOkHttpClient().newCall(rawRequest().build());
        okhttp3.Response raw = null;
        try {
            raw = call.execute();
            if (!raw.isSuccessful()) {
                raw.close();
                return Response.error(call, raw, new HttpException("HTTP " + raw.code() + " " + raw.message()));
            }
            return Response.success(false, converter.convertResponse(raw), call, raw);
        } catch (Throwable e) {
            return Response.error(call, raw, e);
        }
    }
}
