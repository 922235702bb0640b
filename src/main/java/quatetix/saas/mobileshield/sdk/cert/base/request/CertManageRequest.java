/*
 * Sends certificate management calls to the CA as JSON POSTs and reports each outcome through a
 * RequestCallback. Every public method only picks the operation name, which becomes the last path
 * segment, and hands off to send. send wraps info and data in one map, posts it asynchronously on
 * a shared OkHttp client, and sorts the reply. A reply is parsed twice: first as
 * SocketResponseForm to read the result code, then, on success, as the caller's formClass. The CA
 * base URL is read once, from a string resource, when the object is built.
 */
package quatetix.saas.mobileshield.sdk.cert.base.request;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import quatetix.saas.R;
import quatetix.saas.mobileshield.sdk.business.bean.responsebean.SocketResponseForm;
import quatetix.saas.mobileshield.sdk.business.listener.RequestCallback;
import quatetix.saas.mobileshield.sdk.cert.base.bean.BaseMSInfo;
import quatetix.saas.mobileshield.sdk.cert.base.bean.BaseRequestData;
import quatetix.saas.mobileshield.sdk.cert.cqzx.bean.request.ExtendCertDateRequestData;
import quatetix.saas.mobileshield.sdk.cert.cqzx.bean.request.GenerateCertWithP10RequestData;
import quatetix.saas.mobileshield.sdk.cert.cqzx.bean.request.UpdateCertStatusRequestData;
import quatetix.saas.mobileshield.sdk.cert.cqzx.bean.request.UpdateCertUserInfoRequestData;
import quatetix.saas.mobileshield.sdk.cert.cqzx.bean.request.UpdateCertWithP10RequestData;

/**
 * 证书管理请求：POST {"info":msInfo,"data":requestData} 到 CA 地址（R.string.sdk_ca_url）/操作名，
 * 应答的 Data.result 为 "0" 时按 formClass 解析交给 onSuccess，否则交给 onFailure
 */
public class CertManageRequest {

    /**
     * The client and Gson are static, so every instance shares one connection pool and one
     * serializer.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();

    /**
     * send appends "/" and the operation, so with a base of "base", freezeCert posts to
     * "base/freezeCert".
     */
    private final String caUrl;

    public CertManageRequest(Context context) {
        caUrl = context.getString(R.string.sdk_ca_url);
    }

    public void changeCertUserInfo(BaseMSInfo msInfo, UpdateCertUserInfoRequestData data, RequestCallback callback, Class<?> formClass) {
        send("changeCertUserInfo", msInfo, data, callback, formClass);
    }

    public void extendCertDate(BaseMSInfo msInfo, ExtendCertDateRequestData data, RequestCallback callback, Class<?> formClass) {
        send("extendCertDate", msInfo, data, callback, formClass);
    }

    public void freezeCert(BaseMSInfo msInfo, UpdateCertStatusRequestData data, RequestCallback callback, Class<?> formClass) {
        send("freezeCert", msInfo, data, callback, formClass);
    }

    public void generateCertWithP10(BaseMSInfo msInfo, GenerateCertWithP10RequestData data, RequestCallback callback, Class<?> formClass) {
        send("generateCertWithP10", msInfo, data, callback, formClass);
    }

    /**
     * reissueCert takes the same data type as changeCertUserInfo; only the path segment differs.
     */
    public void reissueCert(BaseMSInfo msInfo, UpdateCertUserInfoRequestData data, RequestCallback callback, Class<?> formClass) {
        send("reissueCert", msInfo, data, callback, formClass);
    }

    public void revokeCert(BaseMSInfo msInfo, UpdateCertStatusRequestData data, RequestCallback callback, Class<?> formClass) {
        send("revokeCert", msInfo, data, callback, formClass);
    }

    public void thawCert(BaseMSInfo msInfo, UpdateCertStatusRequestData data, RequestCallback callback, Class<?> formClass) {
        send("thawCert", msInfo, data, callback, formClass);
    }

    public void updateCertWithP10(BaseMSInfo msInfo, UpdateCertWithP10RequestData data, RequestCallback callback, Class<?> formClass) {
        send("updateCertWithP10", msInfo, data, callback, formClass);
    }

    private void send(String operation, BaseMSInfo msInfo, BaseRequestData data, final RequestCallback callback, final Class<?> formClass) {
        // The map values are declared as Object, so Gson writes them by runtime type and the
        // subclass fields, such as serialNumber, reach the JSON.
        Map<String, Object> body = new HashMap<>();
        body.put("info", msInfo);
        body.put("data", data);
        Request request = new Request.Builder().url(caUrl + "/" + operation)
                .post(RequestBody.create(JSON, gson.toJson(body))).build();
        // enqueue returns at once; both callback methods below run later on an OkHttp background
        // thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure has no HTTP status, so it is reported with code "-1" and the
                // exception's message, which may be null.
                callback.onFailure(error("-1", e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once into a string and kept, because it is parsed twice below.
                String text = response.body().string();
                try {
                    SocketResponseForm form = gson.fromJson(text, SocketResponseForm.class);
                    // Gson returns null for an empty body. A reply of 404 with body "{}" parses to
                    // a form whose Data is null, so it fails with result "404" and msg "{}".
                    if (!response.isSuccessful() || form == null || form.Data == null) {
                        callback.onFailure(error(String.valueOf(response.code()), text));
                    } else if (!"0".equals(form.Data.result)) {
                        callback.onFailure(form.Data);
                    } else {
                        callback.onSuccess(gson.fromJson(text, formClass));
                    }
                } catch (JsonParseException e) {
                    callback.onFailure(error(String.valueOf(response.code()), e.getMessage()));
                }
            }
        });
    }

    /**
     * Builds failure data for the cases where the server supplied no usable Data.
     */
    private static SocketResponseForm.SocketResponseData error(String result, String msg) {
        SocketResponseForm.SocketResponseData data = new SocketResponseForm.SocketResponseData();
        data.result = result;
        data.msg = msg;
        return data;
    }
}
