/*
 * Writes the result of one resource download back to the message row at dataUri. Success stores
 * the downloaded path with res_status 1. Failure stores res_status 2, replacing the 3 written
 * before the download began.
 */
package com.galnovex.sns.im.core.manager.message;

import android.content.ContentValues;
import android.net.Uri;

import com.galnovex.sns.im.core.YYIMChatDBUtil;
import com.galnovex.sns.im.entity.YYMessage;
import com.galnovex.sns.im.http.Request;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.util.message.ResHttpCallBack;

class ResourceDownloadCallBack implements ResHttpCallBack.ResDownloadCallBack {
    final ResourceDownloadRunnable runnable;

    final YYMessage entity;

    /**
     * Uri of the row inserted by processMessage, the only row these updates touch.
     */
    final Uri dataUri;

    ResourceDownloadCallBack(ResourceDownloadRunnable runnable, YYMessage entity, Uri dataUri) {
        this.runnable = runnable;
        this.entity = entity;
        this.dataUri = dataUri;
    }

    public void onSuccess(String newDownloadFilePath) {
        YYIMLogger.d("newDownloadFilePath:" + newDownloadFilePath);
        int res_state = 1;
        ContentValues values = new ContentValues();
        values.put("res_status", Integer.valueOf(res_state));
        // Type 8 records the path as the local thumbnail; every other type records it as the local
        // resource file.
        if (this.entity.getType().intValue() == 8) {
            values.put("res_thumb_local", newDownloadFilePath);
        } else {
            values.put("res_local", newDownloadFilePath);
        }
        YYIMChatDBUtil.updateMessage(this.dataUri, values);
    }

    public void onProgress(int what, int obj) {
    }

    public void onFailure(Request request, Throwable e) {
        int res_state = 2;
        YYIMLogger.d(ResourceDownloadTask.TAG, "资源下载失败!", e);
        ContentValues values = new ContentValues();
        values.put("res_status", Integer.valueOf(res_state));
        YYIMChatDBUtil.updateMessage(this.dataUri, values);
    }
}
