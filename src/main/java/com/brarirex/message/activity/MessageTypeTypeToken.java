/*
 * Gson type token for MessageTypeRetBean, created for each reply by MessageTypeCallback; the
 * stored callback is not read.
 */
package com.brarirex.message.activity;

import com.brarirex.bean.MessageTypeRetBean;
import com.google.gson.reflect.TypeToken;

class MessageTypeTypeToken extends TypeToken<MessageTypeRetBean> {
	final MessageTypeCallback outerCallback;

	MessageTypeTypeToken(MessageTypeCallback callback) {
		this.outerCallback = callback;
	}
}
