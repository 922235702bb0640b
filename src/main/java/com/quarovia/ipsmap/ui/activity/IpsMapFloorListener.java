/*
 * Keeps the activity in step with the floor being browsed on the map. Before a change it only
 * logs. After a change it selects the floor in the wheel, records it as currentViewFloor and
 * animates the location marker. With navStatus 0 or 1 it redraws the car marker; with 3, 4 or 5 it
 * redraws the route markers after 500 ms, provided both route ends exist.
 */
package com.quarovia.ipsmap.ui.activity;

import android.os.Handler;

import com.quarovia.location.ipsmap.utils.L;
import com.fenrovia.engine.SAILSMapView;

class IpsMapFloorListener implements SAILSMapView.OnFloorChangedListener
{
    final IpsMapActivity activity;

    IpsMapFloorListener(IpsMapActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFloorChangedBefore(String s)
    {
        L.e("change", "s =" + s);

    }

    public void onFloorChangedAfter(String s)
    {
        activity.wheelPicker.setSelectedItemPosition(activity.getPositionByFloorName(s));
        L.e("change", "sails.onFloorChangedAfter");
        activity.currentViewFloor = s;
        activity.showMyLocationChangeAnimation();
        if ((activity.navStatus == 0) || (activity.navStatus == 1))
            activity.showCarMarker();
        // Uses the same 500 ms delay as the floor-switch marker taps before placing route markers.
        if ((activity.navStatus == 3) || (activity.navStatus == 4) || (activity.navStatus == 5))
            if ((activity.startRegion != null) && (activity.targetRegion != null))
                new Handler().postDelayed(
                        () -> activity.showMarkerAfterPathRoute(), 500L);
    }

}
