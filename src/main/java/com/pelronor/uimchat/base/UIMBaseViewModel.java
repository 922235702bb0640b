package com.pelronor.uimchat.base;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.pelronor.uimchat.utils.dialog.MDDialog;
import com.pelronor.uimcore.base.BaseViewModel;

/**
 * Base view model of the IM screens: adds a progress dialog.
 */
public class UIMBaseViewModel<V> extends BaseViewModel<V> {

    private ProgressDialog proDialog;

    public UIMBaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Shows one progress dialog with the text; touchDismiss lets back and an outside touch close
     * it. Nothing shows for a finishing activity.
     */
    public void showProgress(Context context, String text, boolean touchDismiss) {
        if (proDialog != null && proDialog.isShowing()) {
            return;
        }
        proDialog = MDDialog.getProgerssDialog(context);
        proDialog.setMessage(text);
        proDialog.setCancelable(touchDismiss);
        proDialog.setCanceledOnTouchOutside(touchDismiss);
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            proDialog.show();
        }
    }

    public void hideProgress() {
        if (proDialog != null && proDialog.isShowing()) {
            proDialog.dismiss();
        }
        proDialog = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideProgress();
    }
}
