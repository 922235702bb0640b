package vendor.http.core;

import com.squareup.okhttp.RequestBody;

/**
 * Stand-in for the renamed OkHttp 2 RequestBody: hands on to com.squareup.okhttp 2.7.5.
 */
public final class HttpBody {

    final RequestBody body;

    private HttpBody(RequestBody body) {
        this.body = body;
    }

    public static HttpBody create(ContentType contentType, String content) {
        return new HttpBody(RequestBody.create(contentType.mediaType, content));
    }
}
