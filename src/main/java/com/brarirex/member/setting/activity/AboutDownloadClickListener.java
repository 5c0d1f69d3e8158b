/*
 * Starts the update download when the user confirms: the prompt is dismissed, DownloadService is
 * started with the version's download URL in the "URL" extra, and the same dialog is reused to
 * show upgrade progress.
 */
package com.brarirex.member.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brarirex.im.sns.service.DownloadService;

class AboutDownloadClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutDownloadClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.commonDialog.dismiss();
        Intent intent = new Intent(activity, DownloadService.class);
        intent.putExtra("URL", activity.versionBean.getDownloadUrl());
        activity.startService(intent);
        // Binding hands the service binder to downloadConnection, which then begins the download.
        activity.bindService(intent, activity.downloadConnection, Context.BIND_AUTO_CREATE);
        if (activity.commonDialog != null) {
            activity.commonDialog.showProgressUpgrade(activity.versionBean, activity.clickListener);
        }
    }
}
