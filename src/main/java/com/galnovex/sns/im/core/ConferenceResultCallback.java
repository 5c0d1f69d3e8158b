/*
 * Adapts the HTTP string result of a conference request to the YYIMCallBack held by
 * MakeConferenceCallBack. Both outcomes are skipped when that callback is null.
 */
package com.galnovex.sns.im.core;

import android.text.TextUtils;

import com.galnovex.sns.im.http.Request;
import com.galnovex.sns.im.http.utils.callback.StringCallback;

/**
 * Result of the conference request: any failure is reported as 6002.
 */
class ConferenceResultCallback extends StringCallback {
    final MakeConferenceCallBack conferenceCallBack;

    ConferenceResultCallback(MakeConferenceCallBack conferenceCallBack) {
        this.conferenceCallBack = conferenceCallBack;
    }

    @Override
    public void onError(Request request, Throwable e) {
        if (conferenceCallBack.yyimCallBack != null) {
            // Failures report code 6002 with the exception message, or a fixed failure text when
            // the message is empty.
            conferenceCallBack.yyimCallBack.onError(6002, TextUtils.isEmpty(e.getMessage()) ? "会议创建失败" : e.getMessage());
        }
    }

    @Override
    public void onSuccess(String response) {
        if (conferenceCallBack.yyimCallBack != null) {
            // The response body is dropped, and the caller gets a fixed success text.
            conferenceCallBack.yyimCallBack.onSuccess("会议创建成功");
        }
    }
}
