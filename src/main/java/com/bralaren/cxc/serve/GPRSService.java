/*
 * Runs a started service that requests AMap location fixes and publishes each result on the
 * default EventBus as an EventBusLatLng. Every onStartCommand calls initGPRS_GAODE. That method
 * builds the client once, with high-accuracy, GPS-first, 2000 ms and uncached options, and then
 * starts locating. onLocationChanged stops the client on its first callback, so each start command
 * yields a single fix. A success posts the fix's longitude and latitude, while a failure is logged
 * and posts -1.0 for both. onDestroy releases the client.
 */
package com.bralaren.cxc.serve;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bralaren.cxc.entity.EventBusLatLng;
import com.bralaren.cxc.utils.L;

import de.greenrobot.event.EventBus;

public class GPRSService extends Service implements AMapLocationListener {

    /**
     * longitude and latitude hold a fix only while sendLatLng posts it; onLocationChanged resets
     * them to 0.0 right after.
     */
    public Double longitude = 0.0;
    public Double latitude = 0.0;
    // 定位
    private AMapLocationClientOption mLocationOption;
    private AMapLocationClient mlocationClient;
    public Double oldLongitude = 0.0;
    public Double oldLatitude = 0.0;
    Context context;



    public final int ONGOING_NOTIFICATION = 1001;
    public final int START_UPLOAD_DELAY = 1002;

    private void initGPRS_GAODE() {
        // The null check builds the client and options once per service instance; later start
        // commands only restart locating with the same settings.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            // 设置高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            mLocationOption.setOnceLocation(false);// 是否只定位一次
            // 设置第一次进获取GPS定位
            mLocationOption.setGpsFirst(true);
            /**
             * 设置定位间隔,单位毫秒,默认为2000ms，最低1000ms。 单次定位失败之后，建议定位间隔设置为5s以上，防止单次定位过于频繁，
             * 造成无用功耗。如果您需要进行实时性比较好的高精度连续定位， 建议使用高精度定位模式或者底层定位模式 ，传感器主动刷新WIFI，
             * 来保证定位精度。
             */
            mLocationOption.setInterval(2000);
            /**
             * 设置是否开启定位缓存机制:默认为true:开启缓存机制，false：停用缓存机制。定位发起后，在高精度定位模式下，
             * 会同时发起GPS定位和网络定位，连续运行定位请求在5秒内再次发起定位请求时会复用一次定位缓存中的数据， 并立即返回复用的结果，这样就降低了真实的设备定位的次数，省电也能提高响应速度。
             */
            mLocationOption.setLocationCacheEnable(false);
        }
        mlocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(final AMapLocation latlng) {
        // 停止定位
        mlocationClient.stopLocation();
        // Stopping here makes each startLocation deliver one result, even though the options ask
        // for continuous locating.
        if (latlng.getErrorCode() == 0) {
            longitude = latlng.getLongitude();
            latitude = latlng.getLatitude();
            sendLatLng(latlng);
            longitude = 0.0;
            latitude = 0.0;
        } else {
            // 定位失败
            String errText = "定位失败," + latlng.getErrorCode() + ": " + latlng.getErrorInfo();
            L.e(errText);
            EventBus.getDefault().post(new EventBusLatLng(-1.0, -1.0));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }

        L.e("结束线程");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            initGPRS_GAODE();
        } catch (Exception e) {
            e.printStackTrace();
            // If setup throws after the client exists, it is stopped so it does not go on
            // locating.
            if (mlocationClient != null) {
                mlocationClient.stopLocation();
            }

        }
        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // onStartCommand again and restarts locating.
        return START_STICKY;
    }

    private void sendLatLng(Location location) {
        EventBus.getDefault().post(new EventBusLatLng(longitude, latitude));
    }
}
