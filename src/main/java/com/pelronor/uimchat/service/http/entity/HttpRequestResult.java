/*
 * Holds the parsed outcome of an HTTP call: a success flag, a data string, a redirect URL and a
 * list of error entries.
 */
package com.pelronor.uimchat.service.http.entity;

import java.util.List;

public class HttpRequestResult {
    public boolean serviceSuccess;
    public String data;
    public String redirectUrl;
    public List<Error> errors;


    /**
     * Returns only the first error's msg; a null or empty errors list gives an empty string.
     */
    public String getErrorMsg() {
        if (errors != null && errors.size() > 0) {
            Error error = errors.get(0);
            return error.msg;
        }

        return "";
    }

    static class Error {
        public String errorCode;
        public String msg;
        public String parameter;
    }
}
