// Stand-in for the Baidu location SDK (not served here): between start() and stop() it hands on the
// device's own LocationManager fixes (GPS and network providers) as BDLocations, on the main looper;
// start() first hands on the newest last-known fix. Without the permission there are no fixes.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener updates = this::handOn;

    public LocationClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) this.option = option;
    }

    public void start() {
        if (started || manager == null) return;
        started = true;
        Location newest = null;
        List<String> present = manager.getAllProviders();
        for (String provider : PROVIDERS) {
            if (!present.contains(provider)) continue;
            try {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) newest = last;
                // A span of 0 or less asks LocationManager for every update; the Baidu SDK instead
                // treats a span under 1000 ms as one single fix.
                manager.requestLocationUpdates(provider, Math.max(0, option.getScanSpan()), 0f, updates, Looper.getMainLooper());
            } catch (SecurityException noPermission) {
                // no fixes
            }
        }
        Location first = newest;
        if (first != null) main.post(() -> handOn(first));
    }

    public void stop() {
        if (!started) return;
        started = false;
        main.removeCallbacksAndMessages(null);
        try {
            manager.removeUpdates(updates);
        } catch (SecurityException ignored) {
        }
    }

    private void handOn(Location l) {
        if (!started) return;
        // Coordinates pass on raw as LocationManager gives them; the Baidu SDK converts them to
        // the option's coordinate type.
        BDLocation fix = new BDLocation(l.getLatitude(), l.getLongitude(), LocationManager.GPS_PROVIDER
                .equals(l.getProvider()) ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        for (BDLocationListener listener : new ArrayList<>(listeners)) listener.onReceiveLocation(fix);
    }
}
