/*
 * Shows a Baidu map with one marker at a point handed in through the "lat" and "lng" float extras,
 * and lets the user start navigation to that point. initView sets up the SDK, the map type, the
 * zoom and the marker, then asks for location permission. When the base class later reports a
 * device fix through locationResult, a marker click listener is installed that opens a
 * NativeDialog from that fix to the stored end point.
 */
package com.beldetec.doafavour_helper.ui.location;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.beldetec.doafavour_helper.BaseActivity;
import com.beldetec.doafavour_helper.R;
import com.beldetec.doafavour_helper.util.map.Location;
import com.beldetec.doafavour_helper.util.map.NativeDialog;

/**
 * 项目名称:DoAFavour_helper
 * 类描述:接单地图
 * 需要两个参数:
 * 经度 lng
 * 纬度 lat
 */

public class MapLocActivity extends BaseActivity {
    @BindView(R.id.location_mapView)
    MapView mMapView;
    private BaiduMap mBaiduMap;

    private float lng;
    private float lat;
    /**
     * Destination copied from the marker point in setMapOverlay; it is set during initView, before
     * any location result can install the listener that reads it.
     */
    private Location end;

    public static void start(Context context, float lat, float lng) {
        Intent starter = new Intent(context, MapLocActivity.class);
        starter.putExtra("lat", lat);
        starter.putExtra("lng", lng);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        // 在使用SDK各组件之前初始化context信息，传入ApplicationContext
        // 注意该方法要再setContentView方法之前实现
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_map_loc);
        ButterKnife.bind(this);
        setTitle("位置查看");

        // Missing extras fall back to 0, so a launch without them puts the marker at latitude 0,
        // longitude 0.
        lat = getIntent().getFloatExtra("lat", 0);
        lng = getIntent().getFloatExtra("lng", 0);

        mBaiduMap = mMapView.getMap();

        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // 更改地图状态
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15));

        LatLng point = new LatLng(lat, lng);
        setMapOverlay(point);

        requestPermissionsLocation();
    }

    private void setMapOverlay(LatLng point) {
        // Clearing first keeps a single marker on the map if this is called again with a new
        // point.
        mBaiduMap.clear();
        BitmapDescriptor bitmap =
                BitmapDescriptorFactory.fromResource(R.drawable.icon_lol);
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
        mBaiduMap.addOverlay(option);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(point));
        end = new Location(point.latitude, point.longitude);
    }

    @Override
    protected void locationResult(BDLocation location) {
        super.locationResult(location);
        // A fix with either coordinate exactly 0 counts as no fix, and no listener is set, so
        // marker taps open nothing until a usable location arrives.
        if(location.getLatitude() == 0 || location.getLongitude() == 0){
            return;
        }
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Each accepted fix sets a new listener, so the start point is the location
                // captured by the most recent call.
                Location start = new Location(location.getLatitude(), location.getLongitude());

                NativeDialog navigationDialog = new NativeDialog(MapLocActivity.this, start, end);
                navigationDialog.show();
                return true;
            }
        });
    }
}
