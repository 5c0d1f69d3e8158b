/*
 * Checked base exception of the IM layer, built from either a message or a cause.
 */
package com.galnovex.sns.im.exception;

/**
 * IM 异常基类
 */
public class YYIMException extends Exception {

	private static final long serialVersionUID = 1L;

	public YYIMException(String message) {
		super(message);
	}

	public YYIMException(Throwable cause) {
		super(cause);
	}
}
