/*
 * Keeps the locally stored public accounts in step with the server. One listener takes
 * public-account item result packets. The first packet after monitoring starts is treated as the
 * full list: it writes every listed account and deletes any stored account it leaves out. Later
 * packets only add or update accounts. A second listener deletes an account and its chat when that
 * account sends an unsubscribed presence. cancelMonitor clears the full-list flag, so the next
 * result packet is again treated as the full list.
 */
package com.galnovex.sns.im.core.manager.pubaccount;

import com.galnovex.sns.im.core.YYIMChatDBUtil;
import com.galnovex.sns.im.core.manager.PacketHandler;
import com.galnovex.sns.im.entity.YYPubAccount;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.PubaccountItem;
import com.galnovex.uap.sns.protocol.packet.IQ.items.result.PubaccountItemsResultPacket;
import com.galnovex.uap.sns.protocol.packet.JumpPacket;
import com.galnovex.uap.sns.protocol.packet.presence.PresencePacket;

import java.util.ArrayList;
import java.util.List;

import org.jump.JUMPException;
import org.jump.PacketListener;
import org.jump.filter.JumpReplyFilter;

/**
 * 公众号变更通知
 */
public class PubAccountHandler extends PacketHandler {

    private final PubAccountListener pubAccountListerner = new PubAccountListener();
    private final PubAccountRemoveListener pubAccountRemoveListener = new PubAccountRemoveListener();

    private class PubAccountRemoveListener implements PacketListener {

        @Override
        public void processPacket(JumpPacket jumpPacket) throws JUMPException.NotConnectedException {
            PresencePacket presence = (PresencePacket) jumpPacket;
            // Only presences whose sender contains "pubaccount" and whose type is unsubscribed are
            // acted on; every other presence reaching this listener is ignored.
            if (presence.getFrom().contains("pubaccount") && presence.getType().equals(
                    PresencePacket.Type.unsubscribed)) {
                processPubAccountRemovePacket(presence);
            }
        }

    }

    private class PubAccountListener implements PacketListener {

        /**
         * Shared across packets: it stays false until one result packet has been handled as the
         * full list, and cancelMonitor sets it back to false.
         */
        private boolean isLoadListOver = false;

        public void setIsLoadListOver(boolean isLoadListOver) {
            this.isLoadListOver = isLoadListOver;
        }

        @Override
        public void processPacket(JumpPacket jumpPacket) throws JUMPException.NotConnectedException {
            //首次加载全量，之后为增量
            if (isLoadListOver) {
                processPubAccountAddPacket((PubaccountItemsResultPacket) jumpPacket);
            } else {
                processPubAccountListPacket((PubaccountItemsResultPacket) jumpPacket);
                // The flag is set after the full-list pass, so every later packet takes the
                // incremental path above.
                isLoadListOver = true;
            }
        }

    }

    @Override
    public void monitor() {
        getConnect().addPacketListener(pubAccountListerner,
                new JumpReplyFilter(PubaccountItemsResultPacket.class));
        getConnect().addPacketListener(pubAccountRemoveListener, new JumpReplyFilter(PresencePacket.class));
    }

    @Override
    public void cancelMonitor() {
        pubAccountListerner.setIsLoadListOver(false);
        getConnect().removePacketListener(pubAccountListerner);
    }

    private void processPubAccountListPacket(PubaccountItemsResultPacket pubaccountItemsResultPacket) {
        //获取上一次公众号ID
        List<YYPubAccount> yyPubAccounts = new ArrayList<YYPubAccount>();
        List<String> pubAccountIds = new ArrayList<String>();
        if (null != pubaccountItemsResultPacket.getItems()) {
            for (PubaccountItem item : pubaccountItemsResultPacket.getItems()) {
                YYPubAccount yyPubAccount = new YYPubAccount(item);
                yyPubAccounts.add(yyPubAccount);
            }
        }

        for (YYPubAccount pubAccount : YYIMChatDBUtil.queryPubAccounts()) {
            pubAccountIds.add(pubAccount.getAccountId());
        }

        for (YYPubAccount yyPubAccount : yyPubAccounts) {
            // Stored IDs are matched against the bare form of each listed account ID, and whatever
            // remains was dropped by the server; e.g. stored [a, b, c] with a packet listing a and
            // c leaves [b] for deletion.
            pubAccountIds.remove(JUMPHelper.getBareId(yyPubAccount.getAccountId()));
        }

        // With a null or empty item list nothing is written, but every stored ID survives the
        // pruning loop, so all stored accounts and their chats are deleted below.
        if (yyPubAccounts.size() > 0) {
            YYIMChatDBUtil.bulkUpdatePubAccounts(yyPubAccounts);
        }

        if (pubAccountIds.size() > 0) {
            for (String accountId : pubAccountIds) {
                YYIMChatDBUtil.deletePubAccount(accountId);
                // The chat of each dropped account is deleted along with the account row.
                YYIMChatDBUtil.deleteChat(accountId);
            }
        }
    }

    private void processPubAccountAddPacket(PubaccountItemsResultPacket pubaccountItemsResultPacket) {
        List<YYPubAccount> yyPubAccounts = new ArrayList<YYPubAccount>();
        if (null != pubaccountItemsResultPacket.getItems()) {
            for (PubaccountItem item : pubaccountItemsResultPacket.getItems()) {
                // Unlike the full-list pass, incremental items are filtered through
                // isPubAccountJid, and nothing is deleted here.
                if (JUMPHelper.isPubAccountJid(item.getJid())) {
                    YYPubAccount yyPubAccount = new YYPubAccount(item);
                    yyPubAccounts.add(yyPubAccount);
                }
            }
        }
        if (yyPubAccounts.size() > 0) {
            YYIMChatDBUtil.bulkUpdatePubAccounts(yyPubAccounts);
        }
    }

    private void processPubAccountRemovePacket(PresencePacket presence) {
        // The sender address reduced by getBareId is the key for both deletions.
        String accountId = JUMPHelper.getBareId(presence.getFrom());
        YYIMChatDBUtil.deleteChat(accountId);
        YYIMChatDBUtil.deletePubAccount(accountId);
    }
}
