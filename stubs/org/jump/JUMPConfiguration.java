// Stand-in for the outside IM connection library org.jump: library-wide settings.
package org.jump;

public class JUMPConfiguration {

	private static volatile int defaultPacketReplyTimeout = 5000;

	/** Milliseconds to wait for an answer to a request. */
	public static void setDefaultPacketReplyTimeout(int timeout) {
		if (timeout > 0) {
			defaultPacketReplyTimeout = timeout;
		}
	}

	public static int getDefaultPacketReplyTimeout() {
		return defaultPacketReplyTimeout;
	}
}
