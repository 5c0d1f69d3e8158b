/*
 * Minimal logging contract with debug, info, warn and error levels; info has no Throwable
 * overload.
 */
package com.galnovex.uap.sns.protocol.util.logger;

public interface JumpLogger {

	void debug(String msg);

	void debug(String msg, Throwable t);

	void info(String msg);

	void warn(String msg);

	void warn(String msg, Throwable t);

	void error(String msg);

	void error(String msg, Throwable t);
}
