/*
 * Forwards the result of a vCard load to VCardActivity's handler. Success sends empty message 0,
 * and an error sends message 1 with a text: one for code 103 and a general one for any other code.
 * Progress reports are ignored.
 */
package com.brarirex.activity;

import com.galnovex.sns.im.core.YYIMCallBack;

class VCardLoadCallback implements YYIMCallBack {
    final VCardActivity activity;

    VCardLoadCallback(VCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.handler.sendEmptyMessage(0);
    }

    @Override
    public void onError(int code, String errorMsg) {
        switch (code) {
            case 103:
                activity.handler.obtainMessage(1, "http请求失败").sendToTarget();
                break;
            default:
                activity.handler.obtainMessage(1, "加载失败").sendToTarget();
                break;
        }
    }

    @Override
    public void onProgress(int progress, String status) {
    }
}
