// Renamed library vendor.http.core: OkHttp 2's RequestBody.
package vendor.http.core;

import com.squareup.okhttp.RequestBody;

public class HttpBody {

    final RequestBody body;

    private HttpBody(RequestBody body) {
        this.body = body;
    }

    public static HttpBody create(ContentType contentType, String content) {
        return new HttpBody(RequestBody.create(contentType.mediaType, content));
    }
}
