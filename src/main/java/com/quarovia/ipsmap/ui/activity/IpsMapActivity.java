/*
 * Runs the indoor map screen in three phases: onCreate binds views and the engine and starts the
 * cloud building load, the load listener then calls mapViewInitial and engineLocationProcedure,
 * and after that taps and listener callbacks change state. The four marker lists are registered
 * with the map once, so every redraw clears and refills them and then invalidates the view. Route
 * state lives in startRegion, targetRegion and navStatus, and showMarkerAfterPathRoute rebuilds
 * the end and floor-switch markers from them and from the routed path on the browsed floor. The
 * car and position markers are redrawn the same way, per floor.
 */
package com.quarovia.ipsmap.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenrovia.engine.LocationRegion;
import com.fenrovia.engine.PathRoutingManager;
import com.fenrovia.engine.SAILS;
import com.fenrovia.engine.SAILSMapView;
import com.fenrovia.engine.core.model.GeoPoint;
import com.fenrovia.engine.overlay.Marker;
import com.quarovia.ipsmap.R;
import com.quarovia.ipsmap.service.CarCheckData;
import com.quarovia.ipsmap.service.FloorSwitchData;
import com.quarovia.ipsmap.service.Project;
import com.quarovia.ipsmap.ui.widget.ConfirmDialog;
import com.quarovia.ipsmap.ui.widget.FloorPicker;
import com.quarovia.ipsmap.ui.widget.MyLocationDialog;
import com.quarovia.ipsmap.ui.widget.NavPreBottomView;
import com.quarovia.ipsmap.ui.widget.ShareDialog;
import com.quarovia.ipsmap.ui.widget.VerifyCompassDialog;
import com.quarovia.location.ipsmap.utils.DensityUtils;
import com.quarovia.location.ipsmap.utils.IpsUtils;
import com.quarovia.location.ipsmap.utils.T;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Indoor map of a project's building: loads it in the SAILS engine, follows the located position and
 * previews a route between a start and a target (navStatus 0 idle, 3 route preview). The engine and
 * map listeners are top-level classes of this package.
 * Extras: "project" (Project), "request_type", "request_target_id" (label of the target place).
 */
public class IpsMapActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener,
        SAILSMapView.OnRegionClickListener {

    /**
     * Static, so it is shared across instances; each onCreate replaces it and onDestroy empties
     * and nulls it.
     */
    static Handler mHandler;
    Context context;
    SAILS sails;
    SAILSMapView sailsMapView;
    PathRoutingManager pathRoutingManager;
    Project project;
    String requestType;
    String currentBuildingName;
    String currentViewFloor;
    boolean isFirstLocationFix;
    boolean isLocationSharing;
    boolean isInThisMap;
    boolean istimeLocationFix;
    int scanCarCheckTime;
    int navStatus;
    /** 0 no positioning, 1 beacons, 2 WiFi. */
    int navMode;
    /**
     * One parked-car record per activity; onClick fills it and showCarMarker reads it.
     */
    CarCheckData carCheckDatas = new CarCheckData();
    SAILS.SignalStatus sailsSignalStatus;
    List<String> floorNumbers = new ArrayList<>();
    FloorPicker wheelPicker;
    ImageView ivFindOrStopCar;
    View ivRepunchClock;
    View llSignalStrength;
    View rlSignalStrength;
    View rlBottom;
    View flMap;
    TextView tvFloorTip;
    ProgressDialog progressDialog;
    ProgressBar progressBar;
    MyLocationDialog myLocationDialog;
    ShareDialog shareDialog;
    NavPreBottomView navPreBottomDialog;
    VerifyCompassDialog verifyCompassDialog;
    /**
     * Either end may be PathRoutingManager.MY_LOCATION, which regionPoint and getRegionFloorName
     * resolve to the live located position.
     */
    LocationRegion startRegion;
    LocationRegion targetRegion;
    Marker virtualMarker;
    Marker carMarker;
    /**
     * Index i of each data list belongs to marker i of the matching switchMarker list;
     * showMarkerAfterPathRoute fills them together and IpsMapClickListener reads them together.
     */
    List<FloorSwitchData> currentFloorFirstData = new ArrayList<>();
    List<FloorSwitchData> currentFloorLastData = new ArrayList<>();
    List<Marker> switchMarkerFirstList = new ArrayList<>();
    List<Marker> switchMarkerLastList = new ArrayList<>();
    /** Map overlays: car and other pins, route ends, floor-switch markers, the located position. */
    List<Marker> markerManager = new ArrayList<>();
    /**
     * Green start and red target markers for the browsed floor.
     */
    List<Marker> overlayItems = new ArrayList<>();
    /**
     * Yellow floor-switch markers.
     */
    List<Marker> swtichFloorNumberOverlayItems = new ArrayList<>();
    /**
     * Holds the blue located-position marker.
     */
    List<Marker> locationOverlay = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ipsmap_activity_map);
        context = this;
        mHandler = new Handler();
        T.init(this);
        // The "project" extra is required: its object id starts the load below and its settings
        // are read later.
        project = (Project) getIntent().getSerializableExtra("project");
        requestType = getIntent().getStringExtra("request_type");
        flMap = findViewById(R.id.fl_map);
        tvFloorTip = findViewById(R.id.tv_floor_tip);
        wheelPicker = findViewById(R.id.wheel_picker);
        llSignalStrength = findViewById(R.id.ll_signal_strength);
        rlSignalStrength = findViewById(R.id.rl_signal_strength);
        progressBar = findViewById(R.id.progress_bar);
        ivFindOrStopCar = findViewById(R.id.iv_find_or_stop_car);
        ivRepunchClock = findViewById(R.id.iv_repunch_clock);
        rlBottom = findViewById(R.id.rl_bottom);
        navPreBottomDialog = findViewById(R.id.nav_pre_bottom);
        wheelPicker.setOnItemClickListener(this);
        ivFindOrStopCar.setOnClickListener(this);
        rlSignalStrength.setOnClickListener(this);
        sails = new SAILS(this);
        sailsMapView = findViewById(R.id.sails_map_view);
        sailsMapView.setSAILSEngine(sails);
        // The list objects themselves are added, so later clear and add calls on these fields
        // change what the map draws; assigning a new list to one of these fields would leave the
        // map drawing the old one.
        sailsMapView.getOverlays().addAll(Arrays.asList(markerManager, overlayItems, swtichFloorNumberOverlayItems, locationOverlay));
        pathRoutingManager = sailsMapView.getRoutingManager();
        verifyCompassDialog = new VerifyCompassDialog(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(getString(R.string.ipsmap_loading));
        // The dialog is shown before the load starts, since CloudBuildingLoadListener updates and
        // dismisses it from the load callbacks.
        progressDialog.show();
        sails.loadCloudBuilding(project.getObjectId(), new CloudBuildingLoadListener(this));
    }

    @Override
    protected void onDestroy() {
        // Stops positioning, closes the dialog and drops every pending callback on the shared
        // handler before nulling it.
        sails.stopLocatingEngine();
        progressDialog.dismiss();
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        super.onDestroy();
    }

    /** After the map data has loaded: floors, map listeners, the first floor, and a requested target. */
    void mapViewInitial() {
        // The picker positions and getPositionByFloorName index into this list.
        floorNumbers = sails.getFloorNameList();
        List<String> descriptions = new ArrayList<>();
        for (String floor : floorNumbers) {
            descriptions.add(IpsUtils.getFloorDescription(sails, floor));
        }
        wheelPicker.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, descriptions));
        // The picker shows only when there is more than one floor to choose.
        wheelPicker.setVisibility(floorNumbers.size() > 1 ? View.VISIBLE : View.GONE);
        sailsMapView.setOnMapClickListener(new IpsMapClickListener(this));
        sailsMapView.setOnFloorChangedListener(new IpsMapFloorListener(this));
        sailsMapView.setOnRegionClickListener(this);
        sailsMapView.setRotationAngle((float) project.getAngle());
        sailsMapView.getMapViewPosition().setZoomLevel(project.getNavigationZoom());
        // Opens the first floor in the engine's list; the list must not be empty, as get(0) throws
        // otherwise.
        sailsMapView.loadFloorMap(floorNumbers.get(0));
        String targetId = getIntent().getStringExtra("request_target_id");
        // Every region whose name equals the requested label is collected, but
        // initTargetLocationRegion uses only the first and ignores an empty list.
        if (targetId != null) {
            List<LocationRegion> targets = new ArrayList<>();
            for (LocationRegion region : sails.getRegions()) {
                if (region.getName().equals(targetId)) targets.add(region);
            }
            initTargetLocationRegion(targets, true);
        }
    }

    void engineLocationProcedure() {
        // WiFi projects use mode 2 and all others beacons, mode 1; updateNavMode runs after the
        // engine starts so the my-location control matches.
        navMode = project.isWiFi() ? 2 : 1;
        isFirstLocationFix = true;
        sailsSignalStatus = sails.getSignalStatus();
        sails.setOnLocationChangeEventListener(new IpsMapLocationListener(this));
        sails.setNeedMagneticCalibrationCallback(new MagneticCalibrationListener(this));
        sails.startLocatingEngine();
        updateNavMode();
    }

    boolean isLocationFix() {
        return sails.isLocationFix();
    }

    /** Shows the building and floor of the located position for a moment. */
    void showFloorChangeAnimation() {
        LocationRegion building = sails.getCurrentInBuildingName();
        currentBuildingName = building == null ? null : building.getName();
        // Building label, or nothing outside a building, followed by the floor description.
        tvFloorTip.setText((currentBuildingName == null ? "" : currentBuildingName) + IpsUtils.getFloorDescription(sails, sails.getFloor()));
        tvFloorTip.setAlpha(1.0F);
        // Fully visible for 2000 ms, then fades out over 500 ms.
        tvFloorTip.animate().alpha(0.0F).setStartDelay(2000L).setDuration(500L);
        showMyLocationChangeAnimation();
    }

    /** The located position's marker, on its own floor only. */
    void showMyLocationChangeAnimation() {
        // Cleared first, so this call leaves at most one position marker.
        locationOverlay.clear();
        virtualMarker = null;
        // Drawn only with a fix and only when the located floor is the floor on show; otherwise
        // virtualMarker stays null, which turns off the heading-toggle hit test in
        // IpsMapClickListener.
        if (isLocationFix() && sails.getFloor().equals(sailsMapView.getCurrentBrowseFloorName())) {
            virtualMarker = marker(new GeoPoint(sails.getLatitude(), sails.getLongitude()), Color.BLUE);
            locationOverlay.add(virtualMarker);
        }
        sailsMapView.invalidate();
    }

    /** A tap on the located position turns following the phone's heading on or off. */
    void onClickChangeMode() {
        // XOR flips only the FOLLOW_PHONE_HEADING bit: a mode with the bit set loses it, one
        // without gains it, and other bits stay as they are.
        sailsMapView.setMode(sailsMapView.getMode() ^ SAILSMapView.FOLLOW_PHONE_HEADING);
    }

    void showCarMarker() {
        // The old marker is removed first; with carMarker null the remove changes nothing.
        markerManager.remove(carMarker);
        carMarker = null;
        // Shown only while parked, not yet found, and on the parked floor.
        if (carCheckDatas.isHasStop() && !carCheckDatas.getFinish() && carCheckDatas.floor.equals(sailsMapView.getCurrentBrowseFloorName())) {
            carMarker = marker(new GeoPoint(carCheckDatas.latitude, carCheckDatas.longitude), Color.MAGENTA);
            markerManager.add(carMarker);
        }
        sailsMapView.invalidate();
    }

    int getPositionByFloorName(String floorName) {
        // -1 when the name is not a loaded floor.
        return floorNumbers.indexOf(floorName);
    }

    void showMyLocDialog(boolean show) {
        // Does nothing until a dialog has been assigned.
        if (myLocationDialog == null) return;
        if (show) {
            // The bottom bar is hidden while the dialog shows; showRlBottomAnimation is what makes
            // it visible again.
            rlBottom.setVisibility(View.GONE);
            myLocationDialog.show();
        } else {
            myLocationDialog.dismiss();
        }
    }

    void showRlBottomAnimation() {
        rlBottom.setVisibility(View.VISIBLE);
        // Starts one bar height below its place and slides up over 300 ms; before layout the
        // height is 0, so there is no slide.
        rlBottom.setTranslationY(rlBottom.getHeight());
        rlBottom.animate().translationY(0.0F).setDuration(300L);
    }

    /** Location sharing with a group starts here; the group itself lives on the host's server. */
    void createGroup() {
        isLocationSharing = true;
        // Only sets the flag and shows a notice here.
        T.showShort(R.string.ipsmap_location_sharing);
    }

    void showSignalStrength(SAILS.SignalStatus status) {
        // Hidden once located or when at least three beacons are heard; for example, two beacons
        // and no fix show it.
        rlSignalStrength.setVisibility(isLocationFix() || status.beaconCount >= 3 ? View.GONE : View.VISIBLE);
    }

    void updateNavMode() {
        // Mode 0 hides the my-location control; otherwise a fix moves the map to the located
        // floor.
        findViewById(R.id.ll_my_loc).setVisibility(navMode == 0 ? View.GONE : View.VISIBLE);
        if (navMode != 0 && isLocationFix()) sailsMapView.loadCurrentLocationFloorMap();
    }

    void updateNavStatus() {
        // The preview view shows only in status 3. Status 0 drops both ends and the route, then
        // redraws so their markers go too.
        navPreBottomDialog.setVisibility(navStatus == 3 ? View.VISIBLE : View.GONE);
        if (navStatus == 0) {
            startRegion = null;
            targetRegion = null;
            pathRoutingManager.clearRoute();
            showMarkerAfterPathRoute();
        }
    }

    void setStartLocationRegionMarker(LocationRegion region) {
        startRegion = region;
        showMarkerAfterPathRoute();
    }

    /**
     * Raw list: its first element is cast to LocationRegion and becomes the target, and an empty
     * list changes nothing.
     */
    void initTargetLocationRegion(List locations, boolean loadFloor) {
        if (locations.isEmpty()) return;
        targetRegion = (LocationRegion) locations.get(0);
        navStatus = 3;
        updateNavStatus();
        // With loadFloor, the preview gets the target and its building and the map moves to the
        // target's floor; markers are redrawn last in either case.
        if (loadFloor) {
            navPreBottomDialog.setTargetRegion(targetRegion);
            navPreBottomDialog.setTargetBuilding(getBuildingName(targetRegion));
            sailsMapView.loadFloorMap(getRegionFloorName(targetRegion));
        }
        showMarkerAfterPathRoute();
    }

    /** Plans the route when both ends are set and shows the preview. */
    void showPathRoute() {
        // The route is set only with both ends, but status 3 and the redraw happen either way, so
        // the preview can show without a route.
        if (startRegion != null && targetRegion != null) {
            pathRoutingManager.setRoute(regionPoint(startRegion), getRegionFloorName(startRegion),
                    regionPoint(targetRegion), getRegionFloorName(targetRegion));
        }
        navStatus = 3;
        updateNavStatus();
        showMarkerAfterPathRoute();
    }

    /** Route ends on the floor on show, and a marker where the route leaves for its other floor. */
    void showMarkerAfterPathRoute() {
        // All end and switch markers are rebuilt from scratch on each call, so stale ones from
        // another floor or route disappear.
        String floor = sailsMapView.getCurrentBrowseFloorName();
        overlayItems.clear();
        addRegionMarker(startRegion, Color.GREEN);
        addRegionMarker(targetRegion, Color.RED);
        swtichFloorNumberOverlayItems.clear();
        currentFloorFirstData.clear();
        currentFloorLastData.clear();
        switchMarkerFirstList.clear();
        switchMarkerLastList.clear();
        // Nodes of the routed path on the browsed floor; when the list is empty no switch marker
        // is made.
        List<GeoPoint> path = pathRoutingManager.getCurrentFloorRoutingPathNodes();
        if (startRegion != null && targetRegion != null && !path.isEmpty()) {
            String first = getRegionFloorName(startRegion);
            String last = getRegionFloorName(targetRegion);
            FloorSwitchData data = new FloorSwitchData(first, last);
            // For a route across two floors, say start on B1 and target on F2: browsing F2, the
            // yellow marker sits on the path's first node here and goes in the First lists, so a
            // tap loads B1; browsing B1, it sits on the last node and goes in the Last lists, so a
            // tap loads F2. Same-floor routes get no switch marker, and a call adds at most one.
            if (!first.equals(last) && floor.equals(last)) {
                Marker marker = marker(path.get(0), Color.YELLOW);
                currentFloorFirstData.add(data);
                switchMarkerFirstList.add(marker);
                swtichFloorNumberOverlayItems.add(marker);
            } else if (!first.equals(last) && floor.equals(first)) {
                Marker marker = marker(path.get(path.size() - 1), Color.YELLOW);
                currentFloorLastData.add(data);
                switchMarkerLastList.add(marker);
                swtichFloorNumberOverlayItems.add(marker);
            }
        }
        sailsMapView.invalidate();
    }

    private void addRegionMarker(LocationRegion region, int color) {
        String floor = sailsMapView.getCurrentBrowseFloorName();
        // Added only when the region's floor is the floor on show; a null region or browse floor
        // adds nothing.
        if (region != null && floor != null && floor.equals(getRegionFloorName(region))) {
            overlayItems.add(marker(regionPoint(region), color));
        }
    }

    /**
     * A solid square 24 dp across, centred on the point because its bounds run from -12 dp to +12
     * dp.
     */
    private Marker marker(GeoPoint point, int color) {
        Drawable drawable = new ColorDrawable(color);
        int half = DensityUtils.dp2px(this, 12.0F);
        drawable.setBounds(-half, -half, half, half);
        return new Marker(sailsMapView, point, drawable);
    }

    private GeoPoint regionPoint(LocationRegion region) {
        // MY_LOCATION is matched by identity and stands for the live fix, so its point and floor
        // follow the device rather than a fixed centre.
        return region == PathRoutingManager.MY_LOCATION ? new GeoPoint(sails.getLatitude(), sails.getLongitude()) : region.getCenter();
    }

    String getRegionFloorName(LocationRegion region) {
        return region == PathRoutingManager.MY_LOCATION ? sails.getFloor() : region.floorName;
    }

    String getRegionFloorDescription(LocationRegion region) {
        return IpsUtils.getFloorDescription(sails, getRegionFloorName(region));
    }

    /** Label of the building that holds the region, or "" outside every building. */
    String getBuildingName(LocationRegion region) {
        GeoPoint point = regionPoint(region);
        // The first BUILDING region that contains the point wins, in the order getRegions returns.
        for (LocationRegion building : sails.getRegions()) {
            if (building.type == LocationRegion.BUILDING && building.isInRegion(point.latitude, point.longitude)) {
                return building.getName();
            }
        }
        return "";
    }

    /** A tap on places asks whether the first is the route's start (RouteStartChosenListener) or target (RouteTargetChosenListener). */
    @Override
    public void onRegionClick(List<LocationRegion> regions) {
        // Only the first region's name is shown, so the list must not be empty, but both listeners
        // get the whole list and the dialog.
        ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.ipsmap_set_start), getString(R.string.ipsmap_set_target),
                regions.get(0).getName());
        dialog.setYesListener(new RouteStartChosenListener(this, regions, dialog));
        dialog.setNoListener(new RouteTargetChosenListener(this, regions, dialog));
        dialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position matches floorNumbers because the adapter's descriptions were built in the same
        // order.
        sailsMapView.loadFloorMap(floorNumbers.get(position));
    }

    /** The car button parks the car here, then marks it found; the weak-signal bar explains itself. */
    @Override
    public void onClick(View v) {
        // The first tap parks the car at the current located point and floor and swaps in the
        // find-car icon. The next tap marks it found and hides the button, so showCarMarker
        // removes the marker.
        if (v == ivFindOrStopCar && !carCheckDatas.isHasStop()) {
            carCheckDatas.stop(sails.getLatitude(), sails.getLongitude(), sails.getFloor());
            ivFindOrStopCar.setImageResource(R.drawable.ipsmap_iv_findcar);
            showCarMarker();
        } else if (v == ivFindOrStopCar) {
            carCheckDatas.setFinish(true);
            ivFindOrStopCar.setVisibility(View.GONE);
            showCarMarker();
        } else if (v == rlSignalStrength) {
            new AlertDialog.Builder(this).setMessage(R.string.ipsmap_weak_signal)
                    .setPositiveButton(R.string.ipsmap_yes, new NoActionDialogListener(this)).show();
        }
    }
}
