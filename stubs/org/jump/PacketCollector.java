// Stand-in for the outside IM connection library org.jump: gathers the answers to one request.
package org.jump;

import com.galnovex.uap.sns.protocol.packet.JumpPacket;

import org.jump.filter.PacketFilter;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class PacketCollector {

	private final JUMPConnection connection;
	private final PacketFilter filter;
	private final LinkedBlockingQueue<JumpPacket> results = new LinkedBlockingQueue<JumpPacket>();

	PacketCollector(JUMPConnection connection, PacketFilter filter) {
		this.connection = connection;
		this.filter = filter;
	}

	void processPacket(JumpPacket packet) {
		if (filter.accept(packet)) {
			results.offer(packet);
		}
	}

	public void cancel() {
		connection.removeCollector(this);
	}

	/** Waits up to the reply timeout for the answer; none gives NoResponseException. */
	public JumpPacket nextResultOrThrow() throws JUMPException.NoResponseException {
		JumpPacket result;
		try {
			result = results.poll(JUMPConfiguration.getDefaultPacketReplyTimeout(), TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			result = null;
		} finally {
			cancel();
		}
		if (result == null) {
			throw new JUMPException.NoResponseException();
		}
		return result;
	}
}
