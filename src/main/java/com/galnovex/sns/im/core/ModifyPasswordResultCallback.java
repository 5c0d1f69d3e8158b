/*
 * Adapts the HTTP string result of a password change to the callback inside
 * ModifyPasswordCallBack. Both outcomes are skipped when that callback is null.
 */
package com.galnovex.sns.im.core;

import android.text.TextUtils;

import com.galnovex.sns.im.http.Request;
import com.galnovex.sns.im.http.utils.callback.StringCallback;

/**
 * Result of the password change request.
 */
class ModifyPasswordResultCallback extends StringCallback {
    final ModifyPasswordCallBack passwordCallBack;

    ModifyPasswordResultCallback(ModifyPasswordCallBack passwordCallBack) {
        this.passwordCallBack = passwordCallBack;
    }

    @Override
    public void onError(Request request, Throwable e) {
        if (passwordCallBack.callBack != null) {
            // Errors use code 0 here, not the 6002 used for conferences. The text is the exception
            // message, or a fixed text when that message is empty.
            passwordCallBack.callBack.onError(0, TextUtils.isEmpty(e.getMessage()) ? "修改密码失败" : e.getMessage());
        }
    }

    @Override
    public void onSuccess(String response) {
        if (passwordCallBack.callBack != null) {
            // The raw response body is passed on unchanged.
            passwordCallBack.callBack.onSuccess(response);
        }
    }
}
