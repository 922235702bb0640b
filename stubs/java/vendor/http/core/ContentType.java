// Renamed library vendor.http.core: OkHttp 2's MediaType.
package vendor.http.core;

import com.squareup.okhttp.MediaType;

public class ContentType {

    final MediaType mediaType;

    private ContentType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public static ContentType parse(String string) {
        MediaType mediaType = MediaType.parse(string);
        return mediaType == null ? null : new ContentType(mediaType);
    }
}
