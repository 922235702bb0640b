// Renamed library vendor.http.core: OkHttp 2's Response.
package vendor.http.core;

import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

public class HttpResponse {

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
