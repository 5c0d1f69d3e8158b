package com.brarirex;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Ends the app's process with each test as far as the host can: the app's background threads (IM reconnection, the
 * change notifier's timer) outlive the test that started them, and one that fails while the host resets between tests
 * would reach the ended app's crash handler, which exits the JVM. After each test the JVM's own handler is back, as for
 * the threads of a process that is gone.
 */
public class ProcessEnd extends RunListener {
	/**
	 * Read when the listener is built, before any test runs, so it holds the host's handler rather
	 * than the app's.
	 */
	private final Thread.UncaughtExceptionHandler hostHandler = Thread.getDefaultUncaughtExceptionHandler();

	@Override
	public void testFinished(Description description) {
		Thread.setDefaultUncaughtExceptionHandler(hostHandler);
	}
}
