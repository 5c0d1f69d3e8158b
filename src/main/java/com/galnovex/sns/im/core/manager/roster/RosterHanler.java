/*
 * Keeps the local roster table and contact presence in step with the server. monitor only
 * registers a connection listener. Each time the connection authenticates, that listener marks all
 * contacts offline, reloads roster items and may fetch contact vcards. It then registers the
 * presence listener and one roster listener: the favorited-roster listener when one-way
 * relationships are enabled, otherwise the two-way roster listener. Presence packets update
 * per-client online state, answer subscription requests according to the subscription mode, and
 * turn an accepted subscription into a stored chat message. Roster packets insert, update or
 * delete roster rows, then notify roster observers. cancelMonitor reads the one-way setting again
 * to pick which roster listener to remove, so the setting must not change between monitor and
 * cancelMonitor.
 */
package com.galnovex.sns.im.core.manager.roster;

import android.content.ContentValues;
import android.text.TextUtils;

import com.galnovex.sns.im.core.JUMPManager;
import com.galnovex.sns.im.core.YYIMChatDBUtil;
import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.core.YYIMDBHandler;
import com.galnovex.sns.im.core.YYIMDBNotifier;
import com.galnovex.sns.im.core.YYIMNotifier;
import com.galnovex.sns.im.core.YYIMProviderHandler;
import com.galnovex.sns.im.core.YYIMRosterManager;
import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.core.manager.PacketHandler;
import com.galnovex.sns.im.db.RosterDBTable;
import com.galnovex.sns.im.entity.YYMessage;
import com.galnovex.sns.im.entity.YYMessageContent;
import com.galnovex.sns.im.entity.YYRoster;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.FavoritedRosterItem;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.RosterItem;
import com.galnovex.uap.sns.protocol.packet.IQ.favoritedroster.FavoritedRosterPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.roster.RosterPacket;
import com.galnovex.uap.sns.protocol.packet.JumpPacket;
import com.galnovex.uap.sns.protocol.packet.presence.PresencePacket;
import com.galnovex.uap.sns.protocol.util.IDMaker;

import org.jump.AbstractConnectionListener;
import org.jump.JUMPConnection;
import org.jump.JUMPException;
import org.jump.PacketListener;
import org.jump.filter.JumpReplyFilter;
import org.jump.util.StringUtils;

public class RosterHanler extends PacketHandler {
    public static final String TAG = "RosterHanler";

    public static enum SubscriptionMode {
        accept_all,
        reject_all,
        manual;
    }

    /**
     * Shared default, read only when a handler is constructed; changing it later affects only
     * handlers created afterwards.
     */
    private static SubscriptionMode defaultSubscriptionMode = SubscriptionMode.accept_all;
    /**
     * Per-instance mode that decides how incoming subscribe requests are answered in
     * processSubscribePacket.
     */
    private SubscriptionMode subscriptionMode = getDefaultSubscriptionMode();

    public static SubscriptionMode getDefaultSubscriptionMode() {
        return defaultSubscriptionMode;
    }

    public static void setDefaultSubscriptionMode(SubscriptionMode subscriptionMode) {
        defaultSubscriptionMode = subscriptionMode;
    }

    /**
     * Registered in the authenticated callback below rather than in monitor, and removed in
     * cancelMonitor.
     */
    final PresencePacketPacketListener presencePacketListener = new PresencePacketPacketListener();
    final RosterPacketPacketListener rosterPacketListener = new RosterPacketPacketListener();
    final FavoritedRosterPacketListener favoritedRosterPacketListener = new FavoritedRosterPacketListener();

    private final AbstractConnectionListener abstractConnectionListener = new AbstractConnectionListener() {
        @Override
        public void connectionClosed() {
            // When the connection closes, contacts are marked offline so their earlier presence
            // does not linger.
            YYIMProviderHandler.getInstance().getRosterProvider().BatchSetRosterStateToOffLine();
        }

        @Override
        public void connectionClosedOnError(Exception e) {
            YYIMProviderHandler.getInstance().getRosterProvider().BatchSetRosterStateToOffLine();
        }

        @Override
        public void authenticated(JUMPConnection connection) {
            // Every contact is reset to offline before fresh presence arrives, so only contacts
            // that report presence again are shown online.
            YYIMProviderHandler.getInstance().getRosterProvider().BatchSetRosterStateToOffLine();
            YYIMProviderHandler.getInstance().getRosterProvider().getRosterItems();

			// Vcards are fetched only when the roster is not loaded on the customer side and no
			// login has succeeded before, that is, on the first successful login.
			if (!YYIMChatManager.getInstance().getYmSettings().getRosterLoadedInCustomer() && !JUMPManager.getInstance().ifEverLoginSuccess()) {
	            //获取所有联系人用户信息
	            YYIMRosterManager.getInstance().getRosterVcard();
			}
            getConnect().addPacketListener(presencePacketListener, new JumpReplyFilter(PresencePacket.class));
            // Exactly one roster listener is registered, chosen by the one-way relationship
            // setting.
            if (YYIMChatManager.getInstance().getYmSettings().isOneWayRosterRelationship()) {
                getConnect().addPacketListener(favoritedRosterPacketListener,
                        new JumpReplyFilter(FavoritedRosterPacket.class));
            } else {
                getConnect().addPacketListener(rosterPacketListener, new JumpReplyFilter(RosterPacket.class));
            }
        }
    };

    @Override
    public void monitor() {
        getConnect().addConnectionListener(abstractConnectionListener);
    }

    @Override
    public void cancelMonitor() {
        getConnect().removePacketListener(presencePacketListener);
        if (YYIMChatManager.getInstance().getYmSettings().isOneWayRosterRelationship()) {
            getConnect().removePacketListener(favoritedRosterPacketListener);
        } else {
            getConnect().removePacketListener(rosterPacketListener);
        }
        getConnect().removeConnectionListener(abstractConnectionListener);
    }

    private void notifyNewFriend() {
        // The new-message sound or alert is raised only when the new-message reminder setting is
        // on.
        if (YYIMChatManager.getInstance().getYmSettings().isNewmsgRemind()) {
            YYIMNotifier.getInstance().notifyOnNewMsg();
        }
    }

    private void processOnlinePacket(PresencePacket presence) {
        YYRoster roster = YYIMProviderHandler.getInstance().getRosterProvider()
                .queryRosterItem(JUMPHelper.getBareId(presence.getFrom()));
        // Presence from anyone without a stored roster row with a non-empty roster ID is ignored.
        if (roster == null || TextUtils.isEmpty(roster.getRosterId())) {
            return;
        }
        // The client type comes from the resource part of the sender address.
        int clientType = JUMPHelper.parseClient(StringUtils.parseResource(presence.getFrom()));
        int state;
        /**
         * 当status为空的时候，看available，在线或者离线
         * 当status不为空时，按状态进行简单的分类
         */
        if (StringUtils.isEmpty(presence.getStatus())) {
            // An empty status falls back to availability: 0 when not available, 1 when available.
            state = !presence.available() ? 0 : 1;
        } else if (!presence.getStatus().equals(PresencePacket.Show.chat.toString())) {
            // A non-empty status other than chat maps away to 4, dnd to 3 and any other value to
            // 2; e.g. a status of xa gives 2, while chat gives 1 in the branch below.
            state = presence.getStatus().equals(PresencePacket.Show.away.toString()) ?
                    4 : (presence.getStatus().equals(PresencePacket.Show.dnd.toString()) ? 3 : 2);
        } else {
            state = 1;
        }
        // The row is keyed by parseBareName of the sender, and the state is stored together with
        // the client type parsed above.
        YYIMProviderHandler.getInstance().getRosterProvider()
                .updateRosterState(StringUtils.parseBareName(presence.getFrom()),
                        clientType, state);
    }

    private void processSubscribePacket(PresencePacket presence) throws JUMPException.NotConnectedException {
        PresencePacket subscription = null;
        // accept_all and reject_all build a reply; manual leaves subscription null, so nothing is
        // sent.
        switch (this.subscriptionMode) {
            case accept_all:
                //Accept all subscriptions.
                subscription = new PresencePacket();
                subscription.setType(PresencePacket.Type.subscribed);
                break;
            case reject_all:
                //Reject all subscriptions.
                subscription = new PresencePacket();
                subscription.setType(PresencePacket.Type.unsubscribed);
                break;
            case manual:
                // No reply is sent; only load the requester's user info.
                String from = JUMPHelper.getBareId(presence.getFrom());
                YYIMProviderHandler.getInstance().getUserProvider().loadUser(from);
                break;
        }
        // If the requester is already a stored contact, the new-friend notification fires whatever
        // the mode is.
        YYRoster roster = YYIMProviderHandler.getInstance().getRosterProvider()
                .queryRosterItem(JUMPHelper.getBareId(presence.getFrom()));
        if (roster != null && !TextUtils.isEmpty(roster.getRosterId())) {
            notifyNewFriend();
        }
        // The reply goes to the sender's full address.
        if (subscription != null) {
            subscription.setTo(presence.getFrom());
            getConnect().sendPacket(subscription);
        }
    }

    private void processSubscribedPacket(PresencePacket presence) {
        YYRoster roster = YYIMProviderHandler.getInstance().getRosterProvider()
                .queryRosterItem(JUMPHelper.getBareId(presence.getFrom()));
        // A subscribed presence from someone with no roster row produces no message.
        if (roster == null || TextUtils.isEmpty(roster.getRosterId())) {
            return;
        }
        //调用插入
        YYMessage msg = new YYMessage();
        // The message is built as incoming from the contact to the current user, dated with the
        // presence timestamp and given a fresh packet ID.
        String from = JUMPHelper.getBareId(presence.getFrom());
        msg.setFromId(from);
        msg.setOppoId(JUMPHelper.getBareId(presence.getFrom()));
        msg.setToId(YYIMSessionManager.getInstance().getUserId());
        msg.setDirection(0);
        msg.setChat_type("chat");
        msg.setType(2);
        msg.setDate(presence.getTs());
        msg.setPid(IDMaker.makeId());
        // A contact of roster type 1 gets a fixed text message. Any other type gets content
        // carrying the sender ID, with message type 1001 and specific status 200.
        if (roster.getType() == 1) {
            YYMessageContent content = new YYMessageContent("我通过了你的好友验证请求，" + "现在我们可以开始聊天了。", 2);
            msg.setMessage(YYMessageContent.parseContent(content));
            msg.setStatus(2);
        } else {
            msg.setStatus(2);
            //注意：中间代码，设置消息类型为添加好友类型
            YYMessageContent content = new YYMessageContent(from, 1001);
            msg.setMessage(YYMessageContent.parseContent(content));
            msg.setType(1001);
            msg.setSpecific_status(200);
        }
        // The message is stored first, then the reminder fires, then chat listeners are notified
        // with the same object.
        YYIMChatDBUtil.addMessageToDB(msg);
        notifyNewFriend();
        YYIMChatManager.getInstance().notifyMessage(msg);
    }


    private void processRosterRemovePacket(RosterPacket rosterPacket) {
        String userId = YYIMSessionManager.getInstance().getUserId();
        // The row is matched by the full form of the contact's bare ID and by the current user's
        // full ID, so only the logged-in user's roster is touched.
        YYIMDBHandler.getInstance().delete(RosterDBTable.CONTENT_URI, "jid=? and user_jid =?", new String[]{JUMPHelper
                .getFullId(JUMPHelper.getBareId(rosterPacket.getItem().getJid())), JUMPHelper.getFullId(userId)});

        YYIMDBNotifier.getInstance().notifyRoster();
    }

    private void processRosterAddPacket(RosterPacket rosterPacket) {
        YYRoster roster = new YYRoster(rosterPacket.getItem());
        YYIMDBHandler.getInstance().insert(RosterDBTable.CONTENT_URI, roster.toContentValues());
        YYIMDBNotifier.getInstance().notifyRoster();
    }

    private void processRosterUpdatePacket(RosterPacket rosterPacket) {
        YYRoster roster = new YYRoster(rosterPacket.getItem());
        ContentValues values = roster.toContentValues();
        // The four per-client state columns are dropped, so a roster update keeps the online
        // states set by presence.
        values.remove("android_state");
        values.remove("web_state");
        values.remove("ios_state");
        values.remove("desk_state");

        // The row is matched by the full form of the item JID and the current user's full ID;
        // notifyRoster runs after the update.
        YYIMDBHandler.getInstance().update(RosterDBTable.CONTENT_URI, values,
                "jid=? and user_jid=?",
                new String[]{JUMPHelper
                        .getFullId(rosterPacket.getItem().getJid()), JUMPHelper.getFullId(YYIMSessionManager
                        .getInstance().getUserId())});

        YYIMDBNotifier.getInstance().notifyRoster();
    }

    private void processFavoritedRosterAddPacket(FavoritedRosterPacket rosterPacket) {
        YYRoster roster = new YYRoster(rosterPacket.getFavoritedRosterItem());
        // The insert uses all columns, including the client states produced by toContentValues.
        YYIMDBHandler.getInstance().insert(RosterDBTable.CONTENT_URI, roster.toContentValues());
        YYIMDBNotifier.getInstance().notifyRoster();
    }

    private void processFavoritedRosterUpdatePacket(FavoritedRosterPacket rosterPacket) {
        YYRoster roster = new YYRoster(rosterPacket.getFavoritedRosterItem());
        ContentValues values = roster.toContentValues();
        // Same as the two-way update: the presence-driven state columns are left untouched.
        values.remove("android_state");
        values.remove("web_state");
        values.remove("ios_state");
        values.remove("desk_state");

        YYIMDBHandler.getInstance().update(RosterDBTable.CONTENT_URI, values,
                "jid=? and user_jid=?",
                new String[]{JUMPHelper.getFullId(rosterPacket.getFavoritedRosterItem().getJid()),
                        JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId())});

        YYIMDBNotifier.getInstance().notifyRoster();
    }

    private void processFavoritedRosterRemovePacket(FavoritedRosterPacket rosterPacket) {
        String userId = YYIMSessionManager.getInstance().getUserId();
        // The delete is scoped to the current user, as in the two-way remove.
        YYIMDBHandler.getInstance().delete(RosterDBTable.CONTENT_URI,
                "jid=? and user_jid =?", new String[]{JUMPHelper
                        .getFullId(JUMPHelper.getBareId(rosterPacket.getFavoritedRosterItem().getJid())),
                        JUMPHelper.getFullId(userId)});
        YYIMDBNotifier.getInstance().notifyRoster();
    }

    class FavoritedRosterPacketListener implements PacketListener {

        @Override
        public void processPacket(JumpPacket jumpPacket) throws JUMPException.NotConnectedException {
            if (jumpPacket instanceof FavoritedRosterPacket) {
                FavoritedRosterPacket rosterPacket = (FavoritedRosterPacket) jumpPacket;
                // favorite upserts the contact, none deletes it, and any other subscription value
                // is ignored.
                if (rosterPacket.getFavoritedRosterItem().getSubscription()
                        .equals(FavoritedRosterItem.Subscription.favorite)) {

                    YYRoster roster = YYIMProviderHandler.getInstance().getRosterProvider()
                            .queryRosterItem(JUMPHelper.getBareId(rosterPacket.getFavoritedRosterItem().getJid()));

                    //存在
                    boolean isExist;
                    // A contact counts as existing only when a row is found and its roster ID is
                    // non-empty; otherwise it is inserted.
                    if (roster == null || TextUtils.isEmpty(roster.getRosterId())) {
                        isExist = false;
                    } else {
                        isExist = true;
                    }
                    if (isExist) {
                        processFavoritedRosterUpdatePacket(rosterPacket);
                    } else {
                        processFavoritedRosterAddPacket(rosterPacket);
                    }
                } else {
                    if (rosterPacket.getFavoritedRosterItem().getSubscription()
                            .equals(FavoritedRosterItem.Subscription.none)) {
                        processFavoritedRosterRemovePacket(rosterPacket);
                    }
                }
            }
        }
    }


    class RosterPacketPacketListener implements PacketListener {

        @Override
        public void processPacket(JumpPacket jumpPacket) throws JUMPException.NotConnectedException {
            if (jumpPacket instanceof RosterPacket) {
                RosterPacket rosterPacket = (RosterPacket) jumpPacket;
                // An item is kept when its subscription is both, or recv is 1, or ask is 1. Every
                // other item is deleted; e.g. subscription from with recv 0 and ask 0 removes the
                // row.
                if (rosterPacket.getItem().getSubscription().equals(String.valueOf(RosterItem.Subscription.both)) ||
                        rosterPacket.getItem().getRecv() == 1 || rosterPacket.getItem().getAsk() == 1) {

                    YYRoster roster = YYIMProviderHandler.getInstance().getRosterProvider()
                            .queryRosterItem(JUMPHelper.getBareId(rosterPacket.getItem().getJid()));

                    //存在
                    boolean isExist;
                    // This uses the same existence test as the favorited path: update when a row
                    // with a roster ID exists, insert otherwise.
                    if (roster == null || TextUtils.isEmpty(roster.getRosterId())) {
                        isExist = false;
                    } else {
                        isExist = true;
                    }
                    if (isExist) {
                        processRosterUpdatePacket(rosterPacket);
                    } else {
                        processRosterAddPacket(rosterPacket);
                    }
                } else {
                    processRosterRemovePacket(rosterPacket);
                }
            }
        }
    }

    class PresencePacketPacketListener implements PacketListener {

        @Override
        public void processPacket(JumpPacket jumpPacket) throws JUMPException.NotConnectedException {
            // The unchecked cast relies on the PresencePacket filter this listener is registered
            // with.
            PresencePacket presencePacket = (PresencePacket) jumpPacket;
            // Available and unavailable presences update state, subscribe and subscribed are
            // handled below, and other types such as unsubscribed fall through unhandled.
            if (presencePacket.available() || presencePacket.getType() == PresencePacket.Type.unavailable) {
                processOnlinePacket(presencePacket);
            } else if (presencePacket.getType() == PresencePacket.Type.subscribe) {
                processSubscribePacket(presencePacket);
            } else if (presencePacket.getType() == PresencePacket.Type.subscribed) {
                processSubscribedPacket(presencePacket);
            }
        }
    }
}
