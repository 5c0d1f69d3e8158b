package com.galnovex.sns.im.core;

import android.text.TextUtils;

import com.galnovex.sns.im.http.Request;
import com.galnovex.sns.im.http.utils.callback.StringCallback;

/**
 * Result of the password change request.
 */
class YYIMChatManager$40$1 extends StringCallback {
    final YYIMChatManager$40 this$1;

    YYIMChatManager$40$1(YYIMChatManager$40 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onError(Request request, Throwable e) {
        if (this$1.callBack != null) {
            this$1.callBack.onError(0, TextUtils.isEmpty(e.getMessage()) ? "修改密码失败" : e.getMessage());
        }
    }

    @Override
    public void onSuccess(String response) {
        if (this$1.callBack != null) {
            this$1.callBack.onSuccess(response);
        }
    }
}
