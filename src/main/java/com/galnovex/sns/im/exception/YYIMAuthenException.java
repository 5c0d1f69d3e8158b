/*
 * Checked subtype of the IM base exception that carries only a message.
 */
package com.galnovex.sns.im.exception;

public class YYIMAuthenException extends YYIMException {

	private static final long serialVersionUID = 1L;

	public YYIMAuthenException(String message) {
		super(message);
	}
}
