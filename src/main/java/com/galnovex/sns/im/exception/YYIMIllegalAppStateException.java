/*
 * Unchecked IllegalStateException subtype, so callers need not declare it; carries a message only.
 */
package com.galnovex.sns.im.exception;

/**
 * 应用状态不允许该操作（如已用其他账号初始化）
 */
public class YYIMIllegalAppStateException extends IllegalStateException {

	private static final long serialVersionUID = 1L;

	public YYIMIllegalAppStateException(String message) {
		super(message);
	}
}
