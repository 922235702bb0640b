/*
 * Applies a chosen route start from a confirm dialog. It clears the floor-switch and overlay items
 * and takes the first region in the list as the start. It then redraws the route and fills in the
 * navigation panel's start floor, name, building and my-location flag before dismissing the
 * dialog.
 */
package com.quarovia.ipsmap.ui.activity;

import android.view.View;

import com.quarovia.ipsmap.R;
import com.quarovia.ipsmap.ui.widget.ConfirmDialog;
import com.fenrovia.engine.LocationRegion;

import java.util.List;

class RouteStartChosenListener implements View.OnClickListener
{

    public void onClick(View v)
    {
        // Clearing first keeps overlays from the previous route out of the new one.
        activity.swtichFloorNumberOverlayItems.clear();
        activity.overlayItems.clear();
        // Only index 0 is used, and List.get(0) throws IndexOutOfBoundsException on an empty list.
        activity.setStartLocationRegionMarker((LocationRegion)locations.get(0));
        activity.showPathRoute();
        activity.navPreBottomDialog.setStartFloor(activity.getRegionFloorDescription(activity.startRegion));
        // The flag is true only when the start's name equals the my-location label.
        if (activity.startRegion.getName().equals(activity.getString(R.string.ipsmap_my_location)))
        {
            activity.navPreBottomDialog.setStartIsMyLocation(true);
        } else
        {
            activity.navPreBottomDialog.setStartIsMyLocation(false);
        }
        activity.navPreBottomDialog.setStartName(activity.startRegion.getName());
        activity.navPreBottomDialog.setStartBuilding(activity.getBuildingName(activity.startRegion));
        dialog.dismiss();
    }

    final IpsMapActivity activity;
    final List locations;
    final ConfirmDialog dialog;

    RouteStartChosenListener(IpsMapActivity activity, List list, ConfirmDialog dialog)
    {
        this.activity = activity;
        locations = list;
        this.dialog = dialog;
    }
}
