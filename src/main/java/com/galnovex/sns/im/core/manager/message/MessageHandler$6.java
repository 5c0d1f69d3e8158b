package com.galnovex.sns.im.core.manager.message;

import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.uap.sns.protocol.packet.message.AbstractMessagePacket;

/**
 * Records the version of a received message once, and keeps the highest version seen as the
 * user's message version (the offline load asks for messages after it).
 */
class MessageHandler$6 implements Runnable {
    final MessageHandler this$0;

    final AbstractMessagePacket message;

    MessageHandler$6(MessageHandler this$0, AbstractMessagePacket message) {
        this.this$0 = this$0;
        this.message = message;
    }

    public void run() {
        long version = message.getPacketVersion();
        if (version <= 0 || this$0.messageVersionArray.contains(version)) {
            return;
        }
        this$0.messageVersionArray.add(version);
        if (version > YYIMChatManager.getInstance().getYmSettings().getMessageVersion()) {
            YYIMChatManager.getInstance().getYmSettings().setMessageVersion(version);
        }
    }
}
