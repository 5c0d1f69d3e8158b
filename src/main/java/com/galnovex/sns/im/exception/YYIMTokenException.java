package com.galnovex.sns.im.exception;

/**
 * A YYIMException subtype, so handlers for YYIMException also catch token failures.
 */
public class YYIMTokenException extends YYIMException {

	private static final long serialVersionUID = 1L;

	public YYIMTokenException(String message) {
		super(message);
	}
}
