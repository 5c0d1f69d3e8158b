// Stand-in for the outside IM connection library org.jump: a connection to the IM server; keeps listeners and
// collectors and hands every received packet to them. The transport is in tcp.JUMPTCPConnection.
package org.jump;

import com.galnovex.uap.sns.protocol.packet.JumpPacket;

import org.apache.harmony.javax.security.sasl.SaslException;
import org.jump.filter.PacketFilter;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public abstract class JUMPConnection {

	static final ThreadFactory DAEMON = new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "jump-connection");
			t.setDaemon(true);
			return t;
		}
	};

	private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor(DAEMON);

	protected final ConnectionConfiguration config;

	protected final CopyOnWriteArrayList<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<ConnectionListener>();

	private final Map<PacketListener, PacketFilter> packetListeners = new ConcurrentHashMap<PacketListener, PacketFilter>();

	private final CopyOnWriteArrayList<PacketCollector> collectors = new CopyOnWriteArrayList<PacketCollector>();

	/** Listeners run here, in arrival order, so a listener may itself wait for an answer. */
	private final ExecutorService listenerExecutor = Executors.newSingleThreadExecutor(DAEMON);

	protected JUMPConnection(ConnectionConfiguration config) {
		this.config = config;
	}

	public abstract void connect() throws JUMPException, IOException;

	public abstract void login(String username, String password, String resource) throws JUMPException, SaslException, IOException;

	public abstract void loginAnonymously() throws JUMPException, SaslException, IOException;

	public abstract void disconnect();

	public abstract boolean isConnected();

	public abstract boolean isAuthenticated();

	/** The full address bound at login, or null before. */
	public abstract String getUser();

	protected abstract void writePacket(JumpPacket packet) throws JUMPException.NotConnectedException;

	public void sendPacket(JumpPacket packet) throws JUMPException.NotConnectedException {
		if (!isConnected()) {
			throw new JUMPException.NotConnectedException();
		}
		writePacket(packet);
	}

	/** Sends a request and returns the collector that receives the answer carrying the same id. */
	public PacketCollector createPacketCollectorAndSend(JumpPacket packet) throws JUMPException.NotConnectedException {
		final String id = packet.getId();
		PacketCollector collector = new PacketCollector(this, new PacketFilter() {
			@Override
			public boolean accept(JumpPacket p) {
				return id != null && id.equals(p.getId());
			}
		});
		collectors.add(collector);
		try {
			sendPacket(packet);
		} catch (JUMPException.NotConnectedException e) {
			collectors.remove(collector);
			throw e;
		}
		return collector;
	}

	void removeCollector(PacketCollector collector) {
		collectors.remove(collector);
	}

	public void addPacketListener(PacketListener listener, PacketFilter filter) {
		if (listener != null) {
			packetListeners.put(listener, filter != null ? filter : new PacketFilter() {
				@Override
				public boolean accept(JumpPacket packet) {
					return true;
				}
			});
		}
	}

	public void removePacketListener(PacketListener listener) {
		if (listener != null) {
			packetListeners.remove(listener);
		}
	}

	public void addConnectionListener(ConnectionListener listener) {
		if (listener != null && !connectionListeners.contains(listener)) {
			connectionListeners.add(listener);
		}
	}

	public void removeConnectionListener(ConnectionListener listener) {
		connectionListeners.remove(listener);
	}

	public ScheduledFuture<?> schedule(Runnable task, long delay, TimeUnit unit) {
		return SCHEDULER.schedule(task, delay, unit);
	}

	/** Hands a received packet to the waiting collectors, then (on the listener thread) to the listeners. */
	protected void processPacket(final JumpPacket packet) {
		if (packet == null) {
			return;
		}
		for (PacketCollector collector : collectors) {
			collector.processPacket(packet);
		}
		listenerExecutor.execute(new Runnable() {
			@Override
			public void run() {
				for (Map.Entry<PacketListener, PacketFilter> e : packetListeners.entrySet()) {
					if (!e.getValue().accept(packet)) {
						continue;
					}
					try {
						e.getKey().processPacket(packet);
					} catch (Exception ex) {
						System.err.println("jump: packet listener failed: " + ex);
					}
				}
			}
		});
	}
}
