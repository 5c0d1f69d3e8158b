// Stand-in for the outside IM connection library org.jump: the heartbeat. Every interval seconds (while logged in)
// it sends a PingPacket and waits for the server's answer, then tells the listeners. -1 stops it.
package org.jump;

import com.galnovex.uap.sns.protocol.packet.ping.PingPacket;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class PingManager {

	private static final Map<JUMPConnection, PingManager> INSTANCES = new WeakHashMap<JUMPConnection, PingManager>();

	private static final ScheduledExecutorService PINGER = Executors.newSingleThreadScheduledExecutor(JUMPConnection.DAEMON);

	private final JUMPConnection connection;
	private final CopyOnWriteArrayList<PingFailedListener> listeners = new CopyOnWriteArrayList<PingFailedListener>();
	private int interval = -1;
	private ScheduledFuture<?> next;

	private PingManager(JUMPConnection connection) {
		this.connection = connection;
	}

	public static synchronized PingManager getInstanceFor(JUMPConnection connection) {
		PingManager m = INSTANCES.get(connection);
		if (m == null) {
			m = new PingManager(connection);
			INSTANCES.put(connection, m);
		}
		return m;
	}

	public void registerPingFailedListener(PingFailedListener listener) {
		listeners.add(listener);
	}

	/** Seconds until the next ping; -1 (or less than 1) stops pinging. */
	public synchronized void setPingInterval(int seconds) {
		interval = seconds;
		if (next != null) {
			next.cancel(false);
			next = null;
		}
		if (seconds > 0 && connection != null) {
			next = PINGER.schedule(new Runnable() {
				@Override
				public void run() {
					ping();
				}
			}, seconds, TimeUnit.SECONDS);
		}
	}

	private void ping() {
		int before;
		synchronized (this) {
			before = interval;
			next = null;
		}
		if (!connection.isAuthenticated()) {
			// Not logged in: nothing to ping; try again later.
			synchronized (this) {
				if (next == null && interval == before) {
					setPingInterval(interval);
				}
			}
			return;
		}
		boolean ok;
		try {
			connection.createPacketCollectorAndSend(new PingPacket()).nextResultOrThrow();
			ok = true;
		} catch (JUMPException e) {
			ok = false;
		}
		for (PingFailedListener l : listeners) {
			if (ok) {
				l.pingSuccess();
			} else {
				l.pingFailed();
			}
		}
		synchronized (this) {
			// Listeners usually set the next interval themselves; otherwise keep the current one.
			if (next == null && interval > 0) {
				setPingInterval(interval);
			}
		}
	}
}
