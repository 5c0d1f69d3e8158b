/*
 * Handles the HTTP reply to an offline-message acknowledgement. Success and failure are only
 * written to the debug log under MessageHandler's tag; nothing is retried.
 */
package com.galnovex.sns.im.core.manager.message;

import com.galnovex.sns.im.http.Request;
import com.galnovex.sns.im.http.utils.callback.StringCallback;
import com.galnovex.sns.im.log.YYIMLogger;

/**
 * Result of the offline message ack; only logged.
 */
class OfflineMessageAckCallback extends StringCallback {
    final MessageHandler handler;

    OfflineMessageAckCallback(MessageHandler handler) {
        this.handler = handler;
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
