/*
 * Dialog click listener whose onClick has an empty body, so a click changes no activity state; it
 * only keeps a reference to the activity.
 */
package com.quarovia.ipsmap.ui.activity;

import android.content.DialogInterface;

class NoActionDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    public void onClick(DialogInterface dialog, int which)
    {
    }

    final IpsMapActivity activity;

    NoActionDialogListener(IpsMapActivity activity)
    {
        this.activity = activity;
    }
}
