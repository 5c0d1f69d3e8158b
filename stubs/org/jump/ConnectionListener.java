// Stand-in for the outside IM connection library org.jump: connection state callbacks.
package org.jump;

public interface ConnectionListener {

	void connected(JUMPConnection connection);

	void authenticated(JUMPConnection connection);

	void connectionClosed();

	void connectionClosedOnError(Exception e);

	void reconnectingIn(int seconds);

	void reconnectionSuccessful();

	void reconnectionFailed(Exception e);
}
