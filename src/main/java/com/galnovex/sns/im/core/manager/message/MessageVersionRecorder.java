package com.galnovex.sns.im.core.manager.message;

import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.uap.sns.protocol.packet.message.AbstractMessagePacket;

/**
 * Records the version of a received message once, and keeps the highest version seen as the
 * user's message version (the offline load asks for messages after it).
 */
class MessageVersionRecorder implements Runnable {
    final MessageHandler handler;

    final AbstractMessagePacket message;

    MessageVersionRecorder(MessageHandler handler, AbstractMessagePacket message) {
        this.handler = handler;
        this.message = message;
    }

    public void run() {
        long version = message.getPacketVersion();
        // Zero or negative means no version; the seen set makes a repeated delivery of the same
        // version a no-op.
        if (version <= 0 || handler.messageVersionArray.contains(version)) {
            return;
        }
        handler.messageVersionArray.add(version);
        // The stored version only grows; a lower one is marked seen but leaves the setting
        // unchanged.
        if (version > YYIMChatManager.getInstance().getYmSettings().getMessageVersion()) {
            YYIMChatManager.getInstance().getYmSettings().setMessageVersion(version);
        }
    }
}
