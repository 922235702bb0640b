package com.quarovia.ipsmap.ui.activity;

import android.view.View;

import com.quarovia.ipsmap.ui.widget.ConfirmDialog;

/**
 * No button of the same prompt: only closes the dialog and keeps the chosen start.
 */
class IpsMapActivity$19$2
    implements android.view.View.OnClickListener
{
    final IpsMapActivity$19 locationListener;
    final ConfirmDialog dialog;

    IpsMapActivity$19$2(IpsMapActivity$19 locationListener, ConfirmDialog dialog)
    {
        this.locationListener = locationListener;
        this.dialog = dialog;
    }

    public void onClick(View v)
    {
        dialog.dismiss();
    }

}
