/*
 * Background service that reports the device's coordinates. onCreate builds a Baidu LocationClient
 * with itself as listener, polling every 30 seconds in bd09ll coordinates. A sticky LocEvent on
 * EventBus starts or stops the client. Each fix of the accepted types goes to upLoadLoc, which
 * sends longitude and latitude with the user token through RetrofitClient. onDestroy stops the
 * client and unregisters from EventBus.
 */
package com.beldetec.doafavour_helper.ui.main;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.beldetec.doafavour_helper.UserData;
import com.beldetec.doafavour_helper.http.OnHttpResultListener;
import com.beldetec.doafavour_helper.http.RetrofitClient;
import com.beldetec.doafavour_helper.http.bean.HttpResult;
import com.beldetec.doafavour_helper.http.request_bean.HttpRequest;
import com.beldetec.doafavour_helper.http.request_bean.UploadCoordRequestBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class LocService extends Service implements BDLocationListener {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service can only be started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(this);
        // Options are applied before registration, so any start triggered by the sticky event
        // already uses them.
        initLocation();
        // Registers once the client exists: the last work-mode event, posted sticky, arrives now.
        EventBus.getDefault().register(this);
    }

    /**
     * Null until onCreate assigns it; the event handler and onDestroy check for null before using
     * it.
     */
    private LocationClient mLocationClient = null;

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);//可选，设置定位模式，默认高精度
        option.setCoorType("bd09ll");//可选，设置返回经纬度坐标类型，默认gcj02 bd09ll
        // 30 000 ms between location requests.
        option.setScanSpan(1000 * 30);//可选，设置发起定位请求的间隔，int类型，单位ms
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
    }

    /**
     * No threadMode is given, so EventBus delivers on the posting thread despite the method name;
     * the sticky flag replays the last posted event on register.
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(LocEvent event) {
        // A null event or one that is not on stops locating.
        if (event != null && event.isOn()) {
            if (mLocationClient != null) mLocationClient.start();//开始定位
        } else {
            if (mLocationClient != null) mLocationClient.stop();//结束定位
        }
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // All six accepted result types lead to the same upload; any other result type is ignored.
        if (location.getLocType() == BDLocation.TypeGpsLocation) {
            upLoadLoc(location);// GPS定位结果，GPS定位成功
        } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
            upLoadLoc(location);// 网络定位结果，网络定位成功
        } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
            upLoadLoc(location);// 离线定位结果，离线定位成功，离线定位模式下会返回
        } else if (location.getLocType() == BDLocation.TypeServerError) {
            upLoadLoc(location);// 服务端网络定位失败
        } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
            upLoadLoc(location);// 网络不通用导致定位失败，请检查网络是否通畅
        } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
            upLoadLoc(location);// 无法获取有效定位依据，请检查运营商网络或者WiFi网络是否正常开启，尝试重新请求定位
        }
    }

    @Override
    public void onConnectHotSpotMessage(String s, int i) {

    }

    /**
     * 上传位置信息
     */
    private void upLoadLoc(BDLocation location) {
        // Fixes with a zero latitude or longitude are dropped, which filters out the failure types
        // whenever they carry zero coordinates.
        if (location.getLatitude() == 0 || location.getLongitude() == 0) return;
        // The constructor takes longitude first, then latitude, both as decimal strings.
        final UploadCoordRequestBean requestBean = new UploadCoordRequestBean(String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()));
        RetrofitClient.getInstance().uploadCoord(LocService.this,
                new HttpRequest<>(requestBean),
                UserData.getToken(this),
                new OnHttpResultListener<HttpResult<String>>() {
                    @Override
                    public void onResponse(Call<HttpResult<String>> call, HttpResult<String> httpResult) {
                        // A success is only logged; failures are ignored and nothing is retried,
                        // so the next fix about 30 seconds later is the next attempt.
                        if (httpResult.isSuccessful()) {
                            Log.e("uploadCoord", requestBean.getLat() + "|" + requestBean.getLng());
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResult<String>> call, Throwable t) {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops locating before unregistering, so no further fixes trigger uploads once the
        // service is destroyed.
        if (mLocationClient != null) mLocationClient.stop();//结束定位
        EventBus.getDefault().unregister(this);
    }
}
