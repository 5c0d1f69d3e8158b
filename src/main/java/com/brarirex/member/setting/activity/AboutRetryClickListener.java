/*
 * Sends the download to the background on tap: the progress dialog is dismissed and, once the
 * service is bound and its binder set, the binder shows a notification.
 */
package com.brarirex.member.setting.activity;

import android.view.View;

import com.brarirex.im.sns.log.AppLog;

class AboutRetryClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutRetryClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppLog.logInfo(getClass(), "响应后台下载点击~");
        activity.commonDialog.dismiss();
        if (activity.downloadBinder != null) {
            activity.downloadBinder.showNotification();
        }
    }
}
