package com.brarirex.activity;

import com.galnovex.sns.im.core.YYIMCallBack;

/**
 * Result of removing the contact: 0 refreshes the card and its items, 1 shows the error.
 */
class VCardRemoveCallback implements YYIMCallBack {
    final VCardActivity activity;

    VCardRemoveCallback(VCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // This only posts message 0, and the card refresh runs in the activity's handler.
        activity.handler.sendEmptyMessage(0);
    }

    @Override
    public void onError(int code, String errorMsg) {
        // The error text is carried as the message's obj for message 1.
        activity.handler.obtainMessage(1, errorMsg).sendToTarget();
    }

    @Override
    public void onProgress(int progress, String status) {
    }
}
