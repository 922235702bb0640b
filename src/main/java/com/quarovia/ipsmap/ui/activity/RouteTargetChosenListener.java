/*
 * Applies a chosen route target from a confirm dialog. It clears overlays and markers, then sets
 * the target from the list. When both ends exist, it draws the route and shows the start's floor
 * in the wheel; otherwise it only shows the target's floor. The target and its building are then
 * passed to the navigation panel and the dialog is closed.
 */
package com.quarovia.ipsmap.ui.activity;

import android.view.View;

import com.quarovia.ipsmap.ui.widget.ConfirmDialog;

import java.util.List;

class RouteTargetChosenListener
    implements android.view.View.OnClickListener
{

    public void onClick(View v)
    {
        activity.swtichFloorNumberOverlayItems.clear();
        activity.overlayItems.clear();
        activity.markerManager.clear();
        // The branch below reads targetRegion as it stands after this call, together with any
        // start already set.
        activity.initTargetLocationRegion(locations, false);
        if(activity.targetRegion != null && activity.startRegion != null)
        {
            activity.showPathRoute();
            // When a route exists, the wheel shows the start's floor rather than the target's.
            activity.wheelPicker.setSelectedItemPosition(activity.getPositionByFloorName(activity.getRegionFloorName(activity.startRegion)));
        } else
        {
            String floor = activity.getRegionFloorName(activity.targetRegion);
            int position = activity.getPositionByFloorName(floor);
            activity.wheelPicker.setSelectedItemPosition(position);
        }
        activity.navPreBottomDialog.setTargetRegion(activity.targetRegion);
        activity.navPreBottomDialog.setTargetBuilding(activity.getBuildingName(activity.targetRegion));
        dialog.dismiss();
    }

    final IpsMapActivity activity;
    final List locations;
    final ConfirmDialog dialog;

    RouteTargetChosenListener(IpsMapActivity activity, List list, ConfirmDialog dialog)
    {
        this.activity = activity;
        locations = list;
        this.dialog = dialog;
    }
}
