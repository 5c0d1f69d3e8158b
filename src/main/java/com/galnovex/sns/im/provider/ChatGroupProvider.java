/*
 * Sends chat-group requests over the IM connection and keeps the local group table in step with
 * the server. Create, invite, rename and join go out as packets. Loading replaces the local rows
 * with the server's group list. Lookups read the table, filtered to the logged-in user.
 * sendGroupOperation and onError are shared by the request methods: requests block on
 * nextResultOrThrow, and any exception becomes a callback error code through onError.
 * loadChatGroups writes and deletes rows through YYIMChatDBUtil and calls notifyChatGroup once,
 * after all changes are made.
 */
package com.galnovex.sns.im.provider;

import android.database.Cursor;
import android.text.TextUtils;

import com.galnovex.sns.im.core.JUMPManager;
import com.galnovex.sns.im.core.YYIMCallBack;
import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.core.YYIMChatDBUtil;
import com.galnovex.sns.im.core.YYIMDBHandler;
import com.galnovex.sns.im.core.YYIMDBNotifier;
import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.db.ChatGroupDBTable;
import com.galnovex.sns.im.entity.YYChatGroup;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.sync.MUCSyncItem;
import com.galnovex.uap.sns.protocol.packet.IQ.sync.MUCIncrementalSyncPacket;
import com.galnovex.uap.sns.protocol.packet.presence.PresenceMUCNotifyPacket;
import com.galnovex.uap.sns.protocol.packet.presence.PresenceMUCPacket;
import com.galnovex.uap.sns.protocol.util.IDMaker;

import java.util.ArrayList;
import java.util.List;

import org.jump.JUMPException;

/**
 * 聊天群处理Provider：建群、改名、加入与加载走 IM 连接，群存本地库（群详情由 ChatGroupHandler 写入）
 */
public class ChatGroupProvider extends IChatGroupProvider {
    private static final String TAG = "ChatGroupProvider";

    /**
     * 群操作请求：jid 为群，to 为被操作的成员（可空）；服务器回给操作人的群详情即为应答
     */
    static void sendGroupOperation(String chatGroupId, String name, String type, String memberId) throws Exception {
        // The group id and member id are turned into jids here, so callers pass bare or full ids.
        // The member is set only when one is given, so create and modify carry no target.
        PresenceMUCNotifyPacket packet = new PresenceMUCNotifyPacket();
        packet.setJid(JUMPHelper.processChatGroupId(chatGroupId));
        packet.setName(name);
        packet.setType(type);
        if (!TextUtils.isEmpty(memberId)) {
            packet.setTo(JUMPHelper.processUserId(memberId));
        }
        // Blocks until the reply arrives. A missing reply or error reply comes back as an
        // exception, which every caller in this class passes to onError.
        JUMPManager.getInstance().getConnection().createPacketCollectorAndSend(packet).nextResultOrThrow();
    }

    /**
     * Logs every error first. It then maps the error to a callback code: 2000 for no response,
     * 4001 for not connected, and 0 with the exception message for anything else. A null callback
     * gets only the log.
     */
    static void onError(YYIMCallBack callBack, Exception e) {
        YYIMLogger.d(TAG, e);
        if (callBack == null) {
            return;
        }
        if (e instanceof JUMPException.NoResponseException) {
            callBack.onError(2000, "服务器未响应");
        } else if (e instanceof JUMPException.NotConnectedException) {
            callBack.onError(4001, "未连接");
        } else {
            callBack.onError(0, e.getMessage());
        }
    }

    @Override
    public void addChatGroup(String chatGroupName, List<String> invites, YYIMCallBack callBack) {
        // The id is made locally before any request, so the create or every invite targets the
        // same group, and onSuccess hands back that same id.
        String chatGroupId = IDMaker.makeId();
        try {
            // 第一个请求在服务器上建群，自己为群主；没有邀请时只建群
            if (invites.isEmpty()) {
                sendGroupOperation(chatGroupId, chatGroupName, "create", null);
            }
            // Invites are sent one at a time. The first failure leaves the loop, and invites
            // already sent are not undone here, while the callback receives only the error.
            for (String invite : invites) {
                sendGroupOperation(chatGroupId, chatGroupName, "invite", invite);
            }
        } catch (Exception e) {
            onError(callBack, e);
            return;
        }
        if (callBack != null) {
            callBack.onSuccess(chatGroupId);
        }
    }

    @Override
    public void reNameChatGroup(String chatGroupId, String name) throws Exception {
        sendGroupOperation(chatGroupId, name, "modify", null);
    }

    /**
     * 按群名在本地已加入的群中查找
     */
    @Override
    public List<YYChatGroup> searchChatGroupsByKey(String key) throws Exception {
        return YYIMChatManager.getInstance().getChatGroupsByKey(key);
    }

    @Override
    public void loadChatGroups(YYIMCallBack callBack) {
        List<YYChatGroup> loadGroups = new ArrayList<YYChatGroup>();
        try {
            // 空的增量同步包，服务器答复自己所在的全部群
            MUCIncrementalSyncPacket result = (MUCIncrementalSyncPacket) JUMPManager.getInstance().getConnection()
                    .createPacketCollectorAndSend(new MUCIncrementalSyncPacket()).nextResultOrThrow();
            // A reply without items counts as zero groups, so every local group of the user is
            // deleted further down.
            if (result.getItems() != null) {
                for (MUCSyncItem item : result.getItems()) {
                    // Server ids are reduced by getBareId before they are stored, and only the id
                    // and name are taken from each item.
                    loadGroups.add(new YYChatGroup(JUMPHelper.getBareId(item.getId()), item.getName()));
                }
            }
            List<YYChatGroup> deleteGroups = queryChatGroups();// 剩下的是服务器已没有的群
            for (YYChatGroup group : loadGroups) {
                for (YYChatGroup local : deleteGroups) {
                    // Matching is by group id. The matched local entry is removed so that
                    // deleteGroups ends up holding only the groups the server no longer lists.
                    // Removing inside the for-each is allowed only because break leaves the inner
                    // loop at once.
                    if (local.getChatGroupId().equals(group.getChatGroupId())) {
                        // 同步包不带人数，保留本地的
                        group.setMemberCount(local.getMemberCount());
                        deleteGroups.remove(local);
                        break;
                    }
                }
                // Every group the server lists is written, whether it is new or already stored
                // locally.
                YYIMChatDBUtil.insertorUpdateChatGroup(group, false);
            }
            for (YYChatGroup deleteGroup : deleteGroups) {
                String chatGroupId = deleteGroup.getChatGroupId();
                // For each group gone from the server, both the group row and its member rows are
                // removed.
                YYIMChatDBUtil.deleteChatGroup(chatGroupId, false);
                YYIMChatDBUtil.deleteMembersById(chatGroupId, false);
            }
            // One notification is sent after all inserts and deletes, rather than one per row.
            YYIMDBNotifier.getInstance().notifyChatGroup();
        } catch (Exception e) {
            onError(callBack, e);
            return;
        }
        if (callBack != null) {
            // The callback receives the server's groups, with member counts copied from the
            // matching local rows.
            callBack.onSuccess(loadGroups);
        }
    }

    @Override
    public YYChatGroup queryChatGroup(String chatGroupId) {
        // The condition ends in "and" so that query can append the user filter. Its single
        // argument is the group's full id, which comes before the user id in the argument array.
        List<YYChatGroup> groups = query(ChatGroupDBTable.tableColumn("chat_group_id") + " = ? and ",
                JUMPHelper.getFullId(chatGroupId));
        // Returns the first row, ordered by group name. It returns null when nothing matches or no
        // user is logged in.
        return groups.isEmpty() ? null : groups.get(0);
    }

    @Override
    public List<YYChatGroup> queryChatGroups() {
        // An empty condition and a null argument leave only the user filter, so all of the current
        // user's groups are returned, sorted by name.
        return query("", null);
    }

    /**
     * 查询当前用户的群，condition 为附加条件（以 and 结尾），arg 为其参数
     */
    private List<YYChatGroup> query(String condition, String arg) {
        List<YYChatGroup> groups = new ArrayList<YYChatGroup>();
        String userJid = YYIMSessionManager.getInstance().getUserId();
        // With no logged-in user, an empty list is returned and the database is not touched.
        if (TextUtils.isEmpty(userJid)) {
            return groups;
        }
        String self = JUMPHelper.getFullId(userJid);
        // The jid column is always matched against the user's full id. The argument order follows
        // the selection: the caller's arg first, then self.
        Cursor cursor = YYIMDBHandler.getInstance().query(ChatGroupDBTable.CONTENT_URI, ChatGroupDBTable.ALL_COLUMNS,
                condition + ChatGroupDBTable.tableColumn("jid") + " = ?",
                arg == null ? new String[]{self} : new String[]{arg, self},
                ChatGroupDBTable.tableColumn("chat_group_name"));
        while (cursor.moveToNext()) {
            groups.add(new YYChatGroup(cursor));
        }
        cursor.close();
        return groups;
    }

    @Override
    public void joinChatGroup(String chatGroupId, YYIMCallBack callBack) {
        try {
            // 进群状态包（群/昵称），服务器把群详情发给群里所有人
            PresenceMUCPacket packet = new PresenceMUCPacket();
            // The address is the group jid with the account as its resource; for account bob it
            // ends in /bob.
            packet.setTo(JUMPHelper.processChatGroupId(chatGroupId) + "/" + YYIMSessionManager.getInstance().getAccount());
            // sendPacket does not wait for a reply. The onSuccess below only means the packet was
            // handed to the connection, not that the join was accepted.
            JUMPManager.getInstance().getConnection().sendPacket(packet);
        } catch (Exception e) {
            onError(callBack, e);
            return;
        }
        if (callBack != null) {
            callBack.onSuccess(chatGroupId);
        }
    }
}
