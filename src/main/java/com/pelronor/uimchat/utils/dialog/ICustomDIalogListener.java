package com.pelronor.uimchat.utils.dialog;

/**
 * What a request shown with a progress dialog reports.
 */
public interface ICustomDIalogListener {
    void onError(Throwable e);

    void onNext(Object o);

    void onComplete();
}
