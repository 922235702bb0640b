package com.pelronor.uimchat.service.http.urlconnection;

import java.io.InputStream;

/**
 * HTTP status and body of a RealRequest; exception is set when it failed (transport or status).
 */
public class RealResponse {
    public int code;
    public InputStream inputStream;
    public Exception exception;
}
