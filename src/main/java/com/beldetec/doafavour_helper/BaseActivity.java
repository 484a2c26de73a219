/*
 * Base for the app's screens: onCreate stores the context and application, registers the screen in
 * BaseApplication's list and only then calls the subclass's initView, and onDestroy reverses that
 * after stopping any location request. Once a content view is set, onContentChanged wires the
 * title bar's back control, and the two setTitle forms switch the bar between text and image.
 * Location runs in a fixed order: requestPermissionsLocation, then onRequestPermissionsResult if
 * the system asked the user, then startLocation, one fix, stopLocation and finally locationResult.
 * The locationClient field is the shared marker for a request in flight.
 */
package com.beldetec.doafavour_helper;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.beldetec.doafavour_helper.util.Toast;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * 1000 is MainActivity's own location request.
     */
    private static final int REQUEST_CODE_LOCATION = 1001;

    protected Context context;
    protected BaseApplication baseApplication;
    /**
     * Non-null only while a fix is awaited: startLocation uses it to refuse a second start, and
     * the listener compares against it to drop fixes from a client that was already stopped.
     */
    private LocationClient locationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initView so subclasses can use context and baseApplication inside it.
        context = this;
        baseApplication = (BaseApplication) getApplication();
        // Registering lets BaseApplication.finishAll reach this screen; removeActivity in
        // onDestroy keeps the list from holding finished screens.
        BaseApplication.addActivity(this);
        // Runs last so the fields above are ready; setting the content view in it triggers
        // onContentChanged, which wires the back control.
        initView();
    }

    /**
     * Sets the content view and fills the screen.
     */
    protected abstract void initView();

    @Override
    protected void onDestroy() {
        // Stopping also nulls locationClient, so a fix that still arrives fails the identity check
        // in the listener and locationResult is not called on a destroyed screen.
        stopLocation();
        BaseApplication.removeActivity(this);
        super.onDestroy();
    }

    /**
     * The title bar's back control finishes the screen.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Layouts without a title bar give null here, and then no handler is set.
        View back = findViewById(R.id.title_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Shows the text title and hides the image; each view is optional, so a layout with only one
     * of them still works, and super.setTitle keeps the activity's own title in step.
     */
    public void setTitle(String title) {
        super.setTitle(title);
        TextView titleText = findViewById(R.id.title_text);
        ImageView titleImage = findViewById(R.id.title_image);
        if (titleText != null) {
            titleText.setText(title);
            titleText.setVisibility(View.VISIBLE);
        }
        if (titleImage != null) {
            titleImage.setVisibility(View.GONE);
        }
    }

    /**
     * An image in place of the title text.
     */
    public void setTitle(Drawable drawable) {
        TextView titleText = findViewById(R.id.title_text);
        ImageView titleImage = findViewById(R.id.title_image);
        // Unlike the text form this does not call super.setTitle, so the activity's own title
        // keeps its last value.
        if (titleImage != null) {
            titleImage.setImageDrawable(drawable);
            titleImage.setVisibility(View.VISIBLE);
        }
        if (titleText != null) {
            titleText.setVisibility(View.GONE);
        }
    }

    public void toast(String msg) {
        Toast.show(this, msg);
    }

    /**
     * Finishes every registered screen, this one included.
     */
    public void finishAll() {
        BaseApplication.finishAll();
    }

    protected void setVerticalRecyclerView(XRecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Opens the dialer with the number filled in.
     */
    protected void callPhone(String phone) {
        try {
            // If no app handles ACTION_DIAL, startActivity throws and the stack trace is printed
            // instead of ending the app; a null phone gives the uri tel:null.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the location permission where needed, then takes one fix for locationResult.
     */
    protected void requestPermissionsLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Shows the system dialog; nothing starts until the answer reaches
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_LOCATION);
        } else {
            startLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_LOCATION) {
            // An empty grantResults, as when the request is interrupted, counts as a denial and
            // shows the toast pointing to system settings.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocation();
            } else {
                toast("请前往手机设置开启定位权限");
            }
        }
    }

    private void startLocation() {
        // A request already in flight is not restarted, so calling requestPermissionsLocation
        // twice while waiting still yields one locationResult.
        if (locationClient != null) return;
        final LocationClient client = new LocationClient(getApplicationContext());
        locationClient = client;
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Only the first fix counts; later ones, or ones after onDestroy, are dropped.
                if (locationClient != client) return;
                // Stopping before delivery leaves locationClient null inside locationResult, so a
                // subclass may call requestPermissionsLocation again from there and get a fresh
                // client.
                stopLocation();
                locationResult(location);
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {

            }
        });
        LocationClientOption option = new LocationClientOption();
        // Battery-saving mode, bd09ll coordinates, a single fix per the scan span of 0, and no
        // simulated GPS positions.
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);//0: 只定位一次
        option.setEnableSimulateGps(false);
        client.setLocOption(option);
        // Started last so the listener and options are in place before the first fix can arrive.
        client.start();
    }

    /**
     * With no client, as after the first fix or on repeat calls, this does nothing.
     */
    private void stopLocation() {
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }
    }

    /**
     * The fix taken after requestPermissionsLocation.
     */
    protected void locationResult(BDLocation location) {
    }
}
