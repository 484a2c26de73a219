// Stand-in for the Baidu map SDK (not served here): the state of a MapView (zoom, centre, markers,
// marker listener); every change redraws the view.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView view;
    float zoom = 12;
    LatLng center;
    final List<Marker> markers = new ArrayList<>();
    OnMarkerClickListener markerListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    /** One kind of map only. */
    public void setMapType(int mapType) {
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (!Float.isNaN(update.zoom)) zoom = update.zoom;
        if (update.center != null) center = update.center;
        view.render();
    }

    public void clear() {
        markers.clear();
        view.render();
    }

    public Marker addOverlay(OverlayOptions options) {
        MarkerOptions o = (MarkerOptions) options;
        Marker marker = new Marker(o.position, o.icon);
        markers.add(marker);
        view.render();
        return marker;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerListener = listener;
    }
}
