/*
 * Shows a list of three map apps and, when one is picked, opens route planning from start to end
 * in that app. The item index selects the name and the package from parallel arrays and also
 * selects the URI format, so all three must stay in the same order. Before launching, it checks
 * that the package can handle the intent, and shows a toast when it cannot.
 */
package com.beldetec.doafavour_helper.util.map;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.beldetec.doafavour_helper.util.Toast;

/**
 * Offers navigation from start to end in a map app on the phone.
 */
public class NativeDialog {
    /**
     * Parallel to PACKAGES: index i names the app whose package is PACKAGES[i].
     */
    private static final String[] MAPS = {"百度地图", "高德地图", "腾讯地图"};
    private static final String[] PACKAGES = {"com.baidu.BaiduMap", "com.autonavi.minimap", "com.tencent.map"};

    private final Activity activity;
    private final Location start;
    private final Location end;

    public NativeDialog(Activity activity, Location start, Location end) {
        this.activity = activity;
        this.start = start;
        this.end = end;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle("选择地图导航")
                .setItems(MAPS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        navigate(which);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void navigate(int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri(which)));
        // Pinning the package sends the URI only to the chosen app, not to any other handler.
        intent.setPackage(PACKAGES[which]);
        // resolveActivity returns null when no activity in that package accepts the URI; that is
        // how an absent app is detected.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            Toast.show(activity, "未安装" + MAPS[which]);
            return;
        }
        // ActivityNotFoundException is still caught, so a failed launch shows the same toast as a
        // missing app.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.show(activity, "未安装" + MAPS[which]);
        }
    }

    private String uri(int which) {
        String app = activity.getPackageName();
        // The labels are URI-encoded because they are Chinese text placed in a query string.
        String from = Uri.encode("我的位置");
        String to = Uri.encode("目的地");
        // which is 0, 1 or 2 from the three items, so the default branch handles 2, the Tencent
        // URI.
        switch (which) {
            case 0:
                // Baidu takes the bd09ll points as they are.
                return "baidumap://map/direction?origin=" + start.getLatitude() + "," + start.getLongitude()
                        + "&destination=" + end.getLatitude() + "," + end.getLongitude()
                        + "&coord_type=bd09ll&mode=driving&src=" + app;
            case 1: {
                // Amap and Tencent take gcj02.
                double[] s = toGcj02(start);
                double[] e = toGcj02(end);
                return "amapuri://route/plan/?sourceApplication=" + app
                        + "&slat=" + s[0] + "&slon=" + s[1] + "&sname=" + from
                        + "&dlat=" + e[0] + "&dlon=" + e[1] + "&dname=" + to + "&dev=0&t=0";
            }
            default: {
                double[] s = toGcj02(start);
                double[] e = toGcj02(end);
                return "qqmap://map/routeplan?type=drive&from=" + from + "&fromcoord=" + s[0] + "," + s[1]
                        + "&to=" + to + "&tocoord=" + e[0] + "," + e[1] + "&referer=" + app;
            }
        }
    }

    /**
     * bd09ll to gcj02, as {latitude, longitude}.
     */
    private static double[] toGcj02(Location location) {
        // Works in polar form around the shifted point: x and y are offset, the radius z and the
        // angle theta each get a small periodic correction, and sine and cosine rebuild the point.
        double xPi = Math.PI * 3000.0 / 180.0;
        double x = location.getLongitude() - 0.0065;
        double y = location.getLatitude() - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        // Latitude comes first, which is why callers read index 0 as the latitude and index 1 as
        // the longitude.
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
