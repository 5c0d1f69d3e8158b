/*
 * Runs AppUtils.loadCityData on a background thread. cityLoaded is set to true before the load
 * starts, not after it finishes.
 */
package com.brarirex.activity;

import com.brarirex.util.AppUtils;

class WelcomeInitThread extends Thread {
    final WelcomeActivity activity;

    WelcomeInitThread(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.cityLoaded = true;
        AppUtils.loadCityData(activity, activity);
    }
}
