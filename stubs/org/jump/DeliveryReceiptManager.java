// Stand-in for the outside IM connection library org.jump: delivery receipts. When a "received" receipt for a
// sent message arrives it tells the ReceiptReceivedListeners (the app itself answers messages asking for one).
package org.jump;

import com.galnovex.uap.sns.protocol.packet.JumpPacket;
import com.galnovex.uap.sns.protocol.packet.message.MessageReceiptsPacket;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeliveryReceiptManager {

	private static final Map<JUMPConnection, DeliveryReceiptManager> INSTANCES = new WeakHashMap<JUMPConnection, DeliveryReceiptManager>();

	private final CopyOnWriteArrayList<ReceiptReceivedListener> listeners = new CopyOnWriteArrayList<ReceiptReceivedListener>();

	private DeliveryReceiptManager(JUMPConnection connection) {
		connection.addPacketListener(new PacketListener() {
			@Override
			public void processPacket(JumpPacket packet) throws JUMPException.NotConnectedException {
				if (packet instanceof MessageReceiptsPacket) {
					MessageReceiptsPacket receipt = (MessageReceiptsPacket) packet;
					if ("received".equals(receipt.getType())) {
						for (ReceiptReceivedListener l : listeners) {
							l.onReceiptReceived(receipt.getFrom(), receipt.getTo(), receipt.getReceiptId());
						}
					}
				}
			}
		}, null);
	}

	public static synchronized DeliveryReceiptManager getInstanceFor(JUMPConnection connection) {
		DeliveryReceiptManager m = INSTANCES.get(connection);
		if (m == null) {
			m = new DeliveryReceiptManager(connection);
			INSTANCES.put(connection, m);
		}
		return m;
	}

	public void addReceiptReceivedListener(ReceiptReceivedListener listener) {
		listeners.add(listener);
	}
}
