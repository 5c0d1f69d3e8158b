/*
 * Handles the first location fix only: it sets hasLoaded and passes latitude and longitude to the
 * fragment's geocodeLocation. It then stops the location client.
 */
package com.brarirex.homepager.fragment;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class HomepageLocationListener implements BDLocationListener {
    final HomepageFragment fragment;

    HomepageLocationListener(HomepageFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // hasLoaded is set before the null check, so even a null first fix uses up the single
        // geocode attempt.
        if (!fragment.hasLoaded) {
            fragment.hasLoaded = true;
            if (location == null)
                return;
            // The array order is latitude first, then longitude, which is what geocodeLocation
            // receives.
            final double[] byC = {location.getLatitude(), location.getLongitude()};
            fragment.geocodeLocation(byC);
        }
        // This line is reached on every callback except a null first fix, which returns early
        // without stopping the client.
        fragment.locationClient.stop();
    }

    @Override
    public void onConnectHotSpotMessage(String s, int i) {
    }
}
