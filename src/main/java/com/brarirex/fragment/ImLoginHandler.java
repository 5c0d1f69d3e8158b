/*
 * Receives the IM login result on the fragment's handler. Every message first cancels the
 * fragment's wait dialog if one exists, and then msg.what picks a log line. Code 1, success, is
 * the only one that changes state, clearing ApplicationEx.active. Codes -1, 0 and 2 are logged as
 * failure, timeout and token failure, and other codes log nothing.
 */
package com.brarirex.fragment;

import android.os.Handler;
import android.os.Message;

import com.brarirex.applicationmanager.ApplicationEx;
import com.brarirex.im.sns.log.AppLog;
import com.galnovex.sns.im.log.YYIMLogger;

class ImLoginHandler extends Handler {
    final ChatFragment fragment;

    ImLoginHandler(ChatFragment chatFragment) {
        fragment = chatFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        YYIMLogger.d("handle message!" + Thread.currentThread().getId());
        if (fragment.progressDialog != null) {
            fragment.progressDialog.cancel();
        }
        switch (msg.what) {
            case 1://登录成功！
                AppLog.logInfo(this.getClass(), "登录IM服务器成功~~~2");
                ApplicationEx.active = false;
                break;
            case -1:// 登录失败
                AppLog.logError(this.getClass(), "注意！！！登录IM服务器失败！！！");
                break;
            case 0:
                AppLog.logError(this.getClass(), "注意！！！登录IM服务器超时！！！");
                break;
            case 2://登录IM服务器，获取token失败
                AppLog.logInfo(this.getClass(), "注意！！！登录IM服务器获取token失败！！！");
                break;
            default:
                break;
        }
    }
}
