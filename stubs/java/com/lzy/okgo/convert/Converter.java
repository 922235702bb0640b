// Stand-in for OkGo (com.lzy.okgo): turns an OkHttp response into the body type.
package com.lzy.okgo.convert;

public interface Converter<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;
}
