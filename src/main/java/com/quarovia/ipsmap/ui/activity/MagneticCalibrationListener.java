/*
 * Passes the engine's compass-calibration callbacks to the activity's verifyCompassDialog, reading
 * activity.navStatus anew on each call.
 */
package com.quarovia.ipsmap.ui.activity;

import android.os.Handler;

import com.fenrovia.engine.SAILS;

import java.util.List;

/**
 * Compass calibration callbacks. The prompt and tilt updates appear only in navStatus 0, but
 * finishing always dismisses.
 */
class MagneticCalibrationListener
    implements SAILS.NeedMagneticCalibrationCallback
{

    public void onNeedCalibration(int type)
    {
        // navStatus is checked when the callback arrives, but the posted show reads it again 500
        // ms later, so a status change during the delay puts the popup at the top instead of
        // centred.
        if(activity.navStatus == 0)
        {
            (new Handler()).postDelayed(
            () -> activity.verifyCompassDialog.show(activity.flMap, activity.navStatus), 500L);
        }
    }

    public void onFinishCalibration()
    {
        activity.verifyCompassDialog.dismiss();
    }

    public void onCalibrationTiltAngleUpdated(float tiltX, float tiltY, List<Integer> acc, int howGood)
    {
        if(activity.navStatus == 0)
        {
            activity.verifyCompassDialog.updateTiltAngle(tiltX, tiltY, acc);
        }
    }

    final IpsMapActivity activity;

    MagneticCalibrationListener(IpsMapActivity activity)
    {
        this.activity = activity;
    }
}
