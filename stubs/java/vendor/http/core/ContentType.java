package vendor.http.core;

import com.squareup.okhttp.MediaType;

/**
 * Stand-in for the renamed OkHttp 2 MediaType: hands on to com.squareup.okhttp 2.7.5.
 */
public final class ContentType {

    final MediaType mediaType;

    private ContentType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public static ContentType parse(String value) {
        return new ContentType(MediaType.parse(value));
    }
}
