package com.galnovex.sns.im.core;

import android.text.TextUtils;

import com.galnovex.sns.im.http.Request;
import com.galnovex.sns.im.http.utils.callback.StringCallback;

/**
 * Result of the conference request: any failure is reported as 6002.
 */
class YYIMChatManager$26$1 extends StringCallback {
    final YYIMChatManager$26 this$1;

    YYIMChatManager$26$1(YYIMChatManager$26 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onError(Request request, Throwable e) {
        if (this$1.val$yyimCallBack != null) {
            this$1.val$yyimCallBack.onError(6002, TextUtils.isEmpty(e.getMessage()) ? "会议创建失败" : e.getMessage());
        }
    }

    @Override
    public void onSuccess(String response) {
        if (this$1.val$yyimCallBack != null) {
            this$1.val$yyimCallBack.onSuccess("会议创建成功");
        }
    }
}
