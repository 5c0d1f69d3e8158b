/*
 * Receives message packets from the connection and offline or group-history messages over HTTP,
 * turns each into a YYMessage row and stores it. monitor registers two listeners. chatListener
 * feeds live message packets to processMessage with receipts on. offLineMessageListener reacts to
 * a notify packet by paging the version server through loadOffLineMessage.
 * getBigChatGroupOffLineMessage pages a group's history the same way into processMessage with
 * receipts off, while processMessage drops echoes and duplicates, picks the chat type, stores the
 * row, starts media downloads, records the version on a single-thread pool and updates read state
 * and notifications.
 */
package com.galnovex.sns.im.core.manager.message;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.galnovex.sns.im.config.YYIMPreferenceConfig;
import com.galnovex.sns.im.core.JUMPManager;
import com.galnovex.sns.im.core.YYIMChatDBUtil;
import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.core.YYIMDBHandler;
import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.core.manager.PacketHandler;
import com.galnovex.sns.im.db.MessageDBTable;
import com.galnovex.sns.im.entity.YYHistroyItem;
import com.galnovex.sns.im.entity.YYHistroyList;
import com.galnovex.sns.im.entity.YYMessage;
import com.galnovex.sns.im.entity.YYMessageContent;
import com.galnovex.sns.im.http.Request;
import com.galnovex.sns.im.http.YYHttpClient;
import com.galnovex.sns.im.http.utils.builder.BaseBuilder;
import com.galnovex.sns.im.http.utils.callback.StringCallback;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.uap.sns.protocol.packet.JumpPacket;
import com.galnovex.uap.sns.protocol.packet.message.AbstractMessagePacket;
import com.galnovex.uap.sns.protocol.packet.message.MUCMessagePacket;
import com.galnovex.uap.sns.protocol.packet.message.MessageCarbonPacket;
import com.galnovex.uap.sns.protocol.packet.message.MessageNotifyPacket;
import com.galnovex.uap.sns.protocol.packet.message.MessagePacket;
import com.galnovex.uap.sns.protocol.packet.message.PubAccountMessagePacket;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jump.JUMPException;
import org.jump.PacketListener;
import org.jump.filter.JumpReplyFilter;
import org.jump.filter.OrJumpFilter;
import org.jump.util.StringUtils;

/**
 * 消息处理类
 */
public class MessageHandler extends PacketHandler {
    static final String TAG = MessageHandler.class.getSimpleName();
    /**
     * Eager singleton; the private constructor keeps every caller on this one instance, its
     * listeners and its pool.
     */
    final private static MessageHandler instance = new MessageHandler();
    /**
     * One worker thread shared by all processMessage calls, so MessageVersionRecorder tasks run
     * one after another in the order messages were processed.
     */
    private ExecutorService pool = Executors.newSingleThreadExecutor();
    ArrayList<Long> messageVersionArray = new ArrayList<>();

    private MessageHandler(){}
    public static MessageHandler getInstance(){
        return instance;
    }

    @Override
    public void cancelMonitor() {
        // Undoes both registrations made in monitor, so it should follow a monitor call on the
        // same connection.
        JUMPManager.getInstance().getConnection().removePacketListener(chatListener);
        getConnect().removePacketListener(offLineMessageListener);
    }

    /**
     * 消息监听
     */
    public void monitor() {
        // getConnect throws when there is no connection, so monitor needs one already set on
        // JUMPManager; offline notifications are filtered to MessageNotifyPacket replies.
        addMessageListener();
        getConnect().addPacketListener(offLineMessageListener, new JumpReplyFilter(MessageNotifyPacket.class));
    }

    /**
     * 大讨论群获取groupmessageversion
     *
     * @param groupId
     * @return
     */
    private static int getMaxGroupVersion(final String groupId) {

        // The self id must match the self_id column; an anonymous session uses the fixed anonymous
        // id in place of the real user id.
        String selfId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        selfId = YYIMSessionManager.getInstance().isAnonymous()?"anonymousUserId"+"/"+"ANONYMOUS":selfId;

        // Selects the highest BIG_GROUP_VERSION stored for this user and group; the selection text
        // closes its own parenthesis and appends a group by on group_chat_id. With no rows the
        // cursor is empty and 0 is returned, so the request sends version 0.
        Cursor maxVersion = YYIMDBHandler.getInstance().query(MessageDBTable.CONTENT_URI, new String[]{"max(BIG_GROUP_VERSION)"}, "self_id=? and group_chat_id=? )" +
                " group by (group_chat_id", new String[]{selfId, JUMPHelper.getFullId(groupId)}, null);
        ArrayList<Integer> versionArray = new ArrayList<Integer>();
        int version = 0;
        if(maxVersion.moveToNext()) {
            version= maxVersion.getInt(0);
        }
        maxVersion.close();
        return version;
    }

    /**
     * 大讨论群离线消息版本获取
     *
     * @param groupId
     */
    public static void getBigChatGroupOffLineMessage(String groupId, int start) {
        // The version parameter is read from the database again on every call, including each
        // later page.
        String host = YYIMChatManager.getInstance().getYmSettings().getGroupMessageVersionServer();
        BaseBuilder builder = YYHttpClient.get().url(host);
        builder.addParams("token", YYIMPreferenceConfig.getInstance().getString("TOKEN", ""))
                .addParams("mucId", JUMPHelper.getFullId(groupId))
                .addParams("version", String.valueOf(getMaxGroupVersion(groupId)))
                .addParams("resource", "android-v2.3")
                .addParams("start", String.valueOf(start))
                .addParams("size", String.valueOf(100))
                .addParams("beforeJoin", String.valueOf(false));
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Throwable e) {
                YYIMLogger.d(TAG, e);
            }

            @Override
            public void onSuccess(String string) {

                try {
                    YYHistroyList histroyList = JSON.parseObject(string, YYHistroyList.class);
                    YYIMLogger.d(TAG, "count:" + histroyList.getTotal() + "size:" + histroyList.getSize() + "start:" + histroyList.getStart());

                    // More pages remain when total exceeds start plus size. Example with total 250
                    // and size 100: start 0 gives 250 > 100, so a page at 100 is fetched; 250 >
                    // 200 fetches 200; 250 > 300 fails, so that page is stored and paging stops.
                    if (histroyList.getTotal() > histroyList.getSize() + histroyList.getStart()) {
                        if (histroyList.getItems() != null) {
                            for (YYHistroyItem item : histroyList.getItems()) {
                                // The packet is built, versioned and passed to processMessage so
                                // these items are stored.
                                MUCMessagePacket mucMessagePacket = new MUCMessagePacket(item.getPacketId(), JUMPHelper.processUserId(item.getSender()), YYIMSessionManager.getInstance().getUserId(), AbstractMessagePacket.ContentType.valueOf(item.getContentType()), item.getContent(), true, item.getDateline());
                                mucMessagePacket.setPacketVersion(item.getVersion());
                                try {
                                    getInstance().processMessage(mucMessagePacket, false);
                                } catch (Exception e) {
                                    YYIMLogger.d(TAG, e);
                                }
                            }
                        }
                        // The next page is requested from a new thread at the server-reported
                        // start plus size, after this page's items have gone through
                        // processMessage.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                getBigChatGroupOffLineMessage(groupId, histroyList.getStart() + histroyList.getSize());
                            }
                        }.
                                start();
                    } else {
                        // Last page: items are stored the same way and no further request is made.
                        if (histroyList.getItems() != null) {
                            for (YYHistroyItem item : histroyList.getItems()) {
                                MUCMessagePacket mucMessagePacket = new MUCMessagePacket(item.getPacketId(), JUMPHelper.processUserId(item.getSender()), YYIMSessionManager.getInstance().getUserId(), AbstractMessagePacket.ContentType.valueOf(item.getContentType()), item.getContent(), true, item.getDateline());
                                mucMessagePacket.setPacketVersion(item.getVersion());
                                try {
                                    getInstance().processMessage(mucMessagePacket, false);
                                } catch (Exception e) {
                                    YYIMLogger.d(TAG, e);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // A response that does not parse is only logged, which also ends paging for
                    // this group.
                    YYIMLogger.d(TAG, e);
                }
            }
        });

    }

    /**
     * 获取离线消息版本信息
     */
    public void loadOffLineMessage(final int start) {
        // The request URL is the message version server followed by the etp key, app key and user
        // id as path segments.
        String clientId = YYIMChatManager.getInstance().getYmSettings().getEtpKey();
        String servicerId = YYIMChatManager.getInstance().getYmSettings().getAppKey();
        String userId = YYIMSessionManager.getInstance().getUserId();
        String host = YYIMChatManager.getInstance().getYmSettings().getMessageVersionServer() + "/" + clientId + "/" + servicerId + "/" + userId;
        // The token is read once here and handed, with this handler, to OfflineMessageCallback.
        final String token = YYIMPreferenceConfig.getInstance().getString("TOKEN", "");


        BaseBuilder builder = YYHttpClient.get().url(host);
        // version is the stored message version, ignoreConsumed follows the message-sync setting,
        // and each page holds at most 100 items counted from start.
        builder.addParams("token", token)
                .addParams("version", String.valueOf(YYIMChatManager.getInstance().getYmSettings().getMessageVersion()))
                .addParams("resource", "android-v2.3")
                .addParams("start", String.valueOf(start))
                .addParams("size", String.valueOf(100))
                .addParams("ignoreConsumed", String.valueOf(YYIMChatManager.getInstance().getYmSettings().isEnableMessageSync()));
        builder.build().execute(new OfflineMessageCallback(this, token));
    }

    /*
     * put 离线消息获取状态更新
     */
    public void sendOffLineMessageAck(long oldVersion, long version, String token) {

        // Equal versions skip the PUT entirely.
        if (oldVersion == version) return;

        String clientId = YYIMChatManager.getInstance().getYmSettings().getEtpKey();
        String servicerId = YYIMChatManager.getInstance().getYmSettings().getAppKey();
        String userId = YYIMSessionManager.getInstance().getUserId();
        // Same path as loadOffLineMessage plus an /ack segment; the old and new versions travel as
        // parameters.
        String host = YYIMChatManager.getInstance().getYmSettings().getMessageVersionServer() + "/" + clientId + "/" + servicerId + "/" + userId + "/ack";
        BaseBuilder builder = YYHttpClient.put().url(host);
        builder.addParams("token", token)
                .addParams("oldversion", String.valueOf(oldVersion))
                .addParams("version", String.valueOf(version))
                .addParams("resource", "android-v2.3");
        builder.build().execute(new OfflineMessageAckCallback(this));
    }

    /**
     * 消息监听
     */
    private void addMessageListener() {
        // Removing first keeps repeated monitor calls from stacking a second registration of the
        // same listener.
        getConnect().removePacketListener(chatListener);
        JumpReplyFilter replyFilter = new JumpReplyFilter(MessagePacket.class);
        // The filters nest as OR pairs, so a packet passes if it is a reply of any of the four
        // message packet classes.
        OrJumpFilter orJumpFilter = new OrJumpFilter(replyFilter, new JumpReplyFilter(MUCMessagePacket.class));
        OrJumpFilter orJumpFilter1 = new OrJumpFilter(orJumpFilter, new JumpReplyFilter(PubAccountMessagePacket.class));
        OrJumpFilter orJumpFilter2 = new OrJumpFilter(orJumpFilter1, new JumpReplyFilter(MessageCarbonPacket.class));
        getConnect().addPacketListener(chatListener, orJumpFilter2);
    }

    /**
     * 离线消息监听
     */
    private final PacketListener offLineMessageListener = new PacketListener() {
        @Override
        public void processPacket(JumpPacket packet) throws JUMPException.NotConnectedException {
            // Every notify packet restarts offline loading from the first page, start 0.
            if (packet instanceof MessageNotifyPacket)
                loadOffLineMessage(0);
        }
    };

    private class ChatListener implements PacketListener {
        @Override
        public void processPacket(JumpPacket packet) throws JUMPException.NotConnectedException {
            if (!(packet instanceof AbstractMessagePacket))
                return;
            AbstractMessagePacket message = (AbstractMessagePacket) packet;
            // Live packets always ask for a receipt and a notification.
            processMessage(message, true);
        }
    }

    /**
     * 接收消息监听
     */
    private final ChatListener chatListener = new ChatListener();

    /**
     * 发送消息接收回执
     *
     * @param message
     */
    private void sendMessageReceiptsPacket(AbstractMessagePacket message) {
        // Starts a new MessageReceiptThread for each message, so processMessage continues without
        // waiting for it.
        new MessageReceiptThread(this, message).start();
    }

    private boolean checkDuplicate(String pid, String oppoId) {
        boolean result = false;
        // A message without an id is never treated as a duplicate.
        if (!TextUtils.isEmpty(pid)) {
            result = YYIMChatDBUtil.isMessageReceived(pid, oppoId);
        }
        return result;
    }

    /**
     * 批量消息已读
     *
     * @param
     * @return
     */
    private int batchUpdateMessageToReaded(String fromid, long messagedate) {
        String selfId = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());
        int modify = 0;
        ContentValues values = new ContentValues();
        // Status 4 is written to rows with status at least 2 in the conversation keyed by the
        // sender's full id.
        values.put("status", 4);
        //将发送方向且时间不晚于该消息的消息全部修改为已读
        modify = YYIMChatDBUtil.updateMessage(MessageDBTable.CONTENT_URI,
                values,
                "group_chat_id =? and status>=? and self_id = ? and date <= ? and direction =?",
                new String[]{JUMPHelper.getFullId(fromid), String.valueOf(2), selfId, String.valueOf(messagedate), String.valueOf(1)});
        // Returns the number of rows changed; processMessage does not use it.
        return modify;
    }

    /**
     * 处理接收到的消息包
     */
    final void processMessage(AbstractMessagePacket message, boolean needReceipt) {

        String body = message.getContent();
        // Empty content is dropped before any receipt is sent.
        if (TextUtils.isEmpty(body))
            return;


        // Receipts go out before the echo and duplicate checks, so a duplicate is still
        // acknowledged.
        if (needReceipt)
            sendMessageReceiptsPacket(message);


        String resource = "";
        String formid = message.getFrom();

        if (JUMPHelper.isAnonymousId(formid)) {
            // Anonymous senders are normalized to bare name plus /ANONYMOUS.
            formid = StringUtils.parseBareName(formid) + "/ANONYMOUS";
        } else if (JUMPHelper.isOwn(formid)) {
            // From the user's own id, a resource containing android drops the message; any other
            // resource is kept for entity.res and the id is cut to its bare name.
            resource = StringUtils.parseResource(formid);
            if (resource.contains("android")) {
                return;
            }
            formid = StringUtils.parseBareName(formid);
        }

        if (!StringUtils.isEmpty(message.getId())) {
            // Duplicates are looked up by packet id and the normalized sender; the log line is
            // skipped for senders containing the user's own id.
            if (checkDuplicate(message.getId(), formid)) {
                if (!formid.contains(YYIMSessionManager.getInstance().getUserId())) {
                    YYIMLogger.d(TAG, "重复包过滤 pid :" + message.getId() + "  fromId :" + formid + " content:" + body);
                }
                return;
            }
        }


        boolean isCarbonMessage = false;
        //将接收的消息解析成内容类型
        YYMessageContent messageContent = YYMessageContent.parseMessage(body, message.getContentType());
        YYMessage entity = new YYMessage();

        entity.setPid(message.getId());
        entity.setMessage(body);
        entity.setType(messageContent.getType());
        entity.setRes(resource);
        entity.setDate(message.getDateline());
        // Defaults describe an incoming message: status 0, direction 0, addressed to the user,
        // conversation keyed by the sender's bare id; the branches below override them.
        entity.setStatus(0);
        entity.setToId(YYIMSessionManager.getInstance().getUserId());
        entity.setDirection(0);//消息进表之前默认为接收消息
        entity.setOppoId(JUMPHelper.getBareId(formid));//会话窗口id

        // Any @ name containing the user id marks the message as mentioning the user; one match is
        // enough.
        if (messageContent.getAtUser() != null) {
            for (String atUserName : messageContent.getAtUser()) {
                if (atUserName.contains(YYIMSessionManager.getInstance().getUserId())) {
                    entity.setAt(1);
                    break;
                }
            }
        }

        //系统会话兼容
        if (JUMPHelper.isSystemChat(formid)) {
            // The system check runs before the packet-class checks, so a system sender decides the
            // chat type whatever the packet class.
            entity.setFromId("IM");
            entity.setChat_type("systemchat");
        } else if (message instanceof MessagePacket) {//点对点消息处理
            entity.setFromId(JUMPHelper.getBareId(formid));
            entity.setChat_type("chat");

        } else if (message instanceof MUCMessagePacket) {
            entity.setFromId(JUMPHelper.getBareId(formid));
            entity.setChat_type("groupchat");

            // The sender's resource names the group member and is cut at its first dot. Example:
            // alice.web has its dot at index 5 and becomes alice; with no dot, or a dot at index
            // 0, the text stays whole.
            String mucURI = StringUtils.parseResource(message.getFrom());
            int mucIndex = mucURI.indexOf(".");
            if (mucIndex > 0)
                mucURI = mucURI.substring(0, mucIndex);

            // A match with any form of the user's own account stores the message as outgoing
            // (status 2, direction 1) with sender and receiver swapped, and marks it as carbon so
            // no read reset or notification follows.
            if (YYIMSessionManager.getInstance().getAccount().equals(mucURI)
                    || YYIMSessionManager.getInstance().getFullAccount().equals(mucURI)
                    || YYIMSessionManager.getInstance().getUserId().equals(mucURI)) {
                entity.setStatus(2);
                entity.setDirection(1);
                String fromId = entity.getFromId();
                entity.setFromId(entity.getToId());
                entity.setToId(fromId);
                isCarbonMessage = true;
            }

            // For group messages the other party is the sending member, replacing the bare-id
            // value set earlier; the session id stays the group (fromId).
            entity.setOppoId(mucURI);

        } else if (message instanceof PubAccountMessagePacket) {

            entity.setFromId(JUMPHelper.getBareId((formid)));
            entity.setChat_type("pubaccountchat");
        } else if (message instanceof MessageCarbonPacket) {
            // Carbon packets are stored as outgoing: the chat type follows the packet type and
            // stays unset for any other type, and the receiver becomes both toId and the
            // conversation.
            entity.setFromId(JUMPHelper.getBareId((formid)));
            if (message.getType().equals(AbstractMessagePacket.Type.chat)) {
                entity.setChat_type("chat");
            } else if (message.getType().equals(AbstractMessagePacket.Type.groupchat)) {
                entity.setChat_type("groupchat");
            } else if (message.getType().equals(AbstractMessagePacket.Type.pubaccount)) {
                entity.setChat_type("pubaccountchat");
            }
            entity.setToId(JUMPHelper.getBareId(((MessageCarbonPacket) message).getReceiver()));
            entity.setStatus(2);
            entity.setDirection(1);
            entity.setOppoId(entity.getToId());
            isCarbonMessage = true;
        }

        // Type 4 is stored with res_status 0 and no download. Type 64 sets specific_status 0 and
        // falls through into the media cases, which insert with res_status 3 and start a download
        // on the new row's Uri. Any other type is only stored.
        switch (messageContent.getType().intValue()) {
            case 4:
                entity.setRes_status(0);
                YYIMChatDBUtil.addMessageToDB(entity, needReceipt);
                break;
            case 64:
                entity.setSpecific_status(0);
            case 8://多媒体视频
            case 16:
            case 32:
            case 128:
                entity.setRes_status(3);
                Uri uri = YYIMChatDBUtil.addMessageToDB(entity, needReceipt);
                new ResourceDownloadTask().execute(entity, uri);
                break;
            default:
                YYIMChatDBUtil.addMessageToDB(entity, needReceipt);
        }
        // The version is recorded only after the row is inserted.
        processMessageVersion(message);

        //重置已读状态
        if (!isCarbonMessage && entity.getDirection() == 0) {
            batchUpdateMessageToReaded(entity.getFromId(), entity.getDate());
        }

        //非转圈消息触发新消息通知
        if (!isCarbonMessage && needReceipt) {
            // needReceipt is false for history pages, so stored history never raises a
            // notification.
            YYIMChatManager.getInstance().notifyMessage(entity);
        }

    }

    //消息版本处理，单线程执行避免版本重复记录
    private void processMessageVersion(AbstractMessagePacket message) {
        // Returns at once; the recorder runs later on the pool thread.
        pool.execute(new MessageVersionRecorder(this, message));
    }


}
