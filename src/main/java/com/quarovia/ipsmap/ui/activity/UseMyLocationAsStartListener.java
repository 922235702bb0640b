/*
 * Handles "Yes" on the start-point confirm dialog by replacing the chosen start with the user's
 * live position. It redraws the route and sets the navigation panel to show my location, its floor
 * description and its building. Both the progress dialog and the confirm dialog are dismissed. It
 * reaches the activity through the location listener that created it.
 */
package com.quarovia.ipsmap.ui.activity;

import android.view.View;

import com.quarovia.ipsmap.R;
import com.quarovia.ipsmap.ui.widget.ConfirmDialog;
import com.quarovia.location.ipsmap.utils.IpsUtils;
import com.fenrovia.engine.PathRoutingManager;

class UseMyLocationAsStartListener implements View.OnClickListener
{
    final IpsMapLocationListener locationListener;
    final ConfirmDialog dialog;

    UseMyLocationAsStartListener(IpsMapLocationListener locationListener, ConfirmDialog dialog)
    {
        this.locationListener = locationListener;
        this.dialog = dialog;
    }

    public void onClick(View v)
    {
        locationListener.activity.progressDialog.dismiss();
        locationListener.activity.setStartLocationRegionMarker(PathRoutingManager.MY_LOCATION);
        // Redrawing after the marker change makes the route start from the live position.
        locationListener.activity.showPathRoute();
        locationListener.activity.navPreBottomDialog.setStartIsMyLocation(true);
        locationListener.activity.navPreBottomDialog.setStartName(locationListener.activity.getString(R.string.ipsmap_my_location));
        locationListener.activity.navPreBottomDialog
                .setStartFloor(IpsUtils.getFloorDescription(locationListener.activity.sails, locationListener.activity.sails.getFloor()));
        locationListener.activity.navPreBottomDialog.setStartBuilding(locationListener.activity.getBuildingName(locationListener.activity.startRegion));
        dialog.dismiss();
    }
}
