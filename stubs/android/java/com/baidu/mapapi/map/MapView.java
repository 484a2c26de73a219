// Stand-in for the Baidu map SDK's MapView (not served here): no tiles; it shows the zoom level and,
// for each marker, its icon and coordinates. A tap on a marker's icon calls the marker listener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

public class MapView extends LinearLayout {
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFE8EEE4);
        render();
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Each map change rebuilds the children: a zoom label and, per marker, a clickable icon and
     * its coordinates, where the SDK's MapView draws tiles and places markers.
     */
    void render() {
        removeAllViews();
        addText(String.format(Locale.US, "缩放 %s", map.zoom));
        for (Marker marker : map.markers) {
            ImageView icon = new ImageView(getContext());
            if (marker.icon != null) icon.setImageResource(marker.icon.resId);
            icon.setContentDescription("标记");
            icon.setOnClickListener(v -> {
                if (map.markerListener != null) map.markerListener.onMarkerClick(marker);
            });
            addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            if (marker.getPosition() != null) addText(String.format(Locale.US, "纬度 %.3f, 经度 %.3f",
                    marker.getPosition().latitude, marker.getPosition().longitude));
        }
    }

    private void addText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(0xFF333333);
        view.setGravity(Gravity.CENTER);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
