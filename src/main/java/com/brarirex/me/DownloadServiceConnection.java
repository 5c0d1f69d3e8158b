/*
 * Connection callback for DownloadService that stores the binder and a bound flag on the activity.
 * On connect it registers the activity's download callback before startDownload, so progress from
 * the very start reaches the listener.
 */
package com.brarirex.me;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.brarirex.im.sns.service.DownloadService;

/* package */ class DownloadServiceConnection implements ServiceConnection {
    final MainFragmentActivity activity;

    /* package */ DownloadServiceConnection(MainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // Only the flag is reset here; downloadBinder keeps its last value.
        activity.serviceBound = false;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder service) {
        activity.downloadBinder = (DownloadService.DownloadBinder) service;
        activity.serviceBound = true;
        activity.downloadBinder.setListener(activity.downloadCallback);
        activity.downloadBinder.startDownload();
    }
}
