/*
 * Gson type token for MessageBean, built once per reply by MessageListCallback; the stored
 * callback is not read.
 */
package com.brarirex.message.activity;

import com.brarirex.bean.MessageBean;
import com.google.gson.reflect.TypeToken;

class MessageBeanTypeToken extends TypeToken<MessageBean> {
	final MessageListCallback outerCallback;

	MessageBeanTypeToken(MessageListCallback callback) {
		this.outerCallback = callback;
	}
}
