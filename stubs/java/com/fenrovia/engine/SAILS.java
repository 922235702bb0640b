package com.fenrovia.engine;

import android.content.Context;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in of the SAILS indoor positioning engine (a vendor SDK no registry serves): loads a building's
 * map data from its cloud (CLOUD here), locates from the beacon scans handed to scan() through
 * SailsLocator, watches the compass accuracy and raises the listeners the app sets.
 */
public class SAILS implements SensorEventListener {

    public interface OnLocationChangeEventListener {
        void OnLocationChange();
    }

    public interface NeedMagneticCalibrationCallback {
        void onNeedCalibration(int type);

        void onFinishCalibration();

        void onCalibrationTiltAngleUpdated(float tiltX, float tiltY, List<Integer> acc, int howGood);
    }

    public interface OnLoadStatusCallback {
        void onCacheLoaded();

        void onNetworkLoadingProgress(boolean flag, int progress);

        void onNetworkLoadingFailed(String failedFloor);
    }

    public static class GeoNode {
        public final double latitude;
        public final double longitude;

        public GeoNode(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    /** Live signal status: how many beacons the last scan heard. */
    public static class SignalStatus {
        public int beaconCount;
    }

    /** The maker's map cloud in this stand-in: building id to map data, filled by the host or a test. */
    public static final Map<String, MapData> CLOUD = new HashMap<>();
    private static final Set<String> CACHED = new HashSet<>();

    final SAILSLocationManager manager = new SAILSLocationManager();
    private final SignalStatus signalStatus = new SignalStatus();
    private final SensorManager sensorManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnLocationChangeEventListener locationListener;
    private NeedMagneticCalibrationCallback calibrationCallback;
    private boolean locating;
    private boolean calibrating;
    private int magneticAccuracy = SensorManager.SENSOR_STATUS_ACCURACY_HIGH;
    /** Floor that outdoor GPS fixes belong to; this stand-in has no GPS. */
    private String gpsFloorLayer;

    public SAILS(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /** A building loaded before comes from the cache at once; the network load takes two 100 ms steps. */
    public void loadCloudBuilding(String buildingId, OnLoadStatusCallback callback) {
        MapData data = CLOUD.get(buildingId);
        if (data == null) {
            handler.post(() -> callback.onNetworkLoadingFailed(buildingId));
            return;
        }
        manager.mapData = data;
        manager.nodeData = data;
        if (!CACHED.add(buildingId)) handler.post(callback::onCacheLoaded);
        handler.postDelayed(() -> callback.onNetworkLoadingProgress(false, 50), 100L);
        handler.postDelayed(() -> callback.onNetworkLoadingProgress(true, 100), 200L);
    }

    public void setOnLocationChangeEventListener(OnLocationChangeEventListener listener) {
        locationListener = listener;
    }

    public void setNeedMagneticCalibrationCallback(NeedMagneticCalibrationCallback callback) {
        calibrationCallback = callback;
    }

    public void setGPSFloorLayer(String floor) {
        gpsFloorLayer = floor;
    }

    public void startLocatingEngine() {
        locating = true;
        for (int type : new int[] {android.hardware.Sensor.TYPE_MAGNETIC_FIELD, android.hardware.Sensor.TYPE_ACCELEROMETER}) {
            android.hardware.Sensor sensor = sensorManager.getDefaultSensor(type);
            if (sensor != null) sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stopLocatingEngine() {
        locating = false;
        sensorManager.unregisterListener(this);
    }

    /** The radio side: one scan's beacons and their distances in metres. */
    public void scan(List<Beacon> beacons, List<Double> distances) {
        if (!locating) return;
        signalStatus.beaconCount = beacons.size();
        manager.onBeaconReadings(beacons, distances);
        if (locationListener != null) locationListener.OnLocationChange();
    }

    public boolean isLocationFix() {
        return manager.fix;
    }

    public double getLatitude() {
        return manager.getLatitude();
    }

    public double getLongitude() {
        return manager.getLongitude();
    }

    public String getFloor() {
        return manager.floor;
    }

    public SignalStatus getSignalStatus() {
        return signalStatus;
    }

    public List<String> getFloorNameList() {
        return new ArrayList<>(manager.mapData.floors.keySet());
    }

    public String getFloorDescription(String floor) {
        return manager.mapData.floors.get(floor);
    }

    public List<LocationRegion> getRegions() {
        return manager.mapData.regions;
    }

    public LocationRegion getCurrentInBuildingName() {
        return manager.fix ? findRegion(LocationRegion.BUILDING, null, getLatitude(), getLongitude()) : null;
    }

    public LocationRegion isInParkingArea(double lon, double lat, String floor) {
        return findRegion(LocationRegion.PARKING, floor, lat, lon);
    }

    private LocationRegion findRegion(int type, String floor, double lat, double lon) {
        for (LocationRegion region : manager.mapData.regions) {
            if (region.type == type && (floor == null || floor.equals(region.floorName)) && region.isInRegion(lat, lon)) {
                return region;
            }
        }
        return null;
    }

    /** A magnetic accuracy under medium asks for calibration; medium or better ends it. */
    @Override
    public void onAccuracyChanged(android.hardware.Sensor sensor, int accuracy) {
        if (sensor.getType() != android.hardware.Sensor.TYPE_MAGNETIC_FIELD || calibrationCallback == null) return;
        magneticAccuracy = accuracy;
        if (accuracy < SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM && !calibrating) {
            calibrating = true;
            calibrationCallback.onNeedCalibration(accuracy);
        } else if (accuracy >= SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM && calibrating) {
            calibrating = false;
            calibrationCallback.onFinishCalibration();
        }
    }

    /** While calibrating, the accelerometer gives the phone's tilt in degrees. */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (!calibrating || event.sensor.getType() != android.hardware.Sensor.TYPE_ACCELEROMETER) return;
        float[] v = event.values;
        double g = Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]);
        calibrationCallback.onCalibrationTiltAngleUpdated((float) Math.toDegrees(Math.asin(v[0] / g)),
                (float) Math.toDegrees(Math.asin(v[1] / g)), Collections.singletonList(magneticAccuracy), magneticAccuracy);
    }
}
