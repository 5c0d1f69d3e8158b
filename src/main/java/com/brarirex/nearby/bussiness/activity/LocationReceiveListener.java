/*
 * Receives location fixes and turns the first handled one into a geocode request on the activity.
 * The activity's locating flag keeps later fixes from being geocoded again.
 */
package com.brarirex.nearby.bussiness.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 百度接收位置坐标回调
 */
class LocationReceiveListener implements BDLocationListener {

    final BussinessListOfNearActivity activity;

    LocationReceiveListener(BussinessListOfNearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectHotSpotMessage(String connected, int errCode) {
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (!activity.locating) {
            activity.locating = true;
            if (location == null)
                return;
            // Coordinates are passed as latitude at index 0 and longitude at index 1.
            double[] latlog = new double[2];
            latlog[0] = location.getLatitude();
            latlog[1] = location.getLongitude();
            activity.requestGeocode(latlog);
        }
        activity.locationClient.stop();
    }

}
