/*
 * A wrap-content popup with one text view showing the phone's tilt on two axes and a list of
 * accuracy values; its gravity is chosen from the navigation status passed to show.
 */
package com.quarovia.ipsmap.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quarovia.ipsmap.R;

import java.util.List;

/**
 * Compass calibration prompt with the phone's live tilt.
 */
public class VerifyCompassDialog extends PopupWindow {
    private final TextView tvTilt;

    public VerifyCompassDialog(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.ipsmap_dialog_compass, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvTilt = getContentView().findViewById(R.id.tv_tilt);
    }

    /** Centred over the map while idle, at its top during navigation. */
    public void show(View parent, int navStatus) {
        showAtLocation(parent, navStatus == 0 ? Gravity.CENTER : Gravity.TOP, 0, 0);
    }

    public void updateTiltAngle(float tiltX, float tiltY, List<Integer> accuracies) {
        // Each tilt is rounded to the nearest whole degree, e.g. 12.6 and -3.4 give "13° -3° "
        // followed by the list's toString, such as [3, 2].
        tvTilt.setText(Math.round(tiltX) + "° " + Math.round(tiltY) + "° " + accuracies);
    }
}
