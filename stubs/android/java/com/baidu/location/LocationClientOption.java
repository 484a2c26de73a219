// Stand-in for the Baidu location SDK (not served here): the options of a LocationClient; only the
// scan span (the least time between fixes, in ms) is used.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Battery_Saving }

    private int scanSpan;

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setEnableSimulateGps(boolean simulateGps) {
    }

    int getScanSpan() {
        return scanSpan;
    }
}
