/*
 * Click handler that starts the update download. It closes the dialog and starts DownloadService
 * with the version's download URL under the "URL" extra. It then binds through the activity's
 * connection and shows upgrade progress with the cancel listener.
 */
package com.brarirex.me;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brarirex.im.sns.service.DownloadService;

class DownloadClickListener implements View.OnClickListener {
    final MainFragmentActivity activity;

    /* package */ DownloadClickListener(MainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.progressDialog.dismiss();
        Intent intent = new Intent(activity, DownloadService.class);
        intent.putExtra("URL", activity.versionInfo.getDownloadUrl());
        activity.startService(intent);
        // Binding hands the binder to DownloadServiceConnection, which starts the download.
        activity.bindService(intent, activity.serviceConnection, Context.BIND_AUTO_CREATE);
        if (activity.progressDialog != null) {
            activity.progressDialog.showProgressUpgrade(activity.versionInfo, activity.cancelClickListener);
        }
    }
}
