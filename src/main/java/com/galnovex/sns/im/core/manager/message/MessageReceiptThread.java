/*
 * Runs on its own thread to send a "received" receipt for one incoming message back to its sender,
 * but only when the message asks for receipts. A failed send is logged and not retried.
 */
package com.galnovex.sns.im.core.manager.message;

import com.galnovex.sns.im.core.JUMPManager;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.uap.sns.protocol.packet.message.AbstractMessagePacket;
import com.galnovex.uap.sns.protocol.packet.message.MessageReceiptsPacket;

/**
 * Tells the sender that the message arrived, when the message asks for a receipt.
 */
class MessageReceiptThread extends Thread {
    final MessageHandler handler;

    final AbstractMessagePacket message;

    MessageReceiptThread(MessageHandler handler, AbstractMessagePacket message) {
        this.handler = handler;
        this.message = message;
    }

    public void run() {
        if (!message.isReceipts()) {
            return;
        }
        MessageReceiptsPacket receipt = new MessageReceiptsPacket();
        receipt.setType("received");
        // The receipt names the message by its id and goes back to the address the message came
        // from.
        receipt.setReceiptId(message.getId());
        receipt.setTo(message.getFrom());
        try {
            JUMPManager.getInstance().getConnection().sendPacket(receipt);
        } catch (Exception e) {
            YYIMLogger.d(MessageHandler.TAG, e);
        }
    }
}
