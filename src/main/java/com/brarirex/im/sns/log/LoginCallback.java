/*
 * Relays the outcome of a login call to the owning task's connector handler: success posts message
 * 1, failure posts message -1, and progress reports are ignored.
 */
package com.brarirex.im.sns.log;

import com.galnovex.sns.im.core.YYIMCallBack;
import com.galnovex.sns.im.log.YYIMLogger;

/**
 * login callback
 */
class LoginCallback implements YYIMCallBack {
    final LoginTask task;

    LoginCallback(LoginTask task) {
        this.task = task;
    }


    @Override
    public void onSuccess(Object obj) {
        YYIMLogger.d("login task onsuccess!" + Thread.currentThread().getId());
        // The handler may be null, in which case the result is only logged and nothing is
        // notified.
        if (task.connector.handler != null) {
            task.connector.handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onError(int errcode, String errmsg) {
        YYIMLogger.d("login  onerror errmsg" + errmsg);
        YYIMLogger.d("login task onerror!" + Thread.currentThread().getId());
        if (task.connector.handler != null) {
            task.connector.handler.sendEmptyMessage(-1);
        }
    }

    @Override
    public void onProgress(int i, String s) {

    }
}
