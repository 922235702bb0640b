/*
 * Handles "No" on the start-point confirm dialog. It only dismisses the dialog, so the start the
 * user chose and its route stay as they were.
 */
package com.quarovia.ipsmap.ui.activity;

import android.view.View;

import com.quarovia.ipsmap.ui.widget.ConfirmDialog;

class KeepChosenStartListener
    implements android.view.View.OnClickListener
{
    final IpsMapLocationListener locationListener;
    final ConfirmDialog dialog;

    KeepChosenStartListener(IpsMapLocationListener locationListener, ConfirmDialog dialog)
    {
        this.locationListener = locationListener;
        this.dialog = dialog;
    }

    public void onClick(View v)
    {
        dialog.dismiss();
    }

}
