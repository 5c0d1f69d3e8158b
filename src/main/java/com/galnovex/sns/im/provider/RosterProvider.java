/*
 * Keeps the signed-in user's roster in sync between the server and the local roster table, and
 * sends the packets that add, remove and rename contacts. Every server-facing method first checks
 * the one-way setting: when it is on, the favorited-roster packet types are used, and when it is
 * off, the two-way subscription packets are used. Reads and state updates are always scoped to the
 * current session user's rows through the user_jid column. getRosterItems reconciles the server
 * list with the local rows, and queryRosterItem is the local lookup used before deleting or
 * renaming.
 */
package com.galnovex.sns.im.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.galnovex.sns.im.core.JUMPManager;
import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.core.YYIMDBHandler;
import com.galnovex.sns.im.core.YYIMDBNotifier;
import com.galnovex.sns.im.core.YYIMProviderHandler;
import com.galnovex.sns.im.core.YYIMRosterDBUtil;
import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.db.RosterDBTable;
import com.galnovex.sns.im.entity.YYRoster;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.FavoritedRosterItem;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.RosterItem;
import com.galnovex.uap.sns.protocol.packet.IQ.favoritedroster.FavoritedRosterPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.items.request.RosterItemsRequestPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.items.result.RosterItemsResultPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.roster.RosterPacket;
import com.galnovex.uap.sns.protocol.packet.presence.PresencePacket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jump.JUMPException;

/**
 * Roster 处理Provider
 *
 */
public class RosterProvider extends IRosterProvider {
    /**
     * Log tag shared by the debug calls in this class.
     */
    private static final String TAG = "RosterProvider";

    @Override
    public List<YYRoster> getRosterItems() {
        // Stays null when the request throws, and is returned that way because only the exception
        // is logged.
        List<YYRoster> allRosters = null;
        List<YYRoster> loadRosters = null;
        try {
            RosterItemsRequestPacket rosterItemsRequest = new RosterItemsRequestPacket();
            // Blocks until the server answers or nextResultOrThrow throws, so nothing below runs
            // without a result.
            RosterItemsResultPacket rosterItemsResult = (RosterItemsResultPacket) JUMPManager.getInstance().getConnection()
                    .createPacketCollectorAndSend(rosterItemsRequest).nextResultOrThrow();
            loadRosters = new ArrayList<YYRoster>();
            // Starts empty and is filled later with the local ids that the server no longer
            // reports.
            List<String> deleteRosters = new ArrayList<String>();// 待删除roster集合

            //单向好友关系
            if (YYIMChatManager.getInstance().getYmSettings().isOneWayRosterRelationship()) {
                // In one-way mode every favorited item is kept as a contact, whatever its state.
                if (rosterItemsResult.getFavoritedItems() != null) {
                    for (FavoritedRosterItem favoritedItem : rosterItemsResult.getFavoritedItems()) {
                        loadRosters.add(new YYRoster(favoritedItem));
                    }
                }
            }
            //双向好友关系
            else {
                if (rosterItemsResult.getItems() != null) {
                    for (RosterItem rosterItem : rosterItemsResult.getItems()) {
                        // In two-way mode only mutual subscriptions count as contacts, plus
                        // pending ones where either side has asked (ask or recv equal to 1); all
                        // other items are dropped and later deleted locally.
                        if (rosterItem.getSubscription() != null && rosterItem.getSubscription().equals(String.valueOf(RosterItem.Subscription.both))) {
                            loadRosters.add(new YYRoster(rosterItem));
                        }
                        //处理待收藏和待被收藏
                        else if (rosterItem.getAsk() == 1 || rosterItem.getRecv() == 1) {
                            loadRosters.add(new YYRoster(rosterItem));
                        }
                    }
                }
            }

            //单向好友关系已被双向
            //双向好友已被单向
            allRosters = queryAllRosters();
            for (YYRoster roster : allRosters) {
                // Difference of local ids minus server ids, for example local {a, b, c} and server
                // {b, d} leave {a, c} to delete, while b and d are bulk-updated; remove(String)
                // drops only the first match of each id.
                deleteRosters.add(roster.getRosterId());
            }
            for (YYRoster roster : loadRosters) {
                deleteRosters.remove(roster.getRosterId());
            }
            // Skipped when the server returns no contacts, but the delete step below still runs
            // and clears every local row.
            if (!loadRosters.isEmpty()) {
                //数据库不存在，插入数据库
                YYIMRosterDBUtil.bulkUpdateRosters(loadRosters);
            }
            if (!deleteRosters.isEmpty()) {
                //待删除，删除数据库
                YYIMRosterDBUtil.deleteRosters(deleteRosters);
            }
        } catch (Exception e) {
            YYIMLogger.d(TAG, e);
        }
        return loadRosters;
    }

    @Override
    public int addRosterItem(String userId) {
        try {
            if (YYIMChatManager.getInstance().getYmSettings().isOneWayRosterRelationship()) {
                // Presence type collect adds the user as a favorite in one-way mode, and subscribe
                // asks for a mutual relationship in two-way mode.
                PresencePacket presencePacket = new PresencePacket(JUMPHelper.processUserId(userId), PresencePacket.Type.collect);
                // Fire-and-forget send with no reply awaited, so the only failures seen here come
                // from sending.
                JUMPManager.getInstance().getConnection().sendPacket(presencePacket);
            } else {
                PresencePacket presencePacket = new PresencePacket(JUMPHelper.processUserId(userId), PresencePacket.Type.subscribe);
                JUMPManager.getInstance().getConnection().sendPacket(presencePacket);
            }
        } catch (JUMPException.NotConnectedException e) {
            YYIMLogger.d(TAG, "presence subscribe faild!", e);
            return 4001;
        } catch (Exception e) {
            YYIMLogger.d(TAG, "presence subscribe faild!", e);
            return 0;
        }
        // Returned after a successful send; 4001 means not connected and 0 means any other error.
        return -1;
    }

    @Override
    public int deleteRosterItem(String userId) {
        //数据库不存在
        YYRoster yyRoster = YYIMProviderHandler.getInstance().getRosterProvider().queryRosterItem(JUMPHelper.getBareId(userId));
        // queryRosterItem returns an empty YYRoster rather than null when no row matches, so the
        // empty id is the real "not a local contact" test; it returns null only when the lookup
        // fails before the object is built.
        if (yyRoster == null || TextUtils.isEmpty(yyRoster.getRosterId())) {
            return 1007;
        }
        try {
            if (YYIMChatManager.getInstance().getYmSettings().isOneWayRosterRelationship()) {
                FavoritedRosterPacket favoritedRosterPacket = new FavoritedRosterPacket();
                FavoritedRosterItem favoritedRosterItem = new FavoritedRosterItem();
                favoritedRosterItem.setSubscription(FavoritedRosterItem.Subscription.remove);
                favoritedRosterItem.setJid(JUMPHelper.processUserId(userId));
                favoritedRosterPacket.setFavoritedRosterItem(favoritedRosterItem);
                // Waits for the server's IQ result; the local row is not touched here and is
                // removed by the next getRosterItems sync.
                JUMPManager.getInstance().getConnection().createPacketCollectorAndSend(favoritedRosterPacket).nextResultOrThrow();
            } else {
                RosterPacket rosterPacket = new RosterPacket();
                RosterItem rosterItem = new RosterItem();
                rosterItem.setJid(JUMPHelper.processUserId(userId));
                // Two-way removal is expressed as a roster item whose subscription is remove.
                rosterItem.setSubscription(String.valueOf(RosterItem.Subscription.remove));
                rosterPacket.setItem(rosterItem);
                JUMPManager.getInstance().getConnection().createPacketCollectorAndSend(rosterPacket).nextResultOrThrow();
            }
        } catch (JUMPException.NoResponseException e) {
            YYIMLogger.d(e);
            return 2000;
        } catch (JUMPException.NotConnectedException e) {
            YYIMLogger.d(e);
            return 4001;
        } catch (Exception e) {
            YYIMLogger.d(e);
            return 0;
        }
        return -1;
    }

    @Override
    public YYRoster queryRosterItem(String userId) {
        YYRoster roster = null;
        Cursor cursor = null;
        try {
            String userJid = YYIMSessionManager.getInstance().getUserId();
            // Both jid and owner are normalised with getFullId, so callers may pass either a bare
            // or a full id.
            cursor = YYIMDBHandler.getInstance().query(RosterDBTable.CONTENT_URI, RosterDBTable.ALL_COLUMNS,
                    RosterDBTable.tableColumn("jid") + " = ? and " + RosterDBTable.tableColumn("user_jid") + " = ?",
                    new String[]{JUMPHelper.getFullId(userId), JUMPHelper.getFullId(userJid)}, null);
            // Placeholder returned when no row matches; callers check getRosterId to tell it apart
            // from a real contact.
            roster = new YYRoster();
            if (cursor.moveToNext()) {
                roster = new YYRoster(cursor);
            }
        } catch (Exception e) {
            YYIMLogger.d(TAG, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return roster;
    }

    @Override
    public List<YYRoster> queryRosterItems() {
        String userJid = YYIMSessionManager.getInstance().getUserId();
        if (TextUtils.isEmpty(userJid)) {
            return new ArrayList<YYRoster>();
        }
        // Only rows whose subscription column holds 1 are returned, ordered by alias; with no
        // session user the result is an empty list.
        Cursor cursor = YYIMDBHandler.getInstance().query(RosterDBTable.CONTENT_URI, RosterDBTable.ALL_COLUMNS,
                RosterDBTable.tableColumn("user_jid") + "=? and " + RosterDBTable.tableColumn("subscription") + " =?",
                new String[]{JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId()), String.valueOf(1)},
                RosterDBTable.tableColumn("alias"));
        List<YYRoster> roster = new ArrayList<YYRoster>();
        while (cursor.moveToNext()) {
            roster.add(new YYRoster(cursor));
        }
        cursor.close();
        return roster;
    }

    /**
     * 查询所有好友关系
     *
     * @return 所有好友关系
     */
    private List<YYRoster> queryAllRosters() {
        String userJid = YYIMSessionManager.getInstance().getUserId();
        if (TextUtils.isEmpty(userJid)) {
            return new ArrayList<YYRoster>();
        }
        Cursor cursor = YYIMDBHandler.getInstance().query(RosterDBTable.CONTENT_URI, RosterDBTable.ALL_COLUMNS,
                RosterDBTable.tableColumn("user_jid") + "=?",
                new String[]{JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId())},
                RosterDBTable.tableColumn("alias"));
        List<YYRoster> roster = new ArrayList<YYRoster>();
        while (cursor.moveToNext()) {
            roster.add(new YYRoster(cursor));
        }
        cursor.close();
        return roster;
    }

    @Override
    public int updateRosterState(String ownerJid, int platform, int state) {
        String userJid = YYIMSessionManager.getInstance().getUserId();
        if (TextUtils.isEmpty(userJid)) {
            return -1;
        }
        ContentValues values = new ContentValues();
        // Platform codes 0 to 3 select the android, ios, web or desk state column; any other code
        // adds no column.
        switch (platform) {
            case 0:
                values.put("android_state", state);
                break;
            case 1:
                values.put("ios_state", state);
                break;
            case 2:
                values.put("web_state", state);
                break;
            case 3:
                values.put("desk_state", state);
                break;
            default:
                break;
        }
        // Returns the number of rows changed, or -1 earlier when no one is signed in; observers
        // are notified even when nothing matched.
        int count = YYIMDBHandler.getInstance().update(RosterDBTable.CONTENT_URI, values, "user_jid = ? and jid = ?",
                new String[]{JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId()), JUMPHelper.getFullId(ownerJid)});

        YYIMDBNotifier.getInstance().notifyRoster();
        return count;
    }

    /**
     * 修改备注名
     *
     * @param name 待设置备注名
     * @return 修改状态
     */
    @Override
    public int reNameRoster(String name, String jid) {
        //数据库不存在
        YYRoster yyRoster = YYIMProviderHandler.getInstance().getRosterProvider().queryRosterItem(JUMPHelper.getBareId(jid));
        if (yyRoster == null || TextUtils.isEmpty(yyRoster.getRosterId())) {
            return -1;
        }
        try {
            // An unchanged alias sends nothing and returns -1.
            if (yyRoster.getName().equals(name)) {
                return -1;
            }
            if (YYIMChatManager.getInstance().getYmSettings().isOneWayRosterRelationship()) {
                FavoritedRosterPacket favoritedRosterPacket = new FavoritedRosterPacket();
                FavoritedRosterItem favoritedRosterItem = new FavoritedRosterItem();
                // One-way rename reuses the favorite subscription with the new name.
                favoritedRosterItem.setSubscription(FavoritedRosterItem.Subscription.favorite);
                favoritedRosterItem.setJid(JUMPHelper.processUserId(jid));
                favoritedRosterItem.setName(name);
                favoritedRosterPacket.setFavoritedRosterItem(favoritedRosterItem);
                JUMPManager.getInstance().getConnection().createPacketCollectorAndSend(favoritedRosterPacket).nextResultOrThrow();
            } else {
                RosterPacket rosterPacket = new RosterPacket();
                RosterItem rosterItem = new RosterItem();
                List<String> groups = new ArrayList<String>();
                // Stored groups are comma-separated, so "a,b" becomes [a, b]; they are sent back
                // because the roster set replaces the whole item.
                Collections.addAll(groups, yyRoster.getGroups().split(","));
                rosterItem.setGroups(groups);
                // Uses the stored contact id rather than the caller's jid argument.
                rosterItem.setJid(JUMPHelper.processUserId(yyRoster.getId()));
                rosterItem.setName(name);
                rosterPacket.setItem(rosterItem);
                // Only the server is updated here; the local alias changes when the roster is
                // synced again.
                JUMPManager.getInstance().getConnection().createPacketCollectorAndSend(rosterPacket).nextResultOrThrow();
            }
        } catch (JUMPException.NoResponseException e) {
            YYIMLogger.d(e);
            return 2000;
        } catch (JUMPException.NotConnectedException e) {
            YYIMLogger.d(e);
            return 4001;
        } catch (Exception e) {
            YYIMLogger.d(e);
            return 0;
        }
        return -1;
    }

    @Override
    public int BatchSetRosterStateToOffLine() {
        ContentValues values = new ContentValues();
        values.put("android_state", 0);
        values.put("web_state", 0);
        values.put("ios_state", 0);
        values.put("desk_state", 0);
        // Resets all four platform presence columns to 0 for every contact of the current user.
        int count = YYIMDBHandler.getInstance().update(RosterDBTable.CONTENT_URI, values,
                "user_jid = ? ",
                new String[]{JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId())});

        // Observers are told only when at least one row actually changed.
        if (count > 0) {
            YYIMDBNotifier.getInstance().notifyRoster();
        }
        return count;
    }
}
