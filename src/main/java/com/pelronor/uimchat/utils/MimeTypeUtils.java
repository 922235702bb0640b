package com.pelronor.uimchat.utils;

import android.webkit.MimeTypeMap;

public class MimeTypeUtils {

    /**
     * The MIME type of the file's extension, or any type when it is unknown.
     */
    public static String getMimeType(String path) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        String type = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(dot + 1).toLowerCase());
        return type == null ? "*/*" : type;
    }
}
