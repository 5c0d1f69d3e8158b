/*
 * Subscribes to a public account by sending a subscribe presence packet to its processed id and
 * waiting for the server's presence reply. The result goes to the optional callback with a code
 * and message depending on the reply type or the exception.
 */
package com.galnovex.sns.im.core;

import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.uap.sns.protocol.packet.presence.PresencePacket;

import org.jump.JUMPException;

class FollowPubAccountThread extends Thread {
    final YYIMChatManager chatManager;
    final String accountId;
    final YYIMCallBack yyimCallBack;

    FollowPubAccountThread(YYIMChatManager chatManager, String accountId, YYIMCallBack yyimCallBack) {
        this.chatManager = chatManager;
        this.accountId = accountId;
        this.yyimCallBack = yyimCallBack;
    }

    public void run() {
        PresencePacket packet = new PresencePacket();
        packet.setType(PresencePacket.Type.subscribe);
        // The raw account id is not used as the address; it first goes through
        // JUMPHelper.processPubAccountId.
        packet.setTo(JUMPHelper.processPubAccountId(this.accountId));
        try {
            // This blocks until the reply arrives or an exception is thrown.
            PresencePacket resultPacket = (PresencePacket) JUMPManager.getInstance().getConnection().createPacketCollectorAndSend(packet).nextResultOrThrow();
            // The callback gets success only when the reply type is subscribed; any other type
            // produces an error callback.
            if (resultPacket.getType().equals(PresencePacket.Type.subscribed) && this.yyimCallBack != null) {
                this.yyimCallBack.onSuccess("关注成功");
            } else if (this.yyimCallBack != null) {
                this.yyimCallBack.onError(0, "关注失败");
            }
        } catch (JUMPException.NotConnectedException e) {
            if (this.yyimCallBack != null) {
                this.yyimCallBack.onError(4001, "未连接");
            }
        } catch (Exception e) {
            if (this.yyimCallBack != null) {
                // Any other failure uses code 0 and the exception message, which may be null.
                this.yyimCallBack.onError(0, e.getMessage());
            }
        }
    }
}
