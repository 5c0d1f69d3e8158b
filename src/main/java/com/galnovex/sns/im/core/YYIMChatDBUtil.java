/*
 * Static helpers that read and write the chat app's local tables through the YYIMDBHandler
 * singleton: messages, the recent-chat summary list, groups and their members, per-chat settings,
 * public accounts, organisation nodes, cloud-file entries and HTTP file records. Most queries are
 * scoped to the session user by passing JUMPHelper.getFullId of the session user id as self_id,
 * jid or user_id. Several message queries swap in a fixed anonymous id when the session is
 * anonymous. Storing a message also feeds insertOrUpdateRecentChat, which keeps one summary row
 * per conversation with a last message, an unread counter and an @ counter. Most writes are
 * followed by a YYIMDBNotifier call so listeners can refresh, and every cursor a method opens is
 * read fully before being closed.
 */
package com.galnovex.sns.im.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.galnovex.sns.im.db.ChatExtraDBTable;
import com.galnovex.sns.im.db.ChatGroupDBTable;
import com.galnovex.sns.im.db.ChatGroupExtraDBTable;
import com.galnovex.sns.im.db.ChatGroupMemberDBTable;
import com.galnovex.sns.im.db.CloudFileDBTable;
import com.galnovex.sns.im.db.FileDBTable;
import com.galnovex.sns.im.db.FileHttpDBTable;
import com.galnovex.sns.im.db.MessageDBTable;
import com.galnovex.sns.im.db.OrgStructDBTable;
import com.galnovex.sns.im.db.PubAccountDBTable;
import com.galnovex.sns.im.db.RecentMessageDBTable;
import com.galnovex.sns.im.entity.YYChatExtra;
import com.galnovex.sns.im.entity.YYChatGroup;
import com.galnovex.sns.im.entity.YYChatGroupExtra;
import com.galnovex.sns.im.entity.YYChatGroupMember;
import com.galnovex.sns.im.entity.YYCloudFile;
import com.galnovex.sns.im.entity.YYFile;
import com.galnovex.sns.im.entity.YYFileHttpEntity;
import com.galnovex.sns.im.entity.YYMessage;
import com.galnovex.sns.im.entity.YYOrgStruct;
import com.galnovex.sns.im.entity.YYPubAccount;
import com.galnovex.sns.im.entity.YYRecentChat;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.sns.im.util.common.YMDbUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.jump.util.StringUtils;

public class YYIMChatDBUtil {

    /**
     * Sends both the message-insert event and the recent-chat event, because notify defaults to
     * true.
     */
    public static Uri addMessageToDB(YYMessage msg) {
        return addMessageToDB(msg, true);
    }

    /**
     * Inserts the row, then optionally announces it, then updates the conversation's recent-chat
     * summary. The notify flag is passed on to that summary update, so a caller that passes false
     * gets no events from either table.
     */
    public static Uri addMessageToDB(YYMessage msg, boolean notify) {
        // The returned Uri comes straight from the insert and is handed back to the caller
        // unchanged.
        Uri uri = YYIMDBHandler.getInstance().insert(
                MessageDBTable.CONTENT_URI, msg.toContentValues());
        // Listeners get the message as read back by pid after the insert, not the in-memory
        // object, so they see exactly the stored row.
        if (notify) {
            YYIMDBNotifier.getInstance().notifyMessageInsert(
                    queryMessageByPid(msg.getPid()));
        }
        // 更新最近消息 收到自己转发的消息不做新消息处理
        insertOrUpdateRecentChat(msg, notify);
        return uri;
    }

    /**
     * 更新最新消息 保存收到信息id
     *
     * @param msg
     */
    public static void insertOrUpdateRecentChat(YYMessage msg, boolean notify) {
        // 用户登陆id
        String selfid = JUMPHelper.getFullId(YYIMSessionManager.getInstance()
                .getUserId());
        // 发送消息 对方id 接受消息 好友ID或者群id
        String oppositeid = "";
        // The other party comes from toId when direction is 1 and from fromId otherwise. For group
        // chats the same value is used as the group id when the group settings and tags are looked
        // up below.
        if (msg.getDirection() == 1) {
            oppositeid = JUMPHelper.getFullId(msg.getToId());
        } else {
            oppositeid = JUMPHelper.getFullId(msg.getFromId());
        }

        // 自身发送消息不要处理
        if ((oppositeid.equals(selfid) && msg.getChat_type().equals(
                "chat"))
                || (msg.getDirection() == 1 && msg
                .getStatus() == 0)) {
            // Reached for a one-to-one "chat" whose other party is the user itself, or for a
            // direction-1 message with status 0. The recent table is left unchanged, but listeners
            // still get a recent-chat event when notify is set.
            if (notify) {
                YYIMDBNotifier.getInstance().notifyRecentChatChange();
            }

            return;
        }

        // The base summary values come from the message itself. Pin, do-not-disturb and the five
        // tag columns are added before the insert or update.
        ContentValues values = msg.toRCContentValues();
        // 群组置顶，免打扰处理
        int is_top = 0;
        int is_nodistub = 0;
        // Each slot starts as an empty string and is only overwritten for group chats whose group
        // row exists. One-to-one chats therefore always store five empty tags.
        String tag1 = "", tag2 = "", tag3 = "", tag4 = "", tag5 = "";
        String tags[] = {tag1, tag2, tag3, tag4, tag5};
        // Pin and do-not-disturb come from the group settings table for "groupchat" and from the
        // per-chat settings table otherwise.
        if (msg.getChat_type().equals("groupchat")) {
            YYChatGroupExtra extra = queryChatGroupExtra(oppositeid);
            // With no settings row, both flags fall back to the SETTING_OFF constant of the
            // matching settings class.
            is_top = extra == null ? YYChatGroupExtra.SETTING_OFF : extra.getChatTop();
            is_nodistub = extra == null ? YYChatGroupExtra.SETTING_OFF : extra
                    .getChatDisturb();
            // Only the first group row stored for this group and this user is read. If there is
            // none, the tags stay empty.
            Cursor cs = YYIMDBHandler.getInstance().query(
                    ChatGroupDBTable.CONTENT_URI,
                    ChatGroupDBTable.QUERY_CHATGOURP_INFO_PROJECTION,
                    "chat_group_id =? and jid =?",
                    new String[] { oppositeid, selfid }, null);
            if (cs.moveToNext()) {
                tags[0] = YMDbUtil.getString(cs, "tag1");
                tags[1] = YMDbUtil.getString(cs, "tag2");
                tags[2] = YMDbUtil.getString(cs, "tag3");
                tags[3] = YMDbUtil.getString(cs, "tag4");
                tags[4] = YMDbUtil.getString(cs, "tag5");
            }
            cs.close();

        } else {
            YYChatExtra extra = queryChatExtra(oppositeid);
            is_top = extra == null ? YYChatExtra.SETTING_OFF : extra.getChatTop();
            is_nodistub = extra == null ? YYChatExtra.SETTING_OFF : extra
                    .getChatDisturb();
        }
        values.put("is_top", is_top);
        values.put("is_nodistub", is_nodistub);
        // TextUtils.isEmpty also maps a null column value to "", so the tag columns are never
        // written as null.
        values.put("tag1", TextUtils.isEmpty(tags[0]) ? ""
                : tags[0]);
        values.put("tag2", TextUtils.isEmpty(tags[1]) ? ""
                : tags[1]);
        values.put("tag3", TextUtils.isEmpty(tags[2]) ? ""
                : tags[2]);
        values.put("tag4", TextUtils.isEmpty(tags[3]) ? ""
                : tags[3]);
        values.put("tag5", TextUtils.isEmpty(tags[4]) ? ""
                : tags[4]);
        // At most one summary row is expected per (self_id, group_chat_id) pair. Its presence
        // decides between insert and update.
        Cursor cr = YYIMDBHandler.getInstance().query(
                RecentMessageDBTable.CONTENT_URI,
                RecentMessageDBTable.ALL_COLUMNS,
                "self_id =? and group_chat_id =?",
                new String[] { selfid, oppositeid }, null);
        if (!cr.moveToNext()) {
            // A new summary row starts with an unread count of 1 only for a direction-0 message
            // with status 0. For example, an outgoing message or a status-1 incoming one starts
            // the count at 0.
            if (msg.getStatus() != null
                    && msg.getStatus() == 0
                    && msg.getDirection() == 0) {
                values.put("newmsg_count", 1);
            } else {
                values.put("newmsg_count", 0);
            }
            // On insert ISAT is just 0 or 1 for this message. On later updates the same column is
            // treated as a running @ counter.
            values.put("ISAT", msg.isAT() ? 1 : 0);
            YYIMDBHandler.getInstance().insert(
                    RecentMessageDBTable.CONTENT_URI, values);
            if (notify) {
                YYIMDBNotifier.getInstance().notifyRecentChatChange();
            }
        } else {
            // The stored counters are read from the existing row and adjusted by one step for this
            // message.
            int newmsg_count = YMDbUtil.getInt(cr, "newmsg_count");
            int atCount = YMDbUtil.getInt(cr, "ISAT");

            // 当前新消息数量
            if (msg.getStatus() != 0
                    && msg.getDirection() == 0
                    && newmsg_count > 0) {
                // A direction-0 message whose status is no longer 0, arriving while the count is
                // positive, lowers the unread count. For example, a stored 3 becomes 2, and if the
                // message is an @ and ISAT is above 0, ISAT also drops by one.
                newmsg_count = newmsg_count - 1;
                if (msg.isAT() && atCount > 0) {
                    atCount--;
                }
            } else {
                // Any other direction-0 message raises the count, for example 3 becomes 4, and an
                // @ message also raises ISAT. Messages with other directions leave both counters
                // as stored.
                if (msg.getDirection() == 0) {
                    newmsg_count = newmsg_count + 1;
                    if (msg.isAT()) {
                        atCount++;
                    }
                }
            }
            long date = YMDbUtil.getLong(cr, "date");
            YMDbUtil.getInt(cr, "status");
            // When the stored row is newer than this message, its last-message content must not be
            // replaced. The values are cleared and only the tags are put back, so the stored
            // message fields, is_top and is_nodistub are kept.
            if (date > msg.getDate()) {
                // 如果不是最新消息不做替换最新消息处理
                values.clear();
                values.put("tag1",
                        TextUtils.isEmpty(tags[0]) ? "" : tags[0]);
                values.put("tag2",
                        TextUtils.isEmpty(tags[1]) ? "" : tags[1]);
                values.put("tag3",
                        TextUtils.isEmpty(tags[2]) ? "" : tags[2]);
                values.put("tag4",
                        TextUtils.isEmpty(tags[3]) ? "" : tags[3]);
                values.put("tag5",
                        TextUtils.isEmpty(tags[4]) ? "" : tags[4]);
            }
            // The counters are written on both the newer and the older path, so an older message
            // still affects the unread and @ totals.
            values.put("newmsg_count", newmsg_count);
            values.put("ISAT", atCount);
            // The update goes through updateRecentChat, which applies getFullId again to the
            // already full id and sends the recent-chat event if notify is set.
            updateRecentChat(oppositeid, values, notify);
        }
        cr.close();

    }

    /**
     * Same as the two-argument form with notify set to true.
     */
    public static void insertOrUpdateRecentChat(YYMessage msg) {
        insertOrUpdateRecentChat(msg, true);
    }

    /**
     * Updates the summary row for the session user and the given conversation only. If no such row
     * exists, nothing is changed and no row is inserted.
     */
    public static void updateRecentChat(String oid, ContentValues values, boolean notify) {
        // 用户登陆id
        String selfid = JUMPHelper.getFullId(YYIMSessionManager.getInstance()
                .getUserId());
        // oid may be a short or a full id. getFullId makes it match how group_chat_id is stored by
        // the other methods in this class.
        String oppositeid = JUMPHelper.getFullId(oid);
        // 更新最新消息数据库
        YYIMDBHandler.getInstance().update(
                RecentMessageDBTable.CONTENT_URI,
                values,
                "self_id =? and group_chat_id =?",
                new String[] { selfid, oppositeid });
        if (notify) {
            YYIMDBNotifier.getInstance().notifyRecentChatChange();
        }
    }

    /**
     * Same as the three-argument form with notify set to true.
     */
    public static void updateRecentChat(String oid, ContentValues values) {
        updateRecentChat(oid, values, true);
    }

    /**
     * Returns the whole history of one conversation for the session user, oldest first, ordered on
     * the table-qualified date column.
     */
    static List<YYMessage> queryMessages(String chatId) {
        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance()
                .getUserId());
        // Anonymous sessions read rows stored under the fixed anonymous self_id instead of the
        // session user's full id.
        if (YYIMSessionManager.getInstance().isAnonymous()) {
            userId = "anonymousUserId/ANONYMOUS";
        }
        Cursor cursor = YYIMDBHandler.getInstance().query(
                MessageDBTable.CONTENT_URI,
                MessageDBTable.ALL_COLUMNS,
                "self_id=? and group_chat_id=?",
                new String[] { userId, JUMPHelper.getFullId(chatId) },
                MessageDBTable.tableColumn("date"));
        List<YYMessage> msgList = new ArrayList<>();

        while (cursor.moveToNext()) {
            YYMessage yyMsg = new YYMessage(cursor, true);
            msgList.add(yyMsg);
        }
        cursor.close();
        return msgList;
    }

    /**
     * The date bound is inclusive (>=) and is passed as a string argument. Rows at exactly that
     * timestamp are therefore included.
     */
    static List<YYMessage> queryMessages(String chatid, long date) {

        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance()
                .getUserId());
        if (YYIMSessionManager.getInstance().isAnonymous()) {
            userId = "anonymousUserId/ANONYMOUS";
        }
        Cursor cursor = YYIMDBHandler.getInstance().query(
                MessageDBTable.CONTENT_URI,
                MessageDBTable.ALL_COLUMNS,
                "self_id=? and group_chat_id=? and date >=?",
                new String[] { userId, JUMPHelper.getFullId(chatid),
                        String.valueOf(date) },
                MessageDBTable.tableColumn("date"));
        List<YYMessage> msgList = new ArrayList<YYMessage>();

        while (cursor.moveToNext()) {
            YYMessage yyMsg = new YYMessage(cursor, true);
            msgList.add(yyMsg);
        }
        cursor.close();
        return msgList;
    }


    /**
     * Only rows whose type column equals 8 are returned, ordered by date ascending.
     */
    static List<YYMessage> queryImageMessage(String chatid) {

        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance()
                .getUserId());
        if (YYIMSessionManager.getInstance().isAnonymous()) {
            userId = "anonymousUserId/ANONYMOUS";
        }
        Cursor cursor = YYIMDBHandler.getInstance().query(
                MessageDBTable.CONTENT_URI,
                MessageDBTable.ALL_COLUMNS,
                "self_id=? and group_chat_id=? and type=?",
                new String[] { userId, JUMPHelper.getFullId(chatid),
                        String.valueOf(8) },
                MessageDBTable.tableColumn("date"));
        List<YYMessage> msgList = new ArrayList<YYMessage>();

        while (cursor.moveToNext()) {
            // 强制读缩略图
            YYMessage yyMsg = new YYMessage(cursor, false);
            msgList.add(yyMsg);
        }
        cursor.close();
        return msgList;
    }

    /**
     * 分页查询会话消息，结果按时间升序排列
     *
     * @param chatId
     * @param limit
     * @param offset
     * @return
     */
    static List<YYMessage> queryMessages(String chatId, int limit, int offset) {

        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance()
                .getUserId());
        if (YYIMSessionManager.getInstance().isAnonymous()) {
            userId = "anonymousUserId/ANONYMOUS";
        }
        // The database returns rows newest first, with a limit clause appended to the sort-order
        // string, so the page is taken counting back from the newest message.
        Cursor cursor = YYIMDBHandler.getInstance().query(
                MessageDBTable.CONTENT_URI,
                MessageDBTable.ALL_COLUMNS,
                "self_id=? and group_chat_id=?",
                new String[] { userId, JUMPHelper.getFullId(chatId) },
                MessageDBTable.tableColumn("date") + " desc limit "
                        + String.valueOf(limit) + "," + String.valueOf(offset));
        List<YYMessage> msgList = new ArrayList<YYMessage>();

        while (cursor.moveToNext()) {
            YYMessage yyMsg = new YYMessage(cursor, true);
            msgList.add(yyMsg);
        }
        cursor.close();
        // The page is re-sorted in memory so callers receive it oldest first, as the Javadoc
        // states. The comparison uses each message's getDate.
        Collections.sort(msgList, new Comparator<YYMessage>() {

            @Override
            public int compare(YYMessage lhs, YYMessage rhs) {
                return lhs.getDate().compareTo(rhs.getDate());
            }

        });
        return msgList;
    }

    /**
     * 查询回执信息
     *
     * @param pid
     * @param groupChatId
     * @return
     */
    public static boolean isMessageReceived(String pid, String groupChatId) {
        String selfId = JUMPHelper.getFullId(YYIMSessionManager.getInstance()
                .getUserId());
        int count = 0;
        // Asks only for count(_id) of rows matching pid, conversation and session user, instead of
        // loading whole rows.
        Cursor cursor = YYIMDBHandler.getInstance().query(
                MessageDBTable.CONTENT_URI,
                new String[] { "count(_id)" },
                "pid=? and group_chat_id=? and self_id =?",
                new String[] { pid, JUMPHelper.getFullId(groupChatId), selfId },
                MessageDBTable.tableColumn("_id"));
        try {
            if (!cursor.moveToFirst()) {
                return false;
            }
            count = cursor.getInt(0);
            // A count of 0 or less means the pid has not been stored for this conversation yet.
            if (count <= 0) {
                return false;
            }
            return true;
        } catch (Exception e) {
            YYIMLogger.d(e);
        } finally {
            cursor.close();
        }

        return false;
    }

    static YYMessage queryMessageById(Integer id) {

        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance()
                .getUserId());
        final String where = "self_id =?";
        // The row is addressed by a Uri built from the id. The self_id filter keeps it to the
        // session user, with no anonymous substitution here.
        Uri rUri = MessageDBTable.getContentURI(id);
        Cursor cursor = YYIMDBHandler.getInstance().query(rUri,
                MessageDBTable.ALL_COLUMNS, where, new String[] { userId }, null);
        YYMessage resutBean = null;
        if (cursor.moveToFirst()) {
            resutBean = new YYMessage(cursor, false);
        }
        cursor.close();
        return resutBean;
    }

    /**
     * 根据pid查询数据对象
     *
     * @param pid
     * @return
     */
    static YYMessage queryMessageByPid(String pid) {
        // Returns the first stored message with this pid for the session user, or null.
        // addMessageToDB uses it to read back a freshly inserted row.
        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance()
                .getUserId());
        final String where = "pid =? and self_id =?";

        Cursor cursor = YYIMDBHandler.getInstance().query(
                MessageDBTable.CONTENT_URI, MessageDBTable.ALL_COLUMNS, where,
                new String[] { pid, userId }, null);
        YYMessage resultBean = null;
        if (cursor.moveToFirst()) {
            resultBean = new YYMessage(cursor, true);
        }
        cursor.close();
        return resultBean;
    }

    static int queryNewMessageCount() {

        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance()
                .getUserId());
        if (YYIMSessionManager.getInstance().isAnonymous()) {
            userId = "anonymousUserId/ANONYMOUS";
        }

        // Sums newmsg_count over all of the session user's summary rows, which gives the total
        // unread count across conversations.
        String[] projection = new String[] { "sum(newmsg_count) count" };
        Cursor cursor = YYIMDBHandler.getInstance().query(
                RecentMessageDBTable.CONTENT_URI,
                projection,
                "self_id =?",
                new String[] { userId },
                null);
        int count = 0;
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    /**
     * 获取最新通知的好友数量
     *
     * @return
     */
    static int queryNewNotifyUserCount() {
        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance()
                .getUserId());
        if (YYIMSessionManager.getInstance().isAnonymous()) {
            userId = "anonymousUserId/ANONYMOUS";
        }

        // Counts the session user's summary rows, that is, the number of conversations in the
        // recent list.
        String[] projection = new String[] { "count(group_chat_id) count" };
        Cursor cursor = YYIMDBHandler.getInstance().query(
                RecentMessageDBTable.CONTENT_URI,
                projection,
                "self_id =?",
                new String[] { userId },
                null);
        int group_size = 0;
        if (cursor.moveToFirst()) {
            group_size = cursor.getInt(0);
        }
        cursor.close();
        return group_size;
    }

    /**
     * 统计没有读取的自己发送消息
     *
     * @return
     */
    static int queryOwnNewMsgCount() {
        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance()
                .getUserId());
        if (YYIMSessionManager.getInstance().isAnonymous()) {
            userId = "anonymousUserId/ANONYMOUS";
        }
        String[] projection = new String[] { "count(_id) _count" };
        // Counts direction-0, status-0 messages in the conversation whose group_chat_id equals the
        // user's own id. Both ids are placed into the SQL text in double quotes rather than bound
        // as arguments.
        String where = "direction=0 and status=0 and "
                + MessageDBTable.tableColumn("group_chat_id")
                + " =\"" + userId + "\" and "
                + MessageDBTable.tableColumn("self_id") + "=\""
                + userId + "\"";
        Cursor cursor = YYIMDBHandler.getInstance().query(
                MessageDBTable.CONTENT_URI, projection, where, null, null);
        int count = 0;
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    /**
     * 查询最新信息
     *
     * @return
     */
    static List<YYRecentChat> queryRecentChat() {

        // Without a logged-in user id an empty list is returned before any id is built or any
        // query runs.
        if (TextUtils.isEmpty(YYIMSessionManager.getInstance().getUserId())) {
            return new ArrayList<YYRecentChat>();
        }
        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance()
                .getUserId());
        if (YYIMSessionManager.getInstance().isAnonymous()) {
            userId = "anonymousUserId/ANONYMOUS";
        }
        final String where = "self_id =? ";
        // Rows with a null is_top sort as SETTING_OFF. Within the same is_top value, the newest
        // conversation comes first.
        String sortOrder = "ifnull(is_top,"
                + String.valueOf(YYChatExtra.SETTING_OFF)
                + ") DESC,date DESC";
        Cursor cursor = YYIMDBHandler.getInstance().query(
                RecentMessageDBTable.CONTENT_URI,
                RecentMessageDBTable.ALL_COLUMNS, where,
                new String[] { userId }, sortOrder);
        List<YYRecentChat> resutBeans = new ArrayList<>();
        while (cursor.moveToNext()) {
            resutBeans.add(new YYRecentChat(cursor));
        }
        cursor.close();
        return resutBeans;
    }

    public static int updateMessage(Uri uri, ContentValues values) {
        // Passing a null where and null arguments means the Uri alone decides which rows change.
        return updateMessage(uri, values, null, null);
    }

    public static int updateMessage(Uri uri, ContentValues values,
                                    String where, String[] selectionArgs) {
        int ret = YYIMDBHandler.getInstance().update(uri, values, where,
                selectionArgs);
        // The message-update event is sent even when no row matched and ret is 0.
        YYIMDBNotifier.getInstance().notifyMessageUpdate();
        return ret;
    }

    /**
     * 根据批次获取id
     *
     * @param pid
     * @return
     */
    static YYMessage getMessageId(String pid) {
        // Despite the name, returns the whole first message with this pid for the user, or null.
        // The anonymous id is substituted as in the other lookups.
        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance()
                .getUserId());
        if (YYIMSessionManager.getInstance().isAnonymous()) {
            userId = "anonymousUserId/ANONYMOUS";
        }
        String where = "self_id=? and pid=?";
        String[] selectionArgs = new String[] { userId, pid };
        Cursor cursor = YYIMDBHandler.getInstance().query(
                MessageDBTable.CONTENT_URI, MessageDBTable.ALL_COLUMNS, where,
                selectionArgs, null);
        YYMessage msg = null;
        if (cursor.moveToFirst()) {
            msg = new YYMessage(cursor, false);
        }
        cursor.close();
        return msg;
    }

    /**
     * 自己当前会话消息全部删除
     */
    public static int deleteChat(String chatId) {
        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance()
                .getUserId());
        String whereClause = "group_chat_id=? and self_id=?";
        // The conversation's messages are deleted first. The return value is the number of message
        // rows removed.
        int ret = YYIMDBHandler.getInstance().delete(
                MessageDBTable.CONTENT_URI,
                whereClause,
                new String[] { JUMPHelper.getFullId(chatId), userId });
        YYIMDBNotifier.getInstance().notifyMessageUpdate();

        // 更新最新消息的内容，删除相关参数
        String where = "self_id=? and group_chat_id =?";
        // Deleting the summary row removes the conversation from the recent list. Separate events
        // go out for the message and the recent-chat changes.
        YYIMDBHandler.getInstance().delete(RecentMessageDBTable.CONTENT_URI, where,
                new String[] { userId, JUMPHelper.getFullId(chatId) });
        YYIMDBNotifier.getInstance().notifyRecentChatChange();
        return ret;
    }

    /**
     * 自己当前会话消息全部删除,根据pid删除历史记录
     */
    static int deleteSingleChat(String pid) {
        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance()
                .getUserId());
        String whereClause = "pid=? and self_id=?";
        // A summary row is found only when the deleted pid is that row's last message. Deleting
        // any other message leaves the summary untouched.
        Cursor cs = YYIMDBHandler.getInstance().query(
                RecentMessageDBTable.CONTENT_URI,
                RecentMessageDBTable.ALL_COLUMNS, whereClause,
                new String[] { pid, userId }, null);
        if (cs.moveToNext()) {
            YYRecentChat rc = new YYRecentChat(cs);
            String oid = "";
            // The other party is worked out from the summary row the same way
            // insertOrUpdateRecentChat does it from a message.
            if (rc.getDirection() == 1) {
                oid = rc.getToId();
            } else {
                oid = rc.getFromId();
            }

            // The conversation's messages are read newest first, so the first row is the one the
            // summary points to.
            Cursor messageCursor = YYIMDBHandler.getInstance().query(
                    MessageDBTable.CONTENT_URI,
                    MessageDBTable.ALL_COLUMNS,
                    "self_id=? and group_chat_id=?",
                    new String[] { userId, JUMPHelper.getFullId(oid) },
                    "date DESC");
            // With at least two messages, the newest is taken to be the one being removed. Its
            // unread and @ state decide whether the counters drop.
            if(messageCursor.getCount()>=2){
                messageCursor.moveToFirst();
                YYMessage m = new YYMessage(messageCursor, false);
                boolean isAt = m.isAT();
                boolean isNewMsg = (m.getStatus() == 0
                        && m.getDirection() == 0) ? true
                        : false;
                // 更新最新消息表
                // 找到删除记录的下一个记录
                messageCursor.moveToNext();
                // The second-newest message becomes the conversation's new last message in the
                // summary.
                m = new YYMessage(messageCursor, false);

                ContentValues values = m.toRCContentValues();
                // Counters drop by one only if the removed message counted. For example, a summary
                // with newmsg_count 2 whose removed message had status 0 and direction 0 is
                // written with 1.
                if(isNewMsg){
                    values.put("newmsg_count", rc.getNewmsg_count() - 1);
                }
                if(isAt){
                    values.put("ISAT", rc.getAtCount() - 1);
                }
                updateRecentChat(oid, values);
            }else{
                // 假设是一条消息直接删除最新消息
                YYIMDBHandler.getInstance().delete(RecentMessageDBTable.CONTENT_URI,
                        whereClause, new String[] { pid, userId });
            }

            messageCursor.close();
        }
        // The message row itself is deleted by pid whether or not a summary row matched. Both
        // change events are sent afterwards.
        int ret = YYIMDBHandler.getInstance().delete(
                MessageDBTable.CONTENT_URI,
                "pid=? and self_id=?", new String[] { pid, userId });
        cs.close();
        YYIMDBNotifier.getInstance().notifyMessageUpdate();
        YYIMDBNotifier.getInstance().notifyRecentChatChange();
        return ret;
    }

    /**
     * 自己会话全部删除
     */
    static int deleteAllChat() {
        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance()
                .getUserId());
        String whereClause = "self_id=?";
        // Removes every message stored for the session user, then every summary row, and returns
        // only the message count.
        int ret = YYIMDBHandler.getInstance().delete(
                MessageDBTable.CONTENT_URI, whereClause,
                new String[] { userId });
        YYIMDBNotifier.getInstance().notifyMessageUpdate();
        String where = "self_id=?";
        YYIMDBHandler.getInstance().delete(RecentMessageDBTable.CONTENT_URI, where,
                new String[] { userId });
        YYIMDBNotifier.getInstance().notifyRecentChatChange();
        return ret;
    }

    /**
     * 根据群组ID删除群
     *
     * @param chatGroupId
     */
    public static void deleteChatGroup(String chatGroupId, boolean notify) {
        // Removes only this user's stored copy of the group, keyed by both full ids.
        final String where = "chat_group_id=? and jid=?";

        YYIMDBHandler.getInstance().delete(
                ChatGroupDBTable.CONTENT_URI,
                where,
                new String[] { JUMPHelper.getFullId(chatGroupId),
                        JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId()) });
        if (notify) {
            YYIMDBNotifier.getInstance().notifyChatGroup();
        }
    }

    /**
     * 删除所有群
     */
    public static void deleteChatGroups() {
        final String where = "jid=?";
        // Removes every group row stored under the session user's jid and always notifies.
        YYIMDBHandler.getInstance().delete(
                ChatGroupDBTable.CONTENT_URI,
                where,
                new String[] { JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId()) });
        YYIMDBNotifier.getInstance().notifyChatGroup();
    }

    public static void deleteMembersById(String id, boolean notify) {
        // The user_id column holds the session user, so this removes every member row stored for
        // the group under this account.
        final String where = "chat_group_id=? and user_id=?";
        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance()
                .getUserId());
        YYIMDBHandler.getInstance().delete(ChatGroupMemberDBTable.CONTENT_URI,
                where, new String[] { JUMPHelper.getFullId(id), userId });
        if (notify) {
            YYIMDBNotifier.getInstance().notifyMember();
        }
    }

    public static void deleteMember(String mid, String id, boolean notify) {
        // The raw session id is read here and passed through getFullId inside the selection
        // arguments. The delete event carries the group id as passed in.
        String userId = YYIMSessionManager.getInstance().getUserId();
        String where = "chat_group_id=? and id=? and user_id=?";
        YYIMDBHandler.getInstance().delete(
                ChatGroupMemberDBTable.CONTENT_URI,
                where,
                new String[] { JUMPHelper.getFullId(id),
                        JUMPHelper.getFullId(mid),
                        JUMPHelper.getFullId(userId) });
        if (notify) {
            YYIMDBNotifier.getInstance().notifyMemberDel(id);
        }
    }

    static List<YYChatGroup> getChatGroupByKey(String key, int limit) {
        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance()
                .getUserId());

        // The key is wrapped in % so groups whose name contains it anywhere match.
        final String where = "chat_group_name like ? and jid =? ";
        Cursor cursor = null;
        // A positive limit returns only the first limit groups by name. Zero or a negative value
        // returns them all.
        if (limit > 0) {
            String orderBy = "chat_group_name limit "
                    + String.valueOf(0) + " , " + String.valueOf(limit);
            cursor = YYIMDBHandler.getInstance().query(
                    ChatGroupDBTable.CONTENT_URI,
                    ChatGroupDBTable.QUERY_CHATGOURP_INFO_PROJECTION, where,
                    new String[] { "%" + key + "%", userId }, orderBy);
        } else {
            String orderBy = "chat_group_name";
            cursor = YYIMDBHandler.getInstance().query(
                    ChatGroupDBTable.CONTENT_URI,
                    ChatGroupDBTable.QUERY_CHATGOURP_INFO_PROJECTION, where,
                    new String[] { "%" + key + "%", userId }, orderBy);
        }
        List<YYChatGroup> groups = new ArrayList<YYChatGroup>();
        while (cursor.moveToNext()) {
            groups.add(new YYChatGroup(cursor));
        }
        cursor.close();
        return groups;
    }

    static List<YYMessage> queryMessageBykey(String chatId, String key) {
        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance()
                .getUserId());
        if (YYIMSessionManager.getInstance().isAnonymous()) {
            userId = "anonymousUserId/ANONYMOUS";
        }

        // Substring match on KEYINFO within a single conversation, newest first.
        final String where = "self_id = ? and group_chat_id = ? and KEYINFO like ?";
        Cursor cursor = YYIMDBHandler.getInstance().query(MessageDBTable.CONTENT_URI,
                MessageDBTable.ALL_COLUMNS, where,
                new String[]{userId, JUMPHelper.getFullId(chatId), "%" + key + "%"}, "date DESC ");
        List<YYMessage> messages = new ArrayList<>();
        while (cursor.moveToNext()) {
            messages.add(new YYMessage(cursor, true));
        }
        cursor.close();
        return messages;
    }
    static List<YYMessage> queryMessageBykey(String key, int limit) {
        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance()
                .getUserId());
        if (YYIMSessionManager.getInstance().isAnonymous()) {
            userId = "anonymousUserId/ANONYMOUS";
        }
        // 借助 where 子句拼出 group by，按会话分组统计匹配数
        String where = "self_id = ? and KEYINFO like ? ) group by ( group_chat_id";
        // The columns are listed explicitly so a count(*) aliased as count can sit beside them.
        // The where string closes a parenthesis and adds a group by, which yields one row per
        // conversation; this only forms valid SQL when the query layer puts the selection inside
        // parentheses.
        String projection[] = new String[]{"UUID",
                "_id",
                "pid",
                "self_id",
                "opposite_id",
                "group_chat_id",
                "direction",
                "message",
                "status",
                "res_status",
                "specific_status",
                "type",
                "chat_type",
                "res_local",
                "res_thumb_local",
                "date",
                "res",
                "res_original_local",
                "ISAT",
                "COMMON_VERSION",
                "BIG_GROUP_VERSION",
                "KEYINFO",
                " count(*) count"};
        Cursor cursor = null ;
        // A positive limit keeps the first limit conversations by date. Otherwise all matching
        // conversations are returned.
        if (limit > 0) {
            cursor = YYIMDBHandler.getInstance().query(MessageDBTable.CONTENT_URI,
                    projection, where, new String[]{userId, "%" + key + "%"}, "date DESC limit "
                            + String.valueOf(0) + " , " + String.valueOf(limit));
        }else{
            cursor = YYIMDBHandler.getInstance().query(MessageDBTable.CONTENT_URI,
                    projection, where, new String[]{userId, "%" + key + "%"}, "date DESC ");
        }
        List<YYMessage> messages = new ArrayList<>();
        while (cursor.moveToNext()) {
            YYMessage m = new YYMessage(cursor, true);
            // The number of matches in the conversation is attached to the message as the extend
            // value "count".
            m.setExtendValue("count", YMDbUtil.getInt(cursor, "count"));
            messages.add(m);
        }
        cursor.close();
        return messages;
    }
    static List<YYMessage> queryMessageBykey(String key) {
        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance()
                .getUserId());
        if (YYIMSessionManager.getInstance().isAnonymous()) {
            userId = "anonymousUserId/ANONYMOUS";
        }

        // Substring match on KEYINFO across all of the user's conversations, one row per matching
        // message, newest first.
        final String where = "self_id = ? and KEYINFO like ?";
        Cursor cursor = YYIMDBHandler.getInstance().query(MessageDBTable.CONTENT_URI,
                MessageDBTable.ALL_COLUMNS, where, new String[]{userId, "%" + key + "%"}, "date DESC");
        List<YYMessage> messages = new ArrayList<>();
        while (cursor.moveToNext()) {
            messages.add(new YYMessage(cursor, true));
        }
        cursor.close();
        return messages;
    }

    static List<YYFile> queryFileByType(int direction) {
        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance()
                .getUserId());
        if (YYIMSessionManager.getInstance().isAnonymous()) {
            userId = "anonymousUserId/ANONYMOUS";
        }
        // Direction and user id are put directly into the SQL text rather than bound, with the id
        // in single quotes.
        String where = "direction=" + direction + " and jid='" + userId + "'";
        Cursor cursor = null;
        cursor = YYIMDBHandler.getInstance().query(FileDBTable.CONTENT_URI,
                FileDBTable.ALL_COLUMNS, where, null, "date desc");
        List<YYFile> fileList = new ArrayList<>();
        while (cursor.moveToNext()) {
            fileList.add(new YYFile(cursor));
        }
        cursor.close();
        return fileList;
    }


    public static Uri insertFile(YYFile fileBean) {
        // Inserts the file row and always sends the file event, then returns the new row's Uri.
        Uri uri = YYIMDBHandler.getInstance().insert(FileDBTable.CONTENT_URI,
                fileBean.toContentValues());
        YYIMDBNotifier.getInstance().notifyFile();
        return uri;
    }


    static int deleteFileById(int fileId) {
        // Deletes by numeric _id placed in the SQL text. The file event is sent even if nothing
        // was removed.
        int ret = YYIMDBHandler.getInstance().delete(FileDBTable.CONTENT_URI,
                "_id=" + fileId, null);
        YYIMDBNotifier.getInstance().notifyFile();
        return ret;
    }

    /**
     * 更新或者插入聊天隐私设置，如果不存在则插入，否则更新
     *
     * @param extra
     */
    static void insertOrUpdateChatExtra(YYChatExtra extra) {
        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        // An existing row for this user and chat decides between update and insert. Listeners get
        // the same chat-settings event either way.
        Cursor cursor = YYIMDBHandler.getInstance().query(ChatExtraDBTable.CONTENT_URI, ChatExtraDBTable.ALL_COLUMNS,
                "user_id =? and chat_id =? ",
                new String[]{userId, JUMPHelper.getFullId(extra.getChatId())}, null);
        if (cursor.moveToNext()) {
            YYIMDBHandler.getInstance().update(ChatExtraDBTable.CONTENT_URI, extra.toContentValues(),
                    "user_id =? and chat_id =? ",
                    new String[]{userId, JUMPHelper.getFullId(extra.getChatId())});
            // 通知监听者数据变化
            YYIMDBNotifier.getInstance().notifyChatExtra();
        } else {
            YYIMDBHandler.getInstance().insert(ChatExtraDBTable.CONTENT_URI, extra.toContentValues());
            // 通知监听者数据变化
            YYIMDBNotifier.getInstance().notifyChatExtra();
        }
        // 同步到最新消息缓存
        ContentValues cv = new ContentValues();
        // The new pin and do-not-disturb values are copied into the conversation's summary row so
        // the recent list sorts and mutes correctly. updateRecentChat also sends a recent-chat
        // event.
        cv.put("is_top", extra.getChatTop());
        cv.put("is_nodistub", extra.getChatDisturb());
        updateRecentChat(extra.getChatId(), cv);
        cursor.close();
    }

    /**
     * 查询聊天隐私设置
     *
     * @param chatId 聊天JID
     * @return 聊天隐私设置
     */
    static YYChatExtra queryChatExtra(String chatId) {
        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        // Returns the first settings row for this user and chat, or null. insertOrUpdateRecentChat
        // treats null as both flags off.
        Cursor cursor = YYIMDBHandler.getInstance().query(ChatExtraDBTable.CONTENT_URI, ChatExtraDBTable.ALL_COLUMNS,
                "user_id =? and chat_id =? ",
                new String[]{userId, JUMPHelper.getFullId(chatId)}, null);
        YYChatExtra chatExtra = null;
        if (cursor.moveToNext()) {
            chatExtra = new YYChatExtra(cursor);
        }
        cursor.close();
        return chatExtra;
    }

    /**
     * 更新或者插入群聊隐私设置
     *
     * @param extra
     */
    static void insertOrUpdateChatGroupExtra(YYChatGroupExtra extra) {
        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        // Mirrors insertOrUpdateChatExtra but uses the group-settings table and its own notifier
        // event.
        Cursor cursor = YYIMDBHandler.getInstance().query(ChatGroupExtraDBTable.CONTENT_URI, ChatGroupExtraDBTable.ALL_COLUMNS,
                "user_id =? and chat_id =? ",
                new String[]{userId, JUMPHelper.getFullId(extra.getChatId())}, null);
        if (cursor.moveToNext()) {
            YYIMDBHandler.getInstance().update(ChatGroupExtraDBTable.CONTENT_URI, extra.toContentValues(),
                    "user_id =? and chat_id =? ",
                    new String[]{userId, JUMPHelper.getFullId(extra.getChatId())});
            // 通知监听者数据变化
            YYIMDBNotifier.getInstance().notifyChatGroupExtra();
        } else {
            YYIMDBHandler.getInstance().insert(ChatGroupExtraDBTable.CONTENT_URI, extra.toContentValues());
            // 通知监听者数据变化
            YYIMDBNotifier.getInstance().notifyChatGroupExtra();
        }
        // 同步到最新消息缓存
        ContentValues cv = new ContentValues();
        cv.put("is_top", extra.getChatTop());
        cv.put("is_nodistub", extra.getChatDisturb());
        // As for one-to-one chats, the group's pin and do-not-disturb flags are copied into its
        // summary row.
        updateRecentChat(extra.getChatId(), cv);
        cursor.close();
    }

    /**
     * 查询群聊隐私设置
     *
     * @param chatId 群聊ID
     * @return 群聊隐私设置
     */
    static YYChatGroupExtra queryChatGroupExtra(String chatId) {
        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        // Returns the first group-settings row for this user and group, or null.
        Cursor cursor = YYIMDBHandler.getInstance().query(ChatGroupExtraDBTable.CONTENT_URI, ChatGroupExtraDBTable.ALL_COLUMNS,
                "user_id =? and chat_id =? ",
                new String[]{userId, JUMPHelper.getFullId(chatId)}, null);
        YYChatGroupExtra chatExtra = null;
        if (cursor.moveToNext()) {
            chatExtra = new YYChatGroupExtra(cursor);
        }
        cursor.close();
        return chatExtra;
    }

    public static void bulkUpdatePubAccounts(List<YYPubAccount> accounts) {
        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        for (YYPubAccount account : accounts) {
            // Each account gets its own existence query followed by an update or an insert. This
            // costs two database calls per account.
            Cursor cursor = YYIMDBHandler.getInstance().query(PubAccountDBTable.CONTENT_URI, PubAccountDBTable.ALL_COLUMNS,
                    "user_id =? and account_id =? ",
                    new String[]{userId, JUMPHelper.getFullId(account.getAccountId())}, null);
            if (cursor.moveToNext()) {
                YYIMDBHandler.getInstance().update(PubAccountDBTable.CONTENT_URI, account.toContentValues(),
                        "user_id =? and account_id =? ",
                        new String[]{userId, JUMPHelper.getFullId(account.getAccountId())});
            } else {
                YYIMDBHandler.getInstance().insert(PubAccountDBTable.CONTENT_URI, account.toContentValues());
            }
            // Each cursor is closed before the next account. The single pub-account event after
            // the loop is sent even for an empty list.
            cursor.close();
        }
        // 通知监听者数据变化
        YYIMDBNotifier.getInstance().notifyPubAccounts();
    }

    public static YYPubAccount queryPubAccount(String accountId) {
        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        // Returns the first stored public account with this id for the user, or null.
        Cursor cursor = YYIMDBHandler.getInstance().query(PubAccountDBTable.CONTENT_URI, PubAccountDBTable.ALL_COLUMNS,
                "user_id =? and account_id =? ",
                new String[]{userId, JUMPHelper.getFullId(accountId)}, null);
        YYPubAccount pubAccount = null;
        if (cursor.moveToNext()) {
            pubAccount = new YYPubAccount(cursor);
        }
        cursor.close();
        return pubAccount;
    }

    /**
     * 查询用户特定的公众号列表
     *
     * @return
     */
    public static List<YYPubAccount> queryPubAccounts() {
        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        // All public accounts stored for the session user, in whatever order the provider returns
        // them.
        Cursor cursor = YYIMDBHandler.getInstance().query(PubAccountDBTable.CONTENT_URI, PubAccountDBTable.ALL_COLUMNS,
                "user_id =? ",
                new String[]{userId}, null);
        List<YYPubAccount> accounts = new ArrayList<>();
        while (cursor.moveToNext()) {
            accounts.add(new YYPubAccount(cursor));
        }
        cursor.close();
        return accounts;
    }

    /**
     * 删除公众号
     *
     * @param accountId
     */
    public static int deletePubAccount(String accountId) {
        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        int result = YYIMDBHandler.getInstance().delete(PubAccountDBTable.CONTENT_URI,
                "user_id =? and account_id =?",
                new String[]{userId, JUMPHelper.getFullId(accountId)});
        // The event is sent only when at least one row was removed. The count is returned either
        // way.
        if (result > 0) {
            // 通知监听者数据变化
            YYIMDBNotifier.getInstance().notifyPubAccounts();
        }
        return result;
    }

    /**
     * 插入或者更新群信息
     *
     * @param chatGroup
     */
    public static void insertorUpdateChatGroup(YYChatGroup chatGroup, boolean notify) {
        // A null or empty group id is ignored, with no write and no event.
        if (chatGroup.getChatGroupId() == null || StringUtils.isEmpty(chatGroup.getChatGroupId())) {
            return;
        }
        ContentValues values = chatGroup.toContentValue();
        String where = "chat_group_id=? and jid=?";
        String chatGroupId = JUMPHelper.getFullId(chatGroup.getChatGroupId());
        // The jid used for matching comes from the group object's own user id, not from the
        // session.
        String userId = JUMPHelper.getFullId(chatGroup.getUserId());
        Cursor cs = YYIMDBHandler.getInstance().query(ChatGroupDBTable.CONTENT_URI,
                ChatGroupDBTable.QUERY_CHATGOURP_INFO_PROJECTION, where, new String[]{chatGroupId, userId},
                "_id");
        // An existing row is updated in place. Otherwise the group values are inserted as a new
        // row.
        if (cs.moveToFirst()) {
            YYIMDBHandler.getInstance().update(ChatGroupDBTable.CONTENT_URI, values,
                    where, new String[]{chatGroupId, userId});
            cs.close();
        } else {
            YYIMDBHandler.getInstance().insert(ChatGroupDBTable.CONTENT_URI, values);
            cs.close();
        }
        // 获取最新的标签后 同步到最新消息的内容里
        if (chatGroup.getTags() != null && chatGroup.getTags().length > 0 && !TextUtils.isEmpty(chatGroup.getTags()[0])) {
            // Tags are pushed to the summary row only when the first tag is non-empty. The
            // recent-chat event then goes out regardless of the notify flag.
            YYIMDBHandler.getInstance().update(RecentMessageDBTable.CONTENT_URI, produceTagValue(chatGroup.getTags()),
                    "group_chat_id =? and self_id =?", new String[]{chatGroupId, userId});
            YYIMDBNotifier.getInstance().notifyRecentChatChange();
        }
        if (notify) {
            // 通知监听者数据变化
            YYIMDBNotifier.getInstance().notifyChatGroup();
        }
    }

    /**
     * Turns up to five tags into tag1..tag5 values and blanks the unused slots. For example,
     * {"a","b"} gives tag1 "a", tag2 "b" and empty tag3 to tag5, and tags past the fifth are
     * ignored.
     */
    private static ContentValues produceTagValue(String[] tags) {
        ContentValues tv = new ContentValues();
        if (tags == null) {
            tv.put("tag1", "");
            tv.put("tag2", "");
            tv.put("tag3", "");
            tv.put("tag4", "");
            tv.put("tag5", "");
        } else {
            // The loop runs once per column, and the length check decides between the tag at that
            // index and an empty string.
            for (int i = 0; i < 5; i++) {
                switch (i) {
                    case 0:
                        if (tags.length > i) {
                            tv.put("tag1", tags[i]);
                        } else {
                            tv.put("tag1", "");
                        }
                        break;
                    case 1:
                        if (tags.length > i) {
                            tv.put("tag2", tags[i]);
                        } else {
                            tv.put("tag2", "");
                        }
                        break;
                    case 2:
                        if (tags.length > i) {
                            tv.put("tag3", tags[i]);
                        } else {
                            tv.put("tag3", "");
                        }
                        break;
                    case 3:
                        if (tags.length > i) {
                            tv.put("tag4", tags[i]);
                        } else {
                            tv.put("tag4", "");
                        }
                        break;
                    case 4:
                        if (tags.length > i) {
                            tv.put("tag5", tags[i]);
                        } else {
                            tv.put("tag5", "");
                        }
                        break;
                }
            }
        }
        return tv;
    }

    /**
     * 更新或者插入群成员
     *
     * @param member
     */
    public static void insertOrUpdateMember(YYChatGroupMember member, boolean notify) {
        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance()
                .getUserId());
        ContentValues values = member.toContentValues();
        String where = "chat_group_id=? and id=? and user_id=?";
        String chatGroupId = JUMPHelper.getFullId(member.getChatGroupId());
        String memberId = JUMPHelper.getFullId(member.getMemberId());
        // The member is updated first. The update's row count tells whether the member already
        // existed.
        int count = YYIMDBHandler.getInstance().update(ChatGroupMemberDBTable.CONTENT_URI, values, where,
                new String[]{chatGroupId, memberId, userId});
        // A count of 0 means no stored row, so the values are inserted. Insert and update send
        // different events.
        if (count == 0) {
            // 插入
            YYIMDBHandler.getInstance().insert(
                    ChatGroupMemberDBTable.CONTENT_URI, values);
            if (notify) {
                YYIMDBNotifier.getInstance().notifyMemberInsert(
                        member.getChatGroupId());
            }
        } else {
            if (notify) {
                YYIMDBNotifier.getInstance().notifyMember();
            }
        }
    }

    /**
     * 查询群成员是否存在
     *
     * @param memberId
     * @param mucId
     * @return
     */
    public static boolean isMemberExist(String memberId, String mucId) {
        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance()
                .getUserId());
        Cursor cursor = YYIMDBHandler.getInstance().query(
                ChatGroupMemberDBTable.CONTENT_URI,
                ChatGroupMemberDBTable.ALL_COLUMNS,
                "chat_group_id=? and id=? and user_id=?",
                new String[]{JUMPHelper.getFullId(mucId),
                        JUMPHelper.getFullId(memberId), userId},
                "_id");
        boolean isExist = false;
        // Any matching row sets the flag, so the result is true as soon as one row exists.
        while (cursor.moveToNext()) {
            isExist = true;
        }
        cursor.close();
        return isExist;
    }

    /**
     * 更新或插入企业联系人
     *
     * @param struct
     */
    static void insertOrUpdateStruct(YYOrgStruct struct) {
        // The existence check uses the session user. The update below matches on the struct's own
        // user id.
        Cursor cursor = YYIMDBHandler.getInstance().query(OrgStructDBTable.CONTENT_URI,
                YYOrgStruct.REQUIRED_COLUMNS, "id=? and user_id=?",
                new String[]{struct.getId(), JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId())},
                "id");
        if (cursor != null && cursor.getCount() > 0) {
            YYIMDBHandler.getInstance().update(OrgStructDBTable.CONTENT_URI, struct.toContentValues(),
                    "id=? and user_id=?",
                    new String[]{struct.getId(), JUMPHelper.getFullId(struct.getUserId())});
        } else {
            YYIMDBHandler.getInstance().insert(OrgStructDBTable.CONTENT_URI, struct.toContentValues());
        }
        cursor.close();
    }

    /**
     * 根据父节点，查询企业联系人
     *
     * @param parentId 父节点
     * @return 企业联系人
     */
    static List<YYOrgStruct> queryStruct(String parentId) {
        // Child nodes are loaded in two passes, is_user "false" first and then "true", each sorted
        // by name. The boolean arguments become the strings "false" and "true".
        Cursor cursor = YYIMDBHandler.getInstance().query(OrgStructDBTable.CONTENT_URI,
                YYOrgStruct.ALL_COLUMNS, "user_id=? and pid=? and is_user=?", new String[]{
                        JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId()),
                        parentId, String.valueOf(false)}, "name");
        List<YYOrgStruct> structs = new ArrayList<>();
        while (cursor.moveToNext()) {
            YYOrgStruct struct = new YYOrgStruct(cursor);
            // A node with id "1" is left out of the first pass.
            if (!struct.getId().equals("1")) {
                structs.add(struct);
            }
        }
        cursor.close();
        cursor = YYIMDBHandler.getInstance().query(OrgStructDBTable.CONTENT_URI,
                YYOrgStruct.ALL_COLUMNS, "user_id=? and pid=? and is_user=?", new String[]{
                        JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId()),
                        parentId, String.valueOf(true)}, "name");
        while (cursor.moveToNext()) {
            structs.add(new YYOrgStruct(cursor));
        }
        cursor.close();
        return structs;
    }

    /**
     * 根据关键字，查询对外联系人
     *
     * @param key 关键字
     * @return 对外联系人
     */
    static List<YYOrgStruct> queryStructByKey(String key) {
        // Matches the key anywhere in the name or the id. Non-user nodes come before user nodes,
        // each group sorted by name.
        Cursor cursor = YYIMDBHandler.getInstance().query(OrgStructDBTable.CONTENT_URI,
                YYOrgStruct.ALL_COLUMNS, "user_id=? and (name like ? or id like ?) and is_user=?", new String[]{
                        JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId()),
                        "%" + key + "%", "%" + key + "%",
                        String.valueOf(false)}, "name");
        List<YYOrgStruct> structs = new ArrayList<>();
        while (cursor.moveToNext()) {
            structs.add(new YYOrgStruct(cursor));
        }
        cursor.close();
        cursor = YYIMDBHandler.getInstance().query(OrgStructDBTable.CONTENT_URI,
                YYOrgStruct.ALL_COLUMNS, "user_id=? and (name like ? or id like ?) and is_user=?", new String[]{
                        JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId()),
                        "%" + key + "%", "%" + key + "%",
                        String.valueOf(true)}, "name");
        while (cursor.moveToNext()) {
            structs.add(new YYOrgStruct(cursor));
        }
        cursor.close();
        return structs;
    }

    static void insertOrUpdateCloudFile(YYCloudFile file) {
        // A cloud entry is identified by its id together with its parent directory and parent
        // owner.
        String where = YYCloudFile.ID + "=? and " + YYCloudFile.PARENTDIRID + "=?"
                + " and " + YYCloudFile.PARENT_OWNER + "=?";
        Cursor cursor = YYIMDBHandler.getInstance().query(CloudFileDBTable.CONTENT_URI,
                CloudFileDBTable.ALL_COLUMNS, where,
                new String[]{file.getId(), file.getParentDirId(), file.getParentOwner()},
                "id");
        if (cursor != null && cursor.getCount() > 0) {
            ContentValues values = file.toContentValue();
            // On update the local path and UUID are dropped from the values so the stored ones are
            // kept. A fresh insert writes the full values.
            values.remove(YYCloudFile.LOCAL_PATH);
            values.remove(YYCloudFile.UUID);
            YYIMDBHandler.getInstance().update(CloudFileDBTable.CONTENT_URI,
                    values, where, new String[]{file.getId(), file.getParentDirId(), file.getParentOwner()});
        } else {
            YYIMDBHandler.getInstance().insert(CloudFileDBTable.CONTENT_URI,
                    file.toContentValue());
        }
        // 通知监听者数据变化
        YYIMDBNotifier.getInstance().notifyCloudFile();
        cursor.close();
    }

    static List<YYCloudFile> queryCloudFiles(String parentDirId, String parentOwnerId) {
        String where = YYCloudFile.PARENTDIRID + "=?" + " and " + YYCloudFile.PARENT_OWNER + "=?";
        // Entries are sorted by the ISDIR column first and then by name, both ascending.
        String orderBy = CloudFileDBTable.tableColumn(YYCloudFile.ISDIR)
                + "," + CloudFileDBTable.tableColumn(YYCloudFile.NAME);
        Cursor cursor = YYIMDBHandler.getInstance().query(CloudFileDBTable.CONTENT_URI,
                CloudFileDBTable.ALL_COLUMNS, where,
                new String[]{parentDirId, parentOwnerId},
                orderBy);
        List<YYCloudFile> files = new ArrayList<>();
        while (cursor.moveToNext()) {
            files.add(new YYCloudFile(cursor));
        }
        cursor.close();
        return files;
    }

    static List<YYCloudFile> queryCloudDirFiles(String parentDirId, String parentOwnerId) {
        // Lists only entries in the folder whose ISDIR column equals 0, sorted by name.
        String where = YYCloudFile.PARENTDIRID + "=?" + " and " + YYCloudFile.ISDIR + " =? and "
                + YYCloudFile.PARENT_OWNER + " =?";
        String orderBy = CloudFileDBTable.tableColumn(YYCloudFile.NAME);
        Cursor cursor = YYIMDBHandler.getInstance().query(CloudFileDBTable.CONTENT_URI,
                CloudFileDBTable.ALL_COLUMNS, where,
                new String[]{parentDirId, String.valueOf(0), parentOwnerId},
                orderBy);
        List<YYCloudFile> files = new ArrayList<>();
        while (cursor.moveToNext()) {
            files.add(new YYCloudFile(cursor));
        }
        cursor.close();
        return files;
    }

    static YYCloudFile queryCloudFile(String id, String parentOwnerId) {
        // Looks up by id and owner only. If the same id exists under several parent directories,
        // the first row returned is used.
        String where = YYCloudFile.ID + "=?" + " and " + YYCloudFile.PARENT_OWNER + " =?";
        Cursor cursor = null;
        cursor = YYIMDBHandler.getInstance().query(CloudFileDBTable.CONTENT_URI,
                CloudFileDBTable.ALL_COLUMNS, where, new String[]{id, parentOwnerId}, null);
        YYCloudFile file = null;
        if (cursor.moveToNext()) {
            file = new YYCloudFile(cursor);
        }
        cursor.close();
        return file;
    }

    /**
     * 删除云文件
     *
     * @param id 文件id
     */
    static void deleteCloudFile(String id, String parentDirId, String parentOwnerId) {
        int result = YYIMDBHandler.getInstance().delete(CloudFileDBTable.CONTENT_URI,
                YYCloudFile.PARENT_OWNER + " =? and " + YYCloudFile.PARENTDIRID + " =? and " + YYCloudFile.ID + "=? ",
                new String[]{parentOwnerId, parentDirId, id});
        // The cloud-file event is sent only when a row was actually removed.
        if (result != 0) {
            // 通知监听者数据变化
            YYIMDBNotifier.getInstance().notifyCloudFile();
        }
    }

    /**
     * 根据id 更新目录文件内容
     *
     * @param id
     * @param values
     * @return
     */
    static int updateCloudDirFile(String id, String parentOwnerId, ContentValues values) {
        // Matches by id and owner across any parent directory and sends no event.
        return YYIMDBHandler.getInstance().update(CloudFileDBTable.CONTENT_URI,
                values, YYCloudFile.ID + "=?" + " and " + YYCloudFile.PARENT_OWNER + " =?",
                new String[]{id, parentOwnerId});
    }

    /**
     * 根据id 更新  某个文件中所属的parentDir信息
     *
     * @param id
     * @param parentDirId
     * @param parentOwnerId
     * @param values
     * @return
     */
    static int updateCloudFile(String id, String parentDirId, String parentOwnerId, ContentValues values) {
        // Like updateCloudDirFile but also pinned to one parent directory, and also sends no
        // event.
        return YYIMDBHandler.getInstance().update(CloudFileDBTable.CONTENT_URI,
                values, YYCloudFile.ID + "=?" + " and " + YYCloudFile.PARENT_OWNER + " =?" + " and " + YYCloudFile.PARENTDIRID + " =?",
                new String[]{id, parentOwnerId, parentDirId});
    }

    static int updateCloudFile(YYCloudFile file, String newParentDirId) {
        ContentValues values = new ContentValues();
        // Moves the entry by rewriting its parent directory. The match uses the file's current
        // parent, so the update must run before the object is changed.
        values.put(YYCloudFile.PARENTDIRID, newParentDirId);
        return YYIMDBHandler.getInstance().update(CloudFileDBTable.CONTENT_URI,
                values, YYCloudFile.ID + "=?" + " and " + YYCloudFile.PARENT_OWNER + " =?" + " and " + YYCloudFile.PARENTDIRID + " =?",
                new String[]{file.getId(), file.getParentOwner(), file.getParentDirId()});

    }

    /**
     * 根据云文件id，更新文件本地路径信息
     *
     * @param fileUUID
     * @param path     本地路径
     * @return
     */
    static int updateCloudFile(String fileUUID, String parentDirId, String parentOwnerId, String path) {
        ContentValues values = new ContentValues();
        values.put(YYCloudFile.LOCAL_PATH, path);
        // The fileUUID argument is matched against the ID column. The event is sent only when a
        // row changed.
        int result = YYIMDBHandler.getInstance().update(CloudFileDBTable.CONTENT_URI,
                values, YYCloudFile.ID + "=?" + " and " + YYCloudFile.PARENT_OWNER + " =?" + " and " + YYCloudFile.PARENTDIRID + " =?",
                new String[]{fileUUID, parentOwnerId, parentDirId});
        if (result > 0) {
            // 通知监听者数据变化
            YYIMDBNotifier.getInstance().notifyCloudFile();
        }
        return result;

    }

    /**
     * 通过id 删除云文件记录
     *
     * @param id            父文件夹id
     * @param parentOwnerId
     */
    static void deleteBelongToCloudDirFile(String id, String parentOwnerId) {
        // Deletes by id and owner whatever the parent directory is, and always sends the
        // cloud-file event.
        YYIMDBHandler.getInstance().delete(CloudFileDBTable.CONTENT_URI,
                YYCloudFile.ID + " =?" + " and " + YYCloudFile.PARENT_OWNER + " =?",
                new String[]{id, parentOwnerId});
        // 通知监听者数据变化
        YYIMDBNotifier.getInstance().notifyCloudFile();
    }

    public static YYFileHttpEntity queryFileHttp(String uuid) {
        Cursor c = YYIMDBHandler.getInstance().query(
                FileHttpDBTable.CONTENT_URI,
                FileHttpDBTable.ALL_COLUMNS,
                "ID=?",
                new String[]{uuid}, null);
        // Returns the first record whose ID equals uuid, or null.
        if (c.moveToNext()) {
            YYFileHttpEntity file = new YYFileHttpEntity(c);
            c.close();
            return file;
        } else {
            return null;
        }
    }

    public static int updateFileHttp(ContentValues values) {
        // The record's id is read from the "ID" entry of values itself. A value of another type
        // under that key makes the String cast throw.
        return YYIMDBHandler.getInstance().update(
                FileHttpDBTable.CONTENT_URI, values, "ID=?\t",
                new String[]{(String) values.get("ID")});
    }

    public static void insertOrUpdateFileHttp(YYFileHttpEntity file) {
        // The existence check goes through queryFileHttp. This method sends no change event.
        if (null != queryFileHttp(file.getUuid())) {
            YYIMDBHandler.getInstance().update(
                    FileHttpDBTable.CONTENT_URI, file.toContentValues(),
                    "ID=?\t",
                    new String[]{file.getUuid()});
        } else {
            YYIMDBHandler.getInstance().insert(FileHttpDBTable.CONTENT_URI,
                    file.toContentValues());

        }
    }

    /**
     * 通过查询收藏群
     *
     * @param chatGroupId
     * @return
     */
    static YYChatGroup queryCollectChatgroup(String chatGroupId) {
        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance()
                .getUserId());
        // 会话的id 当前登陆者id chat_group_type =1 为收藏的聊天组
        String where = "chat_group_id=? and jid=? and chat_group_type =?";
        // Returns the first collected group matching id, user and the COLLECT_TYPE group type, or
        // null.
        Cursor cursor = YYIMDBHandler.getInstance().query(
                ChatGroupDBTable.CONTENT_URI,
                ChatGroupDBTable.QUERY_CHATGOURP_INFO_PROJECTION, where,
                new String[]{JUMPHelper.getFullId(chatGroupId), userId,
                        String.valueOf(YYChatGroup.COLLECT_TYPE)}, "_id");
        YYChatGroup collectChatgroup = null;
        if (cursor.moveToNext()) {
            collectChatgroup = new YYChatGroup(cursor);
        }
        cursor.close();
        return collectChatgroup;
    }

    /**
     * 查询所有的收藏群
     *
     * @return
     */
    static List<YYChatGroup> queryCollectChatGroups() {
        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance()
                .getUserId());
        String where = "jid=? and chat_group_type =?";
        // All collected groups of the session user, sorted by group name.
        Cursor cursor = YYIMDBHandler.getInstance().query(
                ChatGroupDBTable.CONTENT_URI,
                ChatGroupDBTable.QUERY_CHATGOURP_INFO_PROJECTION, where,
                new String[]{userId, String.valueOf(YYChatGroup.COLLECT_TYPE)},
                "chat_group_name");
        List<YYChatGroup> chatGroups = new ArrayList<YYChatGroup>();
        while (cursor.moveToNext()) {
            YYChatGroup collectChatgroup = new YYChatGroup(cursor);
            chatGroups.add(collectChatgroup);
        }
        cursor.close();

        return chatGroups;
    }

    static int updateChatGroup(String id, ContentValues values) {
        String where = "chat_group_id =? and jid =?";
        String chatGroupId = JUMPHelper.getFullId(id);
        String userId = JUMPHelper.getFullId(YYIMSessionManager.getInstance()
                .getUserId());
        // Updates only this user's row for the group, returns the affected row count and sends no
        // event.
        return YYIMDBHandler.getInstance().update(
                ChatGroupDBTable.CONTENT_URI, values, where,
                new String[]{chatGroupId, userId});
    }
}
