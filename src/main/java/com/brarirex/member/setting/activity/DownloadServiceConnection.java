/*
 * Tracks the activity's binding to DownloadService: on connect it stores the binder, marks the
 * service bound, attaches the activity's download listener and starts the download; on disconnect
 * it only clears the bound flag.
 */
package com.brarirex.member.setting.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.brarirex.im.sns.service.DownloadService;

class DownloadServiceConnection implements ServiceConnection {
    final AboutActivity activity;

    DownloadServiceConnection(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.downloadBound = false;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.downloadBinder = (DownloadService.DownloadBinder) service;
        activity.downloadBound = true;
        activity.downloadBinder.setListener(activity.downloadListener);
        activity.downloadBinder.startDownload();
    }
}
