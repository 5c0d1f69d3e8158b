/*
 * Checked IM exception that adds an integer error number next to the message.
 */
package com.galnovex.sns.im.exception;

/**
 * 消息内容不合法，errno 为回调使用的错误码
 */
public class YYIMMessageException extends YYIMException {

	private static final long serialVersionUID = 1L;

	private int errno;

	public YYIMMessageException(String message) {
		// Message-only construction leaves errno at 0.
		this(0, message);
	}

	public YYIMMessageException(int errno, String message) {
		super(message);
		this.errno = errno;
	}

	public int getErrno() {
		return errno;
	}
}
