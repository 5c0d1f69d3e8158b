package com.galnovex.sns.im.core.manager.message;

import com.galnovex.sns.im.http.Request;
import com.galnovex.sns.im.http.utils.callback.StringCallback;
import com.galnovex.sns.im.log.YYIMLogger;

/**
 * Result of the offline message ack; only logged.
 */
class MessageHandler$4 extends StringCallback {
    final MessageHandler this$0;

    MessageHandler$4(MessageHandler this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onError(Request request, Throwable e) {
        YYIMLogger.d(MessageHandler.TAG, e);
    }

    @Override
    public void onSuccess(String response) {
        YYIMLogger.d(MessageHandler.TAG, "offline message ack:" + response);
    }
}
