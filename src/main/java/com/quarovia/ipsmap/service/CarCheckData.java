package com.quarovia.ipsmap.service;

/**
 * The parked-car record: where the car was left, and whether it has been found again.
 */
public class CarCheckData {
    public double latitude;
    public double longitude;
    public String floor;
    private boolean hasStop;
    private boolean finish;

    public void stop(double latitude, double longitude, String floor) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.floor = floor;
        hasStop = true;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public boolean getFinish() {
        return finish;
    }

    public boolean isHasStop() {
        return hasStop;
    }
}
