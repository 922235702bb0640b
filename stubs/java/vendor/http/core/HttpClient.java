package vendor.http.core;

import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;

/**
 * Stand-in for the renamed OkHttp 2 OkHttpClient: is a com.squareup.okhttp 2.7.5 client (timeouts,
 * hostname verifier, SSL socket factory) that also takes the renamed request type.
 */
public class HttpClient extends OkHttpClient {

    public Call newCall(final HttpRequest request) {
        return new Call() {
            @Override
            public HttpResponse execute() throws IOException {
                return new HttpResponse(HttpClient.this.newCall(request.request).execute());
            }
        };
    }

    public interface Call {
        HttpResponse execute() throws IOException;
    }
}
