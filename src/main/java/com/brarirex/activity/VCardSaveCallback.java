/*
 * Reports a vCard save to VCardActivity's handler. Success sends empty message 2, and an error
 * sends message 1 carrying a text chosen by code, with 4001 getting its own message. Progress
 * reports are ignored.
 */
package com.brarirex.activity;

import com.galnovex.sns.im.core.YYIMCallBack;

class VCardSaveCallback implements YYIMCallBack {
    final VCardActivity activity;

    VCardSaveCallback(VCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.handler.sendEmptyMessage(2);
    }

    @Override
    public void onError(int code, String errorMsg) {
        switch (code) {
            case 4001:
                activity.handler.obtainMessage(1, "未连接").sendToTarget();
                break;
            default:
                activity.handler.obtainMessage(1, "未知错误").sendToTarget();
                break;
        }
    }

    @Override
    public void onProgress(int progress, String status) {
    }
}
