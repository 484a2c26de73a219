// Stand-in for the Baidu map SDK (not served here): a change of zoom (NaN: none) or centre (null: none).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
    final float zoom;
    final LatLng center;

    MapStatusUpdate(float zoom, LatLng center) {
        this.zoom = zoom;
        this.center = center;
    }
}
