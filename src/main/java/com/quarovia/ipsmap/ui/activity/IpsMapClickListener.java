/*
 * Hit-tests map taps against on-screen markers in priority order: the mode-toggle virtual marker
 * first, then markers that jump to a route's first floor, then markers for its last floor. A hit
 * on a floor-switch marker moves the floor wheel, loads that floor and, 500 ms later, refits the
 * view to the route nodes on the new floor. Returning true consumes the tap; false lets it fall
 * through to other handling.
 */
package com.quarovia.ipsmap.ui.activity;

import android.os.Handler;

import com.quarovia.ipsmap.service.FloorSwitchData;
import com.quarovia.location.ipsmap.utils.DensityUtils;
import com.quarovia.location.ipsmap.utils.L;
import com.fenrovia.engine.SAILSMapView;
import com.fenrovia.engine.overlay.Marker;

class IpsMapClickListener implements SAILSMapView.OnMapClickListener
{
    final IpsMapActivity activity;

    IpsMapClickListener(IpsMapActivity activity)
    {
        this.activity = activity;
    }

      public boolean onClick(int x, int y) {
    // Markers test positions relative to the map view's centre. For example, a tap at (600, 400)
    // on a 1000x800 view becomes (100, 0).
    int relativeX = x - activity.sailsMapView.getWidth() / 2;
    int relativeY = y - activity.sailsMapView.getHeight() / 2;
    String floor = activity.sailsMapView.getCurrentBrowseFloorName();

    if (activity.virtualMarker != null) {
      boolean isTurn = activity.virtualMarker.isInMarker(relativeX, relativeY);
      if (isTurn) {
        activity.onClickChangeMode();
        return true;
      }
    }


    // Data entries and markers are paired by index, so the loop runs only when the two lists have
    // equal sizes; otherwise no first-floor marker is tested.
    if ((activity.currentFloorFirstData != null) && (activity.switchMarkerFirstList != null) && (activity.currentFloorFirstData.size() == activity.switchMarkerFirstList.size() ))
    {
      for (int i = 0; i < activity.currentFloorFirstData.size(); i++)
      {
        FloorSwitchData data = (FloorSwitchData)activity.currentFloorFirstData.get(i);
        // Entries without a first-floor name are skipped, and their markers are never hit-tested.
        if ((data != null) && (data.getFirstFloorName() != null)) {
          Marker marker = (Marker)activity.switchMarkerFirstList.get(i);
          boolean isFirst = marker.isInMarker(relativeX, relativeY);
          if (isFirst)
          {
             L.e("ddd", "marker First");

            // The wheel is set before the floor loads, so the picker already shows the target
            // floor.
            activity.wheelPicker.setSelectedItemPosition(activity.getPositionByFloorName(data.getFirstFloorName()));

           activity.sailsMapView.loadFloorMap(data.getFirstFloorName());
            // The Handler binds to the calling thread's Looper; the 500 ms delay runs the route
            // fit after loadFloorMap has been called.
            new Handler().postDelayed(

     () -> fitRouteAfterFirstFloorSwitch(), 500L);
            return true;
          }
        }
      }
    }

    // Same index pairing and size check as the first-floor lists, applied to last-floor markers.
    if ((activity.currentFloorLastData != null) && (activity.switchMarkerLastList != null) && (activity.currentFloorLastData.size() == activity.switchMarkerLastList.size()))
    {
      for (int i = 0; i < activity.currentFloorLastData.size(); i++)
      {
        FloorSwitchData data = (FloorSwitchData)activity.currentFloorLastData.get(i);
        if ((data != null) && (data.getLastFloorName() != null)) {
          Marker marker = (Marker)activity.switchMarkerLastList.get(i);
          boolean isLast = marker.isInMarker(relativeX, relativeY);
          if (isLast)
          {
           L.e("ddd", "marker last");
           activity.wheelPicker.setSelectedItemPosition(activity.getPositionByFloorName(data.getLastFloorName()));

            activity.sailsMapView.loadFloorMap(data.getLastFloorName());
              new Handler().postDelayed(
    () -> fitRouteAfterLastFloorSwitch(), 500L);

            return true;
          }
        }
      }
    }
    return false;
  }

    /**
     * Drops centre-lock/follow mode for GENERAL, then zooms to fit the current floor's path nodes
     * into the screen width minus 240 dp, and restores the project's rotation angle. For example,
     * a 1080 px screen at density 3 leaves 1080 - 720 = 360 px.
     */
    private void fitRouteAfterFirstFloorSwitch()
    {
        activity.sailsMapView.setMode(SAILSMapView.GENERAL);
        int width = DensityUtils.getScreenWidth(activity.context) - DensityUtils.dp2px(activity.context, 240.0F);
        activity.sailsMapView.autoSetMapZoomAndView(activity.pathRoutingManager.getCurrentFloorRoutingPathNodes(), width);
        activity.sailsMapView.setRotationAngle((float) activity.project.getAngle());
    }

    /**
     * Same steps as fitRouteAfterFirstFloorSwitch, reached from last-floor markers.
     */
    private void fitRouteAfterLastFloorSwitch()
    {
        activity.sailsMapView.setMode(SAILSMapView.GENERAL);
        int width = DensityUtils.getScreenWidth(activity.context) - DensityUtils.dp2px(activity.context, 240.0F);
        activity.sailsMapView.autoSetMapZoomAndView(activity.pathRoutingManager.getCurrentFloorRoutingPathNodes(), width);
        activity.sailsMapView.setRotationAngle((float) activity.project.getAngle());
    }
}
