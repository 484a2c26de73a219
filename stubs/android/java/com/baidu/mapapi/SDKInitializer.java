// Stand-in for the Baidu map SDK (not served here): nothing to set up for the plain MapView.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
