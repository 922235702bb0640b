package com.pelronor.uimchat.utils.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class MDDialog {

    /**
     * A spinning progress dialog; the caller sets its message and shows it.
     */
    public static ProgressDialog getProgerssDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setIndeterminate(true);
        return dialog;
    }
}
