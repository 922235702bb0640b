// Stand-in for OkGo (com.lzy.okgo): turns a request into another type of call (see okrx2).
package com.lzy.okgo.adapter;

import com.lzy.okgo.request.base.Request;

public interface CallAdapter<T, E> {

    E adapt(Request<T, ?> request);
}
