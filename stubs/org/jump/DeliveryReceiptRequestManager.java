// Stand-in for the outside IM connection library org.jump: sends read receipts for received messages.
package org.jump;

import com.galnovex.uap.sns.protocol.packet.message.MessageReceiptsPacket;

import java.util.Map;
import java.util.WeakHashMap;

public class DeliveryReceiptRequestManager {

	private static final Map<JUMPConnection, DeliveryReceiptRequestManager> INSTANCES = new WeakHashMap<JUMPConnection, DeliveryReceiptRequestManager>();

	private final JUMPConnection connection;

	private DeliveryReceiptRequestManager(JUMPConnection connection) {
		this.connection = connection;
	}

	public static synchronized DeliveryReceiptRequestManager getInstanceFor(JUMPConnection connection) {
		DeliveryReceiptRequestManager m = INSTANCES.get(connection);
		if (m == null) {
			m = new DeliveryReceiptRequestManager(connection);
			INSTANCES.put(connection, m);
		}
		return m;
	}

	/** Tells userName that the message with the given id has been read. */
	public void sendReceiptReaded(String id, String userName) throws JUMPException.NotConnectedException {
		MessageReceiptsPacket receipt = new MessageReceiptsPacket();
		receipt.setType("readed");
		receipt.setReceiptId(id);
		receipt.setTo(userName);
		connection.sendPacket(receipt);
	}
}
