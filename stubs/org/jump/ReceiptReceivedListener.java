// Stand-in for the outside IM connection library org.jump: told when a delivery receipt for a sent message arrives.
package org.jump;

public interface ReceiptReceivedListener {

	void onReceiptReceived(String fromid, String toid, String receiptId);
}
