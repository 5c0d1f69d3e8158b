/*
 * Handles IM login results on the handler's looper: it first cancels the activity's wait dialog if
 * one exists, then logs the outcome chosen by msg.what.
 */
package com.brarirex.im.sns.activity;

import android.os.Handler;
import android.os.Message;

import com.brarirex.applicationmanager.ApplicationEx;
import com.galnovex.sns.im.log.YYIMLogger;
import com.brarirex.im.sns.log.AppLog;

class LoginResultHandler extends Handler {

    final ChatActivity activity;

    LoginResultHandler(ChatActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        YYIMLogger.d("handle message!"+Thread.currentThread().getId());
        // The dialog is cancelled before the switch, so every result, including unknown codes,
        // removes it.
        if (activity.waitDialog != null) {
            activity.waitDialog.cancel();
        }
        switch (msg.what) {
            // Going by the code's own comments, 1 means the login succeeded and is the only case
            // with a side effect, setting ApplicationEx.active to false. 2 means getting the token
            // failed, -1 means login failed and 0 means it timed out; each of these is only
            // logged.
            case 1:
                // 登陆IM服务器成功
                AppLog.logInfo(this.getClass(), "登录IM服务器成功~~~");
                ApplicationEx.active = false;
                break;
            case 2:
                // 注意！！！登录IM服务器获取token失败！！！
                AppLog.logInfo(this.getClass(), "注意！！！登录IM服务器获取token失败！！！");
                break;
            case -1:
                // 注意！！！登录IM服务器失败！！！
                AppLog.logError(this.getClass(), "注意！！！登录IM服务器失败！！！");
                break;
            case 0:
                // 注意！！！登录IM服务器超时！！！
                AppLog.logError(this.getClass(), "注意！！！登录IM服务器超时！！！");
                break;
            default:
                break;
        }
    }
}
