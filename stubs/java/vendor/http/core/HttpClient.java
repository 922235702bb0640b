// Renamed library vendor.http.core: the OkHttp 2 client (com.squareup.okhttp 2.7.5) under the names the SDK uses.
package vendor.http.core;

import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;

public class HttpClient extends OkHttpClient {

    public Call newCall(final HttpRequest request) {
        return new Call() {
            @Override
            public HttpResponse execute() throws IOException {
                return new HttpResponse(HttpClient.super.newCall(request.request).execute());
            }
        };
    }

    public interface Call {
        HttpResponse execute() throws IOException;
    }
}
