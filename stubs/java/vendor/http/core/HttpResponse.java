package vendor.http.core;

import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

/**
 * Stand-in for the renamed OkHttp 2 Response: hands on to com.squareup.okhttp 2.7.5.
 */
public final class HttpResponse {

    private final Response response;

    HttpResponse(Response response) {
        this.response = response;
    }

    public boolean isSuccessful() {
        return response.isSuccessful();
    }

    public int code() {
        return response.code();
    }

    public ResponseBody body() {
        return response.body();
    }
}
