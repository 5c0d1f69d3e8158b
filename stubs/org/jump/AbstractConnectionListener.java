// Stand-in for the outside IM connection library org.jump: a ConnectionListener whose callbacks do nothing unless overridden.
package org.jump;

public class AbstractConnectionListener implements ConnectionListener {

	public void connected(JUMPConnection connection) {
	}

	public void authenticated(JUMPConnection connection) {
	}

	public void connectionClosed() {
	}

	public void connectionClosedOnError(Exception e) {
	}

	public void reconnectingIn(int seconds) {
	}

	public void reconnectionSuccessful() {
	}

	public void reconnectionFailed(Exception e) {
	}
}
