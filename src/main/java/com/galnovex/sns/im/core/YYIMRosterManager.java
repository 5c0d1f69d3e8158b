/*
 * Exposes roster (friend list) operations as a process-wide singleton and splits them into two
 * kinds. Reads return straight from local query helpers and the roster provider. Writes run on a
 * fresh background thread and report through an optional YYIMCallBack. Writes either send a packet
 * over the JUMPManager connection directly (answering invites, incremental sync, the vCard fetch)
 * or delegate to the roster provider and turn its integer result into callback calls. init picks
 * the subscription mode from chat settings and may create the RosterHanler monitor that
 * removeRosterListener later cancels.
 */
package com.galnovex.sns.im.core;

import android.text.TextUtils;

import com.galnovex.sns.im.core.manager.roster.RosterHanler;
import com.galnovex.sns.im.db.UserDBTable;
import com.galnovex.sns.im.entity.YYRecentChat;
import com.galnovex.sns.im.entity.YYRoster;
import com.galnovex.sns.im.entity.YYUser;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.sync.RosterSyncItem;
import com.galnovex.uap.sns.protocol.packet.IQ.sync.RosterIncrementalSyncPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.vcard.RosterVCardsPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.vcard.VCardEntity;
import com.galnovex.uap.sns.protocol.packet.IQ.vcard.VCardPacket;
import com.galnovex.uap.sns.protocol.packet.presence.PresencePacket;

import org.jump.JUMPException;

import java.util.ArrayList;
import java.util.List;

public class YYIMRosterManager {

    private static final String TAG = "YYIMRosterManager";

    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares the one manager field.
     */
    private static YYIMRosterManager instance = new YYIMRosterManager();

    /**
     * Packet monitor created only by init, and only while the connection is not both connected and
     * authenticated; it stays null otherwise, which is why removeRosterListener checks it.
     */
    private RosterHanler manager;

    private YYIMRosterManager() {

    }

    public synchronized static YYIMRosterManager getInstance() {
        return instance;
    }

    /**
     * 初始化好友管理器，添加默认的JUMP ROSTER 报文拦截器
     */
    void init() {

        // Auto-accept is checked first, so when both settings are on, invites are accepted rather
        // than refused; with neither on, invites wait for acceptRosterInvite or
        // refuseRosterInvite.
        if (YYIMChatManager.getInstance().getYmSettings().getAutoAcceptRosterInvite()) {
            RosterHanler.setDefaultSubscriptionMode(RosterHanler.SubscriptionMode.accept_all);
        } else if (YYIMChatManager.getInstance().getYmSettings().getAutoRefuseRosterInvite()) {
            RosterHanler.setDefaultSubscriptionMode(RosterHanler.SubscriptionMode.reject_all);
        } else {
            RosterHanler.setDefaultSubscriptionMode(RosterHanler.SubscriptionMode.manual);
        }

        // Monitoring starts here only when the session is not fully up (either not connected or
        // not authenticated); on an already authenticated connection, init only sets the
        // subscription mode.
        if (!JUMPManager.getInstance().isConnected() || !JUMPManager.getInstance().isAuthenticated()) {
            manager = new RosterHanler();
            manager.monitor();
        }
    }

    /**
     * Fetches vCards for the whole roster in one request on a background thread and upserts each
     * into the user table; the caller gets no result, only the later user notification.
     */
    public void getRosterVcard() {
        new Thread() {
            @Override
            public void run() {
                super.run();

                VCardPacket request = new VCardPacket();
                request.setType(VCardPacket.Type.roster);
                try {
                    // Blocks this worker thread until the server answers; an exception while
                    // waiting, or a response of another packet type failing the cast, ends in the
                    // catch below, so nothing is written or notified.
                    RosterVCardsPacket response = (RosterVCardsPacket) JUMPManager.getInstance().getConnection().createPacketCollectorAndSend(request).nextResultOrThrow();
                    for (VCardEntity e : response.getVcards()) {
                        YYUser user = new YYUser(e);
                        // Update-then-insert keyed on the full jid: an existing user row is
                        // overwritten, and a new row is inserted only when the update touches zero
                        // rows, so repeated fetches do not duplicate users.
                        int result = YYIMDBHandler.getInstance().update(UserDBTable.CONTENT_URI, user.toContentValues(), "jid=?", new String[]{JUMPHelper.getFullId(user.getUserId())});
                        if (result == 0) {
                            YYIMDBHandler.getInstance().insert(UserDBTable.CONTENT_URI, user.toContentValues());
                        }
                    }

                    // Listeners are told once after the whole loop, not per user; if a write
                    // throws midway, earlier rows stay saved but this notification is skipped.
                    YYIMDBNotifier.getInstance().notifyUser();
                } catch (Exception e) {
                    YYIMLogger.d(TAG, e);
                }
            }
        }.start();
    }

    /**
     * 删除监听器
     */
    void removeRosterListener() {
        // Guards on the connection and on manager, which init may have left unset.
        if (JUMPManager.getInstance().getConnection() != null && manager != null) {
            manager.cancelMonitor();
        }
    }

    /**
     * 获取新的邀请数目
     *
     * @return
     */
    public int getNewFriendsCount() {
        return YYIMRosterDBUtil.queryRosterInviteCount();
    }


    /**
     * 任何YYRoster 的修改报文至此发送
     *
     * @param addedRosters
     * @param removedRosters
     */
    public void sendSyncRosterPacket(List<YYRoster> addedRosters, List<YYRoster> removedRosters) {

        YYIMLogger.v(TAG, "sendSyncRosterPacket");

        // Nothing is sent when both lists are null or empty; either list on its own may be null.
        if ((addedRosters == null || addedRosters.size() <= 0) && (removedRosters == null || removedRosters.size() <= 0)) {
            return;
        }

        // Additions and removals travel in one packet. Example: one added roster and two removed
        // ones give a packet with one item (jid plus display name) and two remove jids.
        RosterIncrementalSyncPacket syncPacket = new RosterIncrementalSyncPacket();
        if (addedRosters != null && addedRosters.size() > 0) {
            for (YYRoster r : addedRosters) {
                RosterSyncItem ri = new RosterSyncItem();
                ri.setJid(JUMPHelper.produceJidFromCustomer(r.getRosterId()));
                ri.setName(r.getName());
                syncPacket.addItem(ri);
            }
        }
        if (removedRosters != null && removedRosters.size() > 0) {
            for (YYRoster r : removedRosters) {
                syncPacket.addRemove(JUMPHelper.produceJidFromCustomer(r.getRosterId()));
            }
        }

        try {
            // Sending is fire-and-forget: any exception, including one from a missing connection,
            // is only logged, and the caller cannot tell whether the sync went out.
            JUMPManager.getInstance().getConnection().sendPacket(syncPacket);
        } catch (Exception e) {
            YYIMLogger.d(e);
        }
    }

    /**
     * 添加好友
     *
     * @param userId
     * @param callBack
     */
    public void addRoster(String userId, YYIMCallBack callBack) {

        YYIMLogger.v(TAG, "addRoster");

        new Thread() {

            @Override
            public void run() {
                super.run();

                // The provider call blocks this worker thread; its integer result is the only
                // signal, and any negative value means success.
                int result = YYIMProviderHandler.getInstance().getRosterProvider().addRosterItem(userId);
                if (result < 0) {

                    if (callBack != null)
                        callBack.onSuccess(null);

                } else {
                    // Known codes map to callback errors: 0 gives error 0, 2000 (no response)
                    // gives error 4001, and 4001 (not connected) also gives error 4001, so callers
                    // cannot tell those two apart by code. A positive value outside these three
                    // calls neither onSuccess nor onError.
                    switch (result) {
                        case 0:
                            if (callBack != null)
                                callBack.onError(0, "unknown");
                            break;
                        case 2000:
                            if (callBack != null)
                                callBack.onError(4001, "未响应");
                            break;
                        case 4001:
                            if (callBack != null)
                                callBack.onError(4001, "未连接");
                            break;
                    }
                }
            }
        }.start();

    }

    /**
     * get subscribe and accept
     *
     * @param userId
     * @param callBack
     */
    public void acceptRosterInvite(final String userId, final YYIMCallBack callBack) {

        YYIMLogger.v(TAG, "acceptRosterInvite");

        new Thread() {
            @Override
            public void run() {
                super.run();

                // Answers an incoming invite with a subscribed presence; the user id is normalised
                // by processUserId before it is used as the recipient.
                PresencePacket presencePacket = new PresencePacket(JUMPHelper.processUserId(userId), PresencePacket.Type.subscribed);
                try {
                    // Success is reported once the packet is handed to the connection, not when
                    // the other side confirms it.
                    JUMPManager.getInstance().getConnection().sendPacket(presencePacket);
                    if (callBack != null) {
                        callBack.onSuccess(null);
                    }
                } catch (JUMPException.NotConnectedException e) {
                    YYIMLogger.d(TAG, "presence subscribe faild!", e);

                    if (callBack != null)
                        callBack.onError(4001, "未连接");

                } catch (Exception e) {
                    YYIMLogger.d(TAG, "presence subscribe faild!", e);

                    if (callBack != null)
                        callBack.onError(0, e.getMessage());
                }
            }
        }.start();
    }

    /**
     * get subscribe and refuse
     *
     * @param userId
     * @param callBack
     */
    public void refuseRosterInvite(final String userId, final YYIMCallBack callBack) {

        YYIMLogger.v(TAG, "refuseRosterInvite");

        new Thread() {
            @Override
            public void run() {
                super.run();

                // Same flow as acceptRosterInvite, but the unsubscribed presence declines the
                // invite; the callback codes match too.
                PresencePacket presencePacket = new PresencePacket(JUMPHelper.processUserId(userId), PresencePacket.Type.unsubscribed);
                try {
                    JUMPManager.getInstance().getConnection().sendPacket(presencePacket);
                    if (callBack != null) {
                        callBack.onSuccess(null);
                    }
                } catch (JUMPException.NotConnectedException e) {
                    YYIMLogger.d(TAG, "presence subscribe faild!", e);

                    if (callBack != null)
                        callBack.onError(4001, "未连接");

                } catch (Exception e) {
                    YYIMLogger.d(TAG, "presence subscribe faild!", e);

                    if (callBack != null)
                        callBack.onError(0, e.getMessage());
                }
            }
        }.start();
    }

    /**
     * 删除好友
     *
     * @param userId
     * @param callBack
     */
    public void removeRoster(String userId, YYIMCallBack callBack) {

        YYIMLogger.v(TAG, "removeRoster");

        new Thread() {

            @Override
            public void run() {
                super.run();

                // Uses the same result convention as addRoster: negative means success, and 0,
                // 2000 and 4001 map to errors 0, 4001 and 4001.
                int result = YYIMProviderHandler.getInstance().getRosterProvider().deleteRosterItem(userId);
                if (result < 0) {

                    if (callBack != null) {
                        callBack.onSuccess(null);
                    }

                } else {
                    switch (result) {
                        case 0:
                            if (callBack != null)
                                callBack.onError(0, "unknown");
                            break;
                        case 2000:
                            if (callBack != null)
                                callBack.onError(4001, "未响应");
                            break;
                        case 4001:
                            if (callBack != null)
                                callBack.onError(4001, "未连接");
                            break;
                    }
                }

            }
        }.start();

    }

    /**
     * 修改好友备注名
     *
     * @param userId
     * @param newName
     * @param callBack
     */
    public void renameRoster(String userId, String newName, YYIMCallBack callBack) {

        YYIMLogger.v(TAG, "renameRoster");

        new Thread() {

            @Override
            public void run() {
                // The provider takes the new name first and the user id second; results follow the
                // same convention as addRoster.
                int result = YYIMProviderHandler.getInstance().getRosterProvider().reNameRoster(newName, userId);
                if (result < 0) {
                    if (callBack != null)
                        callBack.onSuccess(null);
                } else {
                    switch (result) {
                        case 0:
                            if (callBack != null)
                                callBack.onError(0, "unknown");
                            break;
                        case 2000:
                            if (callBack != null)
                                callBack.onError(4001, "未响应");
                            break;
                        case 4001:
                            if (callBack != null)
                                callBack.onError(4001, "未连接");
                            break;
                    }
                }
            }
        }.start();
    }

    /**
     * 获取好友列表
     *
     * @return
     */
    public List<YYRoster> getRosters() {
        // Reads in this class run synchronously on the caller's thread, unlike the write methods.
        return YYIMProviderHandler.getInstance().getRosterProvider().queryRosterItems();
    }


    /**
     * 获取“添加好友"列表
     *
     * @return
     */
    public List<YYRoster> getRostersContainAsk() {
        return YYIMRosterDBUtil.queryRostersContainAsk();
    }

    /**
     * 获取当前用户的最近联系人列表
     *
     * @return
     */
    public List<YYRoster> getRecentRosters() {
        // Builds rosters from recent-chat rows in query order and attaches each row's user when
        // one was loaded; a roster whose row has no user keeps whatever user it already had.
        List<YYRecentChat> data = YYIMRosterDBUtil.queryRecentRosters();
        List<YYRoster> rosters = new ArrayList<YYRoster>();
        YYRoster roster;
        YYUser user;
        for (YYRecentChat chat : data) {
            roster = chat.getRoster();
            user = chat.getUser();
            if (user != null)
                roster.setUser(user);
            rosters.add(roster);
        }
        return rosters;
    }

    /**
     * 按关键字查询好友
     *
     * @param key
     * @return
     */
    public List<YYRoster> getRostersByKey(String key) {
        // Delegates with a limit of -1, the value this overload fills in when the caller gives
        // none.
        return YYIMRosterDBUtil.queryRostersByKey(key, -1);
    }

    /**
     * 按关键字查询好友
     *
     * @param limit
     * @return
     */
    public List<YYRoster> getRostersByKey(String key, int limit) {
        return YYIMRosterDBUtil.queryRostersByKey(key, limit);
    }


    /**
     * 获取单个好友信息
     *
     * @param rosterId
     * @return
     */
    public YYRoster getRosterById(String rosterId) {
        return YYIMProviderHandler.getInstance().getRosterProvider().queryRosterItem(rosterId);
    }


    public List<YYRoster> getInvites() {
        return YYIMRosterDBUtil.queryRosterInvites();
    }


    public boolean deleteInvite(String userId) {


        return false;
    }

    /**
     * 判断是否收藏状态
     *
     * @param userId
     * @return
     */
    public boolean isCollectRoster(String userId) {

        // A roster counts as collected when the record looked up by this id has a non-empty id.
        return !TextUtils.isEmpty(getRosterById(userId).getId());
    }
}
