/*
 * JumpLogger that does nothing: every method body is empty, so calls cost nothing and nothing is
 * recorded.
 */
package com.galnovex.uap.sns.protocol.util.logger;

/**
 * 没有 slf4j 时使用的空日志，丢弃所有输出。
 */
public class JumpDummyLogger implements JumpLogger {

	public void debug(String msg) {
	}

	public void debug(String msg, Throwable t) {
	}

	public void info(String msg) {
	}

	public void warn(String msg) {
	}

	public void warn(String msg, Throwable t) {
	}

	public void error(String msg) {
	}

	public void error(String msg, Throwable t) {
	}
}
