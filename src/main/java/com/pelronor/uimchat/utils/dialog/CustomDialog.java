package com.pelronor.uimchat.utils.dialog;

import android.app.Dialog;

import io.reactivex.observers.DisposableObserver;

/**
 * Shows a progress dialog for the time a request runs.
 */
public class CustomDialog {

    private static Dialog dialog;

    /**
     * An observer that shows the dialog when subscribed, closes it at the first result, error or
     * completion, and hands each of them to the listener.
     */
    public static <T> DisposableObserver<T> getCommonProgressDialog(final Dialog progressDialog, final ICustomDIalogListener listener) {
        dialog = progressDialog;
        return new DisposableObserver<T>() {
            @Override
            protected void onStart() {
                progressDialog.show();
            }

            @Override
            public void onNext(T t) {
                dismiss(progressDialog);
                listener.onNext(t);
            }

            @Override
            public void onError(Throwable e) {
                dismiss(progressDialog);
                listener.onError(e);
            }

            @Override
            public void onComplete() {
                dismiss(progressDialog);
                listener.onComplete();
            }
        };
    }

    private static void dismiss(Dialog progressDialog) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Closes the last dialog shown here and lets it go.
     */
    public static void clearDialog() {
        if (dialog != null) {
            dismiss(dialog);
            dialog = null;
        }
    }
}
