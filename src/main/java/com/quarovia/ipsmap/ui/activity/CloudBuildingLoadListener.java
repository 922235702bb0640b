/*
 * Relays the map engine's load-status callbacks to the activity's UI. When a cached map loads, or
 * a network load finishes with no cache, the activity sets the GPS floor layer, closes the
 * progress dialog and initialises the map view and location procedure. The cacheLoaded flag,
 * shared across callbacks, decides where network progress goes. Before a cache exists it feeds the
 * blocking dialog; afterwards it feeds the slim progress bar, but only when no request_target_id
 * extra was passed.
 */
package com.quarovia.ipsmap.ui.activity;

import com.quarovia.location.ipsmap.utils.L;
import com.quarovia.location.ipsmap.utils.T;
import com.fenrovia.engine.SAILS;

class CloudBuildingLoadListener implements SAILS.OnLoadStatusCallback
{

    /**
     * Set when the cache callback fires and never reset, so every later progress update is treated
     * as a background refresh.
     */
    boolean cacheLoaded;

    CloudBuildingLoadListener(IpsMapActivity activity)
    {
        this.activity = activity;
        cacheLoaded = false;
    }

    public void onCacheLoaded()
    {
        cacheLoaded = true;
        activity.sails.setGPSFloorLayer(activity.project.getGpsFloorlayer() + "");
        // The UI steps are posted with runOnUiThread, so this callback may arrive on any thread.
        activity.runOnUiThread(
                () -> {
                    activity.progressDialog.dismiss();
                    activity.mapViewInitial();
                    activity.engineLocationProcedure();
                });

    }

    public void onNetworkLoadingProgress(boolean flag, final int progress)
    {
        if (!cacheLoaded)
        {
            activity.progressDialog.setProgress(progress);
        } else if (cacheLoaded && activity.getIntent().getStringExtra("request_target_id") == null)
        {
            activity.runOnUiThread(
                    () -> {
                        // A visibility of 0 is View.VISIBLE; the bar appears on each progress
                        // step.
                        activity.progressBar.setVisibility(0);
                        activity.progressBar.setProgress(progress);
                    });
        }
        // A true flag is handled as the end of loading. With a cache already shown, the bar is
        // hidden (8 is View.GONE) and reset to 0. Without a cache, this is the first usable map,
        // so it takes the same setup path as onCacheLoaded.
        if (flag && cacheLoaded && activity.getIntent().getStringExtra("request_target_id") == null)
        {
            activity.runOnUiThread(
                    () -> {
                        activity.progressBar.setVisibility(8);
                        activity.progressBar.setProgress(0);
                    });
        } else if (flag && !cacheLoaded)
        {
            activity.sails.setGPSFloorLayer(activity.project.getGpsFloorlayer() + "");
            activity.progressDialog.dismiss();
            activity.runOnUiThread(
                    () -> {
                        activity.mapViewInitial();
                        activity.engineLocationProcedure();
                    });
        }
    }

    /**
     * Shows the failed floor's name as a short toast and closes the dialog, leaving the map view
     * uninitialised.
     */
    public void onNetworkLoadingFailed(final String failedFloor)
    {
        L.e("sails", "load map fail");
        activity.runOnUiThread(
                () -> {
                    T.showShort(failedFloor);
                    activity.progressDialog.dismiss();
                });
    }

    final IpsMapActivity activity;
}
