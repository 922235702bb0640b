// Renamed library vendor.http.core: OkHttp 2's Request.
package vendor.http.core;

import com.squareup.okhttp.Request;

public class HttpRequest {

    final Request request;

    private HttpRequest(Request request) {
        this.request = request;
    }

    public boolean isHttps() {
        return request.isHttps();
    }

    public static class Builder {

        private final Request.Builder builder = new Request.Builder();

        public Builder url(String url) {
            builder.url(url);
            return this;
        }

        public Builder get() {
            builder.get();
            return this;
        }

        public Builder post(HttpBody body) {
            builder.post(body.body);
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(builder.build());
        }
    }
}
