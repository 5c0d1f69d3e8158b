package com.galnovex.sns.im.core.manager.message;

import com.galnovex.sns.im.core.JUMPManager;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.uap.sns.protocol.packet.message.AbstractMessagePacket;
import com.galnovex.uap.sns.protocol.packet.message.MessageReceiptsPacket;

/**
 * Tells the sender that the message arrived, when the message asks for a receipt.
 */
class MessageHandler$5 extends Thread {
    final MessageHandler this$0;

    final AbstractMessagePacket message;

    MessageHandler$5(MessageHandler this$0, AbstractMessagePacket message) {
        this.this$0 = this$0;
        this.message = message;
    }

    public void run() {
        if (!message.isReceipts()) {
            return;
        }
        MessageReceiptsPacket receipt = new MessageReceiptsPacket();
        receipt.setType("received");
        receipt.setReceiptId(message.getId());
        receipt.setTo(message.getFrom());
        try {
            JUMPManager.getInstance().getConnection().sendPacket(receipt);
        } catch (Exception e) {
            YYIMLogger.d(MessageHandler.TAG, e);
        }
    }
}
