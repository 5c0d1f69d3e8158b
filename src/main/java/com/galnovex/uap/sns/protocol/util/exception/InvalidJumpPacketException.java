/*
 * Checked exception with only a message, so callers must catch it or declare it.
 */
package com.galnovex.uap.sns.protocol.util.exception;

/**
 * 读到不合法的数据包（头部错误、长度非法）时抛出。
 */
public class InvalidJumpPacketException extends Exception {

	private static final long serialVersionUID = 5154297424317036021L;

	public InvalidJumpPacketException(String message) {
		super(message);
	}
}
