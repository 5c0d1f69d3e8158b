/*
 * Turns a message whose what field is a percent into a progress update on the about activity,
 * labelled like "当前进度 ： 40%".
 */
package com.brarirex.member.setting.activity;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
    final AboutActivity activity;

    ProgressHandler(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.showDownloadProgress(msg.what, "当前进度 ： " + msg.what + "%");
    }
}
