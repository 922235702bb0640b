/*
 * Builds a two-button confirmation dialog from a fixed layout, with labels, message and click
 * listeners supplied by the caller.
 */
package com.quarovia.ipsmap.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quarovia.ipsmap.R;

/**
 * A question with two answers; each button gets its own listener.
 */
public class ConfirmDialog extends Dialog {
    private final TextView btnYes;
    private final TextView btnNo;

    public ConfirmDialog(Context context, String yes, String no, String content) {
        super(context);
        // setContentView has to run before the findViewById calls below, or they would find no
        // views.
        setContentView(R.layout.ipsmap_dialog_confirm);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        btnYes = findViewById(R.id.btn_yes);
        btnYes.setText(yes);
        btnNo = findViewById(R.id.btn_no);
        btnNo.setText(no);
    }

    /**
     * The buttons do not close the dialog on their own; each listener has to call dismiss itself.
     */
    public void setYesListener(View.OnClickListener listener) {
        btnYes.setOnClickListener(listener);
    }

    public void setNoListener(View.OnClickListener listener) {
        btnNo.setOnClickListener(listener);
    }
}
