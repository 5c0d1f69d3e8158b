/*
 * Handles one page of the offline-message response. Each item becomes a group or single-chat
 * packet and goes to MessageHandler.processMessage. The range from the stored version to the
 * highest item version is then acknowledged with the token. The next page is requested while the
 * total exceeds what has been read.
 */
package com.galnovex.sns.im.core.manager.message;

import com.alibaba.fastjson.JSON;
import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.entity.YYHistroyItem;
import com.galnovex.sns.im.entity.YYHistroyList;
import com.galnovex.sns.im.http.Request;
import com.galnovex.sns.im.http.utils.callback.StringCallback;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.uap.sns.protocol.packet.message.AbstractMessagePacket;
import com.galnovex.uap.sns.protocol.packet.message.MUCMessagePacket;
import com.galnovex.uap.sns.protocol.packet.message.MessagePacket;

/**
 * Stores one page of offline messages (without sending receipts), acks the versions it consumed
 * and asks for the next page while more remain.
 */
class OfflineMessageCallback extends StringCallback {
    final MessageHandler handler;

    /**
     * Passed back unchanged with each acknowledgement.
     */
    final String token;

    OfflineMessageCallback(MessageHandler handler, String token) {
        this.handler = handler;
        this.token = token;
    }

    @Override
    public void onError(Request request, Throwable e) {
        YYIMLogger.d(MessageHandler.TAG, e);
    }

    @Override
    public void onSuccess(String response) {
        try {
            YYHistroyList histroyList = JSON.parseObject(response, YYHistroyList.class);
            long oldVersion = YYIMChatManager.getInstance().getYmSettings().getMessageVersion();
            // Starts from the stored version, so the acknowledged upper bound never falls below
            // it.
            long version = oldVersion;
            String self = JUMPHelper.processUserId(YYIMSessionManager.getInstance().getUserId());
            if (histroyList.getItems() != null) {
                for (YYHistroyItem item : histroyList.getItems()) {
                    try {
                        AbstractMessagePacket packet;
                        // valueOf throws on an unknown content type; the inner catch logs it and
                        // skips only that item.
                        AbstractMessagePacket.ContentType contentType = AbstractMessagePacket.ContentType.valueOf(item.getContentType());
                        if ("groupchat".equals(item.getType())) {
                            packet = new MUCMessagePacket(item.getPacketId(), item.getSender(), self, contentType, item.getContent(), false, item.getDateline());
                        } else {
                            // Single-chat senders pass through processUserId, while group items
                            // keep the sender exactly as received.
                            packet = new MessagePacket(JUMPHelper.processUserId(item.getSender()), self, contentType, item.getContent(), false);
                            packet.setId(item.getPacketId());
                            packet.setDateline(item.getDateline());
                        }
                        packet.setPacketVersion(item.getVersion());
                        handler.processMessage(packet, false);
                    } catch (Exception e) {
                        YYIMLogger.d(MessageHandler.TAG, e);
                    }
                    // This step sits outside the try, so an item that failed to convert still
                    // raises the version and is acknowledged.
                    version = Math.max(version, item.getVersion());
                }
            }
            handler.sendOffLineMessageAck(oldVersion, version, token);
            // Example: start 0, size 20, total 45 loads from 20, then from 40; at start 40, 40 +
            // 20 = 60 is not below 45, so loading stops.
            if (histroyList.getTotal() > histroyList.getStart() + histroyList.getSize()) {
                handler.loadOffLineMessage(histroyList.getStart() + histroyList.getSize());
            }
        } catch (Exception e) {
            YYIMLogger.d(MessageHandler.TAG, e);
        }
    }
}
