package com.brarirex.me;

import android.view.View;

import com.brarirex.im.sns.log.AppLog;

/* package */ class DownloadLogClickListener implements View.OnClickListener {
    /**
     * Sends the download to the background by closing the dialog and leaving progress to the
     * service's notification.
     */
    final MainFragmentActivity activity;

    DownloadLogClickListener(MainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppLog.logInfo(getClass(), "响应后台下载点击~");
        activity.progressDialog.dismiss();
        // downloadBinder is set only after the service connection has connected; it is null
        // before then.
        if (activity.downloadBinder != null) {
            activity.downloadBinder.showNotification();
        }
    }
}
