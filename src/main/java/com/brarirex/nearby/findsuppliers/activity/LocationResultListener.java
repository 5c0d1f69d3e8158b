/*
 * Turns a location fix into one city lookup. The first callback while isLocating is false sets the
 * flag and, for a non-null fix, requests the city with latitude first and longitude second. Later
 * callbacks, before CityRequestCallback clears the flag, only stop the client.
 */
package com.brarirex.nearby.findsuppliers.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 定位结果回调：第一次定位后按经纬度请求城市
 */
class LocationResultListener implements BDLocationListener {
    final CurrentCityActivity activity;

    LocationResultListener(CurrentCityActivity currentCityActivity) {
        this.activity = currentCityActivity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (!activity.isLocating) {
            activity.isLocating = true;
            // For a null fix the method returns here, with isLocating set and stop() not called.
            if (location == null)
                return;
            activity.requestCityByLocation(new double[] { location.getLatitude(), location.getLongitude() });
        }
        activity.locationClient.stop();
    }

    @Override
    public void onConnectHotSpotMessage(String connected, int errCode) {
    }
}
