/*
 * Drives the activity from each location update. With a fix, it animates a floor change when the
 * building region's label changes and polls parking status on every 29th update. On the first fix
 * it switches to centre-lock/heading mode, builds the my-location dialog and, in navStatus 3,
 * settles the route start. The browsed floor and navigation mode follow the fix. If no fix arrives
 * at first, a signal-strength hint is shown and hidden after 10 s through the private helpers.
 */
package com.quarovia.ipsmap.ui.activity;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;

import com.quarovia.ipsmap.IpsMapSDK;
import com.quarovia.ipsmap.R;
import com.quarovia.ipsmap.ui.widget.ConfirmDialog;
import com.quarovia.ipsmap.ui.widget.MyLocationDialog;
import com.quarovia.ipsmap.ui.widget.ShareDialog;
import com.quarovia.location.ipsmap.utils.Constants;
import com.quarovia.location.ipsmap.utils.IpsUtils;
import com.quarovia.location.ipsmap.utils.T;
import com.fenrovia.engine.LocationRegion;
import com.fenrovia.engine.PathRoutingManager;
import com.fenrovia.engine.SAILS;
import com.fenrovia.engine.SAILSMapView;
import com.fenrovia.engine.core.model.GeoPoint;

class IpsMapLocationListener implements SAILS.OnLocationChangeEventListener
{

    /**
     * Last non-null region seen. Kept across updates so that a null region in between does not
     * count as a change.
     */
    LocationRegion lastLocationRegion;
    final IpsMapActivity activity;

    IpsMapLocationListener(IpsMapActivity activity)
    {
        this.activity = activity;
    }

    public void OnLocationChange() {
    if (activity.isLocationFix()) {
      LocationRegion curlocationRegion = activity.sails.getCurrentInBuildingName();
      // On the first fix, any region triggers the animation. Later, only a new label, or going
      // from no region to one, does, so repeated updates inside one region stay quiet.
      if ((activity.isFirstLocationFix) && (curlocationRegion != null)) {
        activity.showFloorChangeAnimation();
      }
      else if (((this.lastLocationRegion != null) && (curlocationRegion != null) && (!this.lastLocationRegion.label.equals(curlocationRegion.label))) || (
        (this.lastLocationRegion == null) && (curlocationRegion != null))) {
        activity.showFloorChangeAnimation();
      }
      if (curlocationRegion != null) {
        this.lastLocationRegion = curlocationRegion;
      }
      // the parking state is checked once every 29 location updates
      activity.scanCarCheckTime += 1;
      if (activity.scanCarCheckTime == 29) {
        activity.scanCarCheckTime = 0;
        // When the car flow is finished, a stop is recorded, navigation is active or location is
        // shared, no parking prompt is offered. In that case the find-car button and repunch icon
        // are restored only if a stop exists, the flow is unfinished, navStatus is 0 and nothing
        // is shared. Otherwise, the stop-car button appears whenever the position lies inside a
        // parking area.
        if (activity.carCheckDatas.getFinish() || activity.carCheckDatas.isHasStop() || (activity.navStatus != 0) || activity.isLocationSharing) {
          if ((!activity.carCheckDatas.getFinish()) && (activity.carCheckDatas.isHasStop()) && (activity.navStatus == 0) && !activity.isLocationSharing)
          {
            activity.ivFindOrStopCar.setImageResource(R.drawable.ipsmap_iv_findcar);
            activity.ivRepunchClock.setVisibility(View.VISIBLE);
            activity.ivFindOrStopCar.setVisibility(View.VISIBLE);
            activity.showCarMarker();
          }
        }
        else if (activity.sails.isInParkingArea(activity.sails.getLongitude(), activity.sails.getLatitude(),
            activity.sails.getFloor()) != null) {
          activity.ivFindOrStopCar.setImageResource(R.drawable.ipsmap_stop_car);
          activity.ivRepunchClock.setVisibility(View.GONE);
          activity.ivFindOrStopCar.setVisibility(View.VISIBLE);
        }
      }
    }
    // With centre lock on, the browsed floor follows the user's floor and the navigation zoom is
    // reapplied. The zoom is parsed from the string form of getNavigationZoom().
    if ((activity.sailsMapView.isCenterLock()) && (activity.isLocationFix()) && (!activity.sails.getFloor().equals(activity.sailsMapView.getCurrentBrowseFloorName()))) {
      activity.sailsMapView.loadCurrentLocationFloorMap();
      activity.sailsMapView.getMapViewPosition().setZoomLevel(Float.parseFloat(activity.project.getNavigationZoom() + ""));
    }
    if (activity.isLocationFix()) {
      boolean isCurrentInMap = activity.sailsMapView.isInMap(new GeoPoint(activity.sails.getLatitude(), activity.sails.getLongitude()));
      if (isCurrentInMap != activity.isInThisMap) {
        activity.isInThisMap = isCurrentInMap;
      }
      if (!activity.istimeLocationFix) {
        activity.istimeLocationFix = true;
      }
      // First-fix setup runs once, because isFirstLocationFix is cleared at the end of this
      // branch.
      if (activity.isFirstLocationFix)
      {
        if (!activity.sailsMapView.isCenterLock()) {
          activity.sailsMapView.setMode(SAILSMapView.LOCATION_CENTER_LOCK | SAILSMapView.FOLLOW_PHONE_HEADING);
        }
                activity.sailsMapView.getMapViewPosition().setZoomLevel(Float.parseFloat(activity.project.getNavigationZoom() + ""));

                // The wheel is moved only when the building has more than one floor.
                if (activity.floorNumbers.size() > 1)
        {
          activity.wheelPicker.setSelectedItemPosition(activity.getPositionByFloorName(activity.sails.getFloor()));
        }

                // The dialog text is the ipsmap_you_location string, then the building name if
                // known, then the floor description when the SDK context is set.
                String	myLoactionString = activity.getString(R.string.ipsmap_you_location);
                if (activity.currentBuildingName != null)
        {
          myLoactionString = myLoactionString + activity.currentBuildingName;
        }
        activity.showFloorChangeAnimation();
        if (IpsMapSDK.getContext() != null)
        {
          myLoactionString = myLoactionString + IpsUtils.getFloorDescription(activity.sails, activity.sails.getFloor());

          // The dialog is created once, and only when navMode is non-zero. Its two view callbacks
          // lead to shareMyLocation and createLocationGroup.
          if((activity.myLocationDialog == null) && (activity.navMode != 0))
          {
            activity.myLocationDialog = new MyLocationDialog(activity.context, activity.findViewById(R.id.ll_my_loc), myLoactionString,
                            view -> shareMyLocation(), view -> createLocationGroup());

            activity.myLocationDialog.setOnActionListener(action -> onMyLocationDialogAction(action));

          }

          // The dialog is shown only when navStatus is 0 and location is not being shared.
          if((activity.navStatus == 0) && (!activity.isLocationSharing))
          {
            activity.showMyLocDialog(true);
          }

        }
              // In navStatus 3 the start point is settled from the fix. An empty start becomes my
              // location and the route is drawn. A start already equal to the my-location label is
              // kept. Any other chosen start makes the user decide through a confirm dialog.
              if (activity.navStatus == 3) {
                String startLocationName = activity.navPreBottomDialog.getStartName();

        if ((!activity.isLocationFix()) || (TextUtils.isEmpty(startLocationName))
            || (activity.getString(R.string.ipsmap_my_location).equals(startLocationName))) {
          if (TextUtils.isEmpty(startLocationName)) {
            activity.setStartLocationRegionMarker(PathRoutingManager.MY_LOCATION);
            activity.showPathRoute();
            activity.navPreBottomDialog.setStartIsMyLocation(true);
            activity.navPreBottomDialog.setStartName(activity.getString(R.string.ipsmap_my_location));
            activity.navPreBottomDialog.setStartFloor(IpsUtils.getFloorDescription(activity.sails, activity.sails.getFloor()));
            activity.navPreBottomDialog.setStartBuilding(activity.getBuildingName(activity.startRegion));
          } else {
            // The start is non-empty here, so the flag simply follows whether the name equals the
            // my-location label.
            activity.navPreBottomDialog.setStartIsMyLocation(activity.getString(R.string.ipsmap_my_location).equals(startLocationName));
            activity.navPreBottomDialog.setStartName(startLocationName);
            activity.navPreBottomDialog.setStartBuilding(activity.getBuildingName(activity.startRegion));
          }
        } else {
          // Yes and No are handled by UseMyLocationAsStartListener and KeepChosenStartListener.
          ConfirmDialog confirmDialog = new ConfirmDialog(activity.context, activity.getString(R.string.ipsmap_yes), activity
                  .getString(R.string.ipsmap_no), activity.getString(R.string.ipsmap_dialog_content_start));

             confirmDialog.setYesListener(new UseMyLocationAsStartListener(this, confirmDialog));

           confirmDialog.setNoListener(new KeepChosenStartListener(this, confirmDialog));
          confirmDialog.show();
        }

      }

      // When the user's floor differs from the browsed one and the request type is
      // result_select_my_location, navMode becomes 1, or 2 for a WiFi project, and is then
      // reapplied. This requires navMode to be non-zero first.
      if ((activity.navMode != 0) && (!activity.sails.getFloor().equals(activity.sailsMapView.getCurrentBrowseFloorName())) &&
       ("result_select_my_location".equals(activity.requestType))) {
        activity.navMode = 1;
        if ((activity.project != null) && (activity.project.isWiFi())) {
          activity.navMode = 2;
        }
        activity.updateNavMode();
      }

      activity.llSignalStrength.setVisibility(View.GONE);
      // Clearing the flag stops both the first-fix branch and the no-fix hint from firing again.
      activity.isFirstLocationFix = false;
    }
    }
      else if ((!activity.isLocationFix()) && (activity.isFirstLocationFix) && (activity.rlSignalStrength.getVisibility() == View.GONE) &&
       (activity.llSignalStrength.getVisibility() == View.GONE) && (IpsMapActivity.mHandler != null)) {
      activity.llSignalStrength.setVisibility(View.VISIBLE);

      IpsMapActivity.mHandler.postDelayed(() -> hideSignalStrengthHint(), 10000);
    }
  }

    /**
     * Requires a fix. Builds a share address from the project id, floor, latitude, longitude, app
     * name, package and scheme, opens the share dialog over the map, and slides the bottom panel
     * up by the dialog's content height over 300 ms.
     */
    private void shareMyLocation()
    {
        if (!activity.isLocationFix()) {
            T.showShort(R.string.ipsmap_not_in_this_building);
            return;
        }
        activity.myLocationDialog.dismiss();
        activity.showRlBottomAnimation();
        String title = activity.getString(R.string.ipsmap_firend_lcoation);
        String content = activity.project.getName() + "("
                + IpsUtils.getFloorDescription(activity.sails, activity.sails.getFloor()) + ")";
        String shareUrl = "https://navi.example/share?map_id=" + activity.project.getObjectId() + "&loc_name=" + title
                + "&loc_floor=" + activity.sails.getFloor() + "&lat=" + activity.sails.getLatitude() + "&lng="
                + activity.sails.getLongitude() + "&app_name=" + Constants.getAppName(activity.context) + "&pkg_name="
                + activity.getPackageName() + "&scheme=" + IpsMapSDK.app.getScheme();
        activity.shareDialog = new ShareDialog(activity.context, shareUrl, title, content, null,
                "myLocation", view -> resetNavStatus());
        activity.shareDialog.show(activity.flMap);
        ObjectAnimator.ofFloat(activity.rlBottom, "translationY",
                new float[]{activity.rlBottom.getTranslationY(), -activity.shareDialog.getContentHeight()}).setDuration(300L).start();
    }

    private void resetNavStatus()
    {
        activity.navStatus = 0;
        activity.updateNavStatus();
    }

    /**
     * Like sharing, requires a fix. It then closes the dialog, shows the bottom panel and starts
     * group creation.
     */
    private void createLocationGroup()
    {
        if (!activity.isLocationFix()) {
            T.showShort(R.string.ipsmap_not_in_this_building);
            return;
        }
        activity.myLocationDialog.dismiss();
        activity.showRlBottomAnimation();
        activity.createGroup();
    }

    /**
     * Actions 3 and 4 bring the bottom panel back; every other action is ignored.
     */
    private void onMyLocationDialogAction(int action)
    {
        switch (action) {
            case 3:
            case 4:
                activity.showRlBottomAnimation();
                break;
            default:
                break;
        }
    }

    /**
     * Runs 10 s after the hint is shown. Clearing isFirstLocationFix keeps the hint from
     * reappearing, and the regular signal indicator takes over with the last engine status.
     */
    private void hideSignalStrengthHint()
    {
        activity.llSignalStrength.setVisibility(View.GONE);
        activity.isFirstLocationFix = false;
        activity.showSignalStrength(activity.sailsSignalStatus);
    }

}
