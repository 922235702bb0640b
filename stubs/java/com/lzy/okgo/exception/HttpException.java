// Stand-in for OkGo (com.lzy.okgo): a request that failed, by HTTP code or transport.
package com.lzy.okgo.exception;

import com.lzy.okgo.model.Response;

public class HttpException extends RuntimeException {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(Response<?> response) {
        super(response.getException() != null ? response.getException().getMessage() : "HTTP " + response.code());
    }
}
