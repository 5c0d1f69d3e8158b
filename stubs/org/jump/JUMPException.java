// Stand-in for the outside IM connection library org.jump: its exception and the nested kinds callers catch.
package org.jump;

public class JUMPException extends Exception {

	private static final long serialVersionUID = 1L;

	public JUMPException(String message) {
		super(message);
	}

	public JUMPException(String message, Throwable cause) {
		super(message, cause);
	}

	/** The connection is not open (or not logged in) when a packet is sent. */
	public static class NotConnectedException extends JUMPException {
		private static final long serialVersionUID = 1L;

		public NotConnectedException() {
			super("Client is not, or no longer, connected");
		}
	}

	/** No answer arrived within the reply timeout. */
	public static class NoResponseException extends JUMPException {
		private static final long serialVersionUID = 1L;

		public NoResponseException() {
			super("No response received within reply timeout");
		}
	}

	/** login was called on a connection that is already logged in. */
	public static class AlreadyLoggedInException extends JUMPException {
		private static final long serialVersionUID = 1L;

		public AlreadyLoggedInException() {
			super("Client is already logged in");
		}
	}
}
