// Stand-in for OkGo (com.lzy.okgo): header names.
package com.lzy.okgo.model;

public class HttpHeaders {

    public static final String HEAD_KEY_CONTENT_TYPE = "Content-Type";
    public static final String HEAD_KEY_ACCEPT = "Accept";
}
