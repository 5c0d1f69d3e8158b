// Stand-in for the outside IM connection library org.jump: the TCP transport. Packets go over the socket in
// the project's own wire format (com.galnovex.uap.sns.protocol: Jump reads, DefaultPacketEncoder writes).
// Login sends the user's full id with the token as password and waits for the server's AuthResultPacket.
// The socket goes to the system properties im.host/im.port when im.host is set (plain TCP: the IM
// server stand-in that server.StubServers starts speaks no TLS), else to the configured address.
package org.jump.tcp;

import com.galnovex.uap.sns.protocol.Jump;
import com.galnovex.uap.sns.protocol.packet.JumpPacket;
import com.galnovex.uap.sns.protocol.packet.auth.AuthPacket;
import com.galnovex.uap.sns.protocol.packet.auth.AuthResultPacket;
import com.galnovex.uap.sns.protocol.packet.presence.PresencePacketBuilder;
import com.galnovex.uap.sns.protocol.packet.stream.StreamErrorPacket;
import com.galnovex.uap.sns.protocol.parser.CompressStrategy;
import com.galnovex.uap.sns.protocol.parser.ParserFactory;

import org.apache.harmony.javax.security.sasl.SaslException;
import org.jump.ConnectionConfiguration;
import org.jump.ConnectionListener;
import org.jump.JUMPException;
import org.jump.JUMPConnection;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocketFactory;

public class JUMPTCPConnection extends JUMPConnection {

	private static final int CONNECT_TIMEOUT = 15000;

	private volatile Socket socket;
	private OutputStream out;
	private volatile boolean connected;
	private volatile boolean authenticated;
	private volatile String user;
	/** Set by the server's stream error (e.g. conflict) just before it closes the socket. */
	private volatile String streamError;

	public JUMPTCPConnection(ConnectionConfiguration config) {
		super(config);
	}

	@Override
	public synchronized void connect() throws JUMPException, IOException {
		if (connected) {
			return;
		}
		String host = System.getProperty("im.host");
		Socket s;
		if (host == null && config.getProxyInfo() != null && config.getProxyInfo().isSSL()) {
			s = SSLSocketFactory.getDefault().createSocket();
		} else {
			s = new Socket();
		}
		if (host != null) {
			s.connect(new InetSocketAddress(host, Integer.getInteger("im.port", config.getPort())), CONNECT_TIMEOUT);
		} else {
			s.connect(new InetSocketAddress(config.getHost(), config.getPort()), CONNECT_TIMEOUT);
		}
		socket = s;
		out = s.getOutputStream();
		streamError = null;
		connected = true;
		startReader(s);
		for (ConnectionListener l : connectionListeners) {
			l.connected(this);
		}
	}

	private void startReader(final Socket s) throws IOException {
		final Jump jump = new Jump(new BufferedInputStream(s.getInputStream()), CompressStrategy.none);
		Thread reader = new Thread("jump-reader") {
			@Override
			public void run() {
				try {
					while (true) {
						JumpPacket packet = jump.readPacket();
						if (packet instanceof StreamErrorPacket) {
							streamError = ((StreamErrorPacket) packet).getCondition();
						}
						processPacket(packet);
					}
				} catch (Exception e) {
					closedBy(s, e);
				}
			}
		};
		reader.setDaemon(true);
		reader.start();
	}

	/** The reader stopped: unless disconnect() closed this socket, the connection closed on error. */
	private void closedBy(Socket s, Exception e) {
		synchronized (this) {
			if (socket != s) {
				return;
			}
			resetState();
		}
		Exception reason = streamError != null ? new JUMPException(streamError) : e;
		for (ConnectionListener l : connectionListeners) {
			l.connectionClosedOnError(reason);
		}
	}

	private void resetState() {
		connected = false;
		authenticated = false;
		user = null;
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (IOException ignored) {
		}
		socket = null;
		out = null;
	}

	@Override
	public void login(String username, String password, String resource) throws JUMPException, SaslException, IOException {
		AuthPacket auth = new AuthPacket();
		auth.setUsername(username);
		auth.setPassword(password);
		auth.setResource(resource);
		authenticate(auth);
	}

	@Override
	public void loginAnonymously() throws JUMPException, SaslException, IOException {
		AuthPacket auth = new AuthPacket();
		auth.setAnonymous(true);
		authenticate(auth);
	}

	private void authenticate(AuthPacket auth) throws JUMPException, SaslException {
		if (!connected) {
			throw new JUMPException.NotConnectedException();
		}
		if (authenticated) {
			throw new JUMPException.AlreadyLoggedInException();
		}
		JumpPacket answer = createPacketCollectorAndSend(auth).nextResultOrThrow();
		if (!(answer instanceof AuthResultPacket)) {
			throw new JUMPException("unexpected answer to login: " + answer);
		}
		AuthResultPacket result = (AuthResultPacket) answer;
		if (result.getCode() == 4010) {
			throw new SaslException(result.getCode() + " " + result.getMessage());
		}
		if (result.getCode() != 200) {
			throw new JUMPException(result.getCode() + " " + result.getMessage());
		}
		user = result.getJid();
		authenticated = true;
		for (ConnectionListener l : connectionListeners) {
			l.authenticated(this);
		}
		// after the listeners (they load the roster and add their packet listeners): what the
		// server sends on the first presence, e.g. requests kept for this user, reaches them
		if (config.isSendPresence()) {
			sendPacket(PresencePacketBuilder.buildOnlinePacket());
		}
	}

	@Override
	public void disconnect() {
		synchronized (this) {
			if (!connected) {
				return;
			}
			if (authenticated) {
				try {
					writePacket(PresencePacketBuilder.buildOfflinePacket());
				} catch (JUMPException.NotConnectedException ignored) {
				}
			}
			resetState();
		}
		for (ConnectionListener l : connectionListeners) {
			l.connectionClosed();
		}
	}

	@Override
	public boolean isConnected() {
		return connected;
	}

	@Override
	public boolean isAuthenticated() {
		return authenticated;
	}

	@Override
	public String getUser() {
		return user;
	}

	@Override
	protected void writePacket(JumpPacket packet) throws JUMPException.NotConnectedException {
		byte[] bytes = ParserFactory.getDefaultEncoder().encode(packet);
		OutputStream o = out;
		if (o == null) {
			throw new JUMPException.NotConnectedException();
		}
		try {
			synchronized (o) {
				o.write(bytes);
				o.flush();
			}
		} catch (IOException e) {
			throw new JUMPException.NotConnectedException();
		}
	}
}
