/*
 * Acts as the process-wide facade of the instant-messaging client. It turns text, image, audio,
 * location, file, share and custom payloads into stored YYMessage rows and queues them on a send
 * executor; attachment messages go through an upload executor first, and then the built packet
 * goes to the JUMP connection. Delivery receipts and a 30-second send timeout update the status
 * column, which the read, resend and login paths also rewrite. Group, user, public account,
 * organisation, cloud disk and conference operations mostly hand off to providers or helper
 * threads, while settings and lookups go straight to YYIMChatDBUtil. init must run on an existing
 * connection before packets flow, and logout or simpleLogout shut the send queue down and detach
 * the handlers.
 */
package com.galnovex.sns.im.core;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.galnovex.sns.im.config.YYIMPreferenceConfig;
import com.galnovex.sns.im.core.manager.PacketHandler;
import com.galnovex.sns.im.core.manager.message.MessageHandler;
import com.galnovex.sns.im.core.manager.muc.ChatGroupHandler;
import com.galnovex.sns.im.core.manager.pubaccount.PubAccountHandler;
import com.galnovex.sns.im.core.manager.voip.VoipHandler;
import com.galnovex.sns.im.db.ChatGroupMemberDBTable;
import com.galnovex.sns.im.db.MessageDBTable;
import com.galnovex.sns.im.entity.YYChatExtra;
import com.galnovex.sns.im.entity.YYChatGroup;
import com.galnovex.sns.im.entity.YYChatGroupExtra;
import com.galnovex.sns.im.entity.YYChatGroupMember;
import com.galnovex.sns.im.entity.YYChatGroupMemberList;
import com.galnovex.sns.im.entity.YYCloudFile;
import com.galnovex.sns.im.entity.YYFile;
import com.galnovex.sns.im.entity.YYMessage;
import com.galnovex.sns.im.entity.YYMessageContent;
import com.galnovex.sns.im.entity.YYOrgStruct;
import com.galnovex.sns.im.entity.YYPubAccount;
import com.galnovex.sns.im.entity.YYRecentChat;
import com.galnovex.sns.im.entity.YYUser;
import com.galnovex.sns.im.exception.YYIMMessageException;
import com.galnovex.sns.im.http.YYHttpClient;
import com.galnovex.sns.im.http.callback.Callback;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.sns.im.util.common.MD5Util;
import com.galnovex.sns.im.util.message.MessageResDownloadTask;
import com.galnovex.sns.im.util.message.MessageResUploadTask;
import com.galnovex.sns.im.util.message.MessageSendManage;
import com.galnovex.sns.im.util.message.MessageUploadManage;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.sync.MUCSyncItem;
import com.galnovex.uap.sns.protocol.packet.IQ.items.request.PubaccountItemsRequestPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.sync.MUCIncrementalSyncPacket;
import com.galnovex.uap.sns.protocol.packet.attachment.AttachmentOperationPacket;
import com.galnovex.uap.sns.protocol.packet.attachment.OperationPacket;
import com.galnovex.uap.sns.protocol.packet.attachment.OperationResultPacket;
import com.galnovex.uap.sns.protocol.packet.message.AbstractMessagePacket;
import com.galnovex.uap.sns.protocol.packet.message.MUCMessagePacket;
import com.galnovex.uap.sns.protocol.packet.message.MessagePacket;
import com.galnovex.uap.sns.protocol.packet.presence.PresencePacket;
import com.galnovex.uap.sns.protocol.packet.sip.SIPInitiatePacket;
import com.galnovex.uap.sns.protocol.packet.sip.SIPResponsePacket;
import com.galnovex.uap.sns.protocol.packet.sip.SIPServerInfo;
import com.galnovex.uap.sns.protocol.util.IDMaker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;

import org.jump.ConnectionListener;
import org.jump.DeliveryReceiptManager;
import org.jump.DeliveryReceiptRequestManager;
import org.jump.JUMPConnection;
import org.jump.JUMPException;
import org.jump.ReceiptReceivedListener;
import org.jump.util.StringUtils;

/**
 * Holds one eagerly built instance. Apart from the two lazily created executors, the optional
 * connection listener and the settings object, every public entry point reaches the database, the
 * provider layer or the JUMP connection through shared singletons rather than through state kept
 * here.
 */
public class YYIMChatManager {

    /**
     * Log tag passed to the YYIMLogger calls in this class.
     */
    private static final String TAG = "YYIMChatManager";

    /**
     * Packet handlers that addPacketListeners registers and removePacketListeners detaches.
     * Because the list is static, the same four objects serve every login of the process.
     */
    private static List<PacketHandler> managers = new ArrayList<PacketHandler>();

    /**
     * Created when the class loads, so getInstance returns a non-null object and the private
     * constructor runs once.
     */
    private static YYIMChatManager instance = new YYIMChatManager();

    static {
        // Handlers are added in this order, and both monitor and cancelMonitor walk the list in
        // the same order.
        managers.add(new ChatGroupHandler());
        managers.add(new PubAccountHandler());
        managers.add(new VoipHandler());
        managers.add(MessageHandler.getInstance());
    }

    /**
     * Queue for outgoing message jobs. getMessageSendManage creates it on first use and replaces
     * it after it has been shut down.
     */
    private MessageSendManage messageSendManage;
    /**
     * Queue for attachment upload jobs, recreated under the same rule as the send queue.
     */
    private MessageUploadManage uploadManage;

    /**
     * Listener supplied through setConnectionListener. It reaches the connection only when init
     * runs, so a listener set after init waits for the next init call.
     */
    private ConnectionListener customerConnectionListener = null;
    /**
     * Settings read by the receipt listener, the conference request, the cloud disk permission
     * check and cancelNotifier, and exposed through getYmSettings.
     */
    private YYIMSettings ymSettings = new YYIMSettings();

    /**
     * 获取单例实例对象
     */
    public synchronized static YYIMChatManager getInstance() {
        // The instance is already built by the static field initialiser, so the lock only orders
        // callers and creates nothing.
        return instance;
    }


    /**
     * 构造器设为私有，只有单例内部能调用
     */
    private YYIMChatManager() {

    }

    /**
     * Requires JUMPManager to hold a connection and throws IllegalArgumentException otherwise. The
     * stored custom listener is applied on every call, before the early return below.
     */
    void init() {
        JUMPManager manager = JUMPManager.getInstance();
        if (manager == null || manager.getConnection() == null) {
            YYIMLogger.d(TAG, "connection is null!");
            throw new IllegalArgumentException("connection is null!");
        }

        if (customerConnectionListener != null) {
            manager.setChatConnectionListener(customerConnectionListener);
        }

        // When the connection is already connected and authenticated, handler registration and the
        // receipt listener are skipped, so they are attached only while the session is not yet
        // authenticated.
        if (manager.isConnected() && manager.isAuthenticated()) {
            return;
        }
        addPacketListeners(manager.getConnection());
        initDeliveryReceiptManager();
    }

    /**
     * Builds and starts a new send queue when none exists or the previous one reports it is shut
     * down. Both logout paths shut it down, so the first send after a new login gets a fresh
     * queue.
     */
    final MessageSendManage getMessageSendManage() {
        if (messageSendManage == null || messageSendManage.isShunDown()) {
            messageSendManage = new MessageSendManage();
            messageSendManage.startUp();
        }

        return messageSendManage;
    }

    /**
     * Same lazy rebuild rule as getMessageSendManage, applied to the upload queue used by
     * attachment sends and resends.
     */
    private MessageUploadManage getUploadManage() {
        if (uploadManage == null || uploadManage.isShunDown()) {
            uploadManage = new MessageUploadManage();
            uploadManage.startUp();
        }

        return uploadManage;
    }

    /**
     * 设置长连接监听器
     */
    public void setConnectionListener(ConnectionListener chatConnectionListener) {
        // Only stored here; init passes it on to JUMPManager.
        this.customerConnectionListener = chatConnectionListener;
    }

    /**
     * Registers a receipt listener on the DeliveryReceiptManager of the current connection. Each
     * receipt marks the named message, and the older messages of that conversation, as received. A
     * change notification goes out only when rows changed and receipts are enabled in the
     * settings.
     */
    private void initDeliveryReceiptManager() {
        DeliveryReceiptManager.getInstanceFor(JUMPManager.getInstance().getConnection())
                .addReceiptReceivedListener(new ReceiptReceivedListener() {
                    @Override
                    public void onReceiptReceived(String fromid, String toid, String receiptId) {
                        // updateMessageState(String, Integer) returns 0 when no stored message has
                        // the receipt id, and that suppresses the notification.
                        if (YYIMChatManager.this.updateMessageState(receiptId, MessageDBTable.STATUS_RECEIVED)
                                != 0 && YYIMChatManager.this.ymSettings.isReceipt()) {
                            YYIMDBNotifier.getInstance().notifyMessageStateChange(receiptId, MessageDBTable.STATUS_RECEIVED);
                        }
                    }
                });
    }

    // ==============================================================================================
    //               packet listeners
    // ============================================================================================

    void addPacketListeners(JUMPConnection conn) {
        // The connection argument is not read here; each handler's monitor call does its own
        // registration.
        for (PacketHandler handler : managers) {
            handler.monitor();
        }
    }


    // ==============================================================================================
    //                发送消息
    // ==============================================================================================


    /**
     * 发送文字消息
     *
     * @param to    接收方的id
     * @param view  文字内容
     * @param groud 聊天类型
     */
    public void sendTextMessage(String to, String view, String groud) {
        // Delegates with no callback, so content-check failures are dropped without notice.
        sendTextMessage(to, view, groud, null);
    }

    /**
     * 发送文字消息
     *
     * @param to       接收方的id
     * @param view     文字内容
     * @param groud    聊天类型
     * @param callBack 回调信息
     */
    public void sendTextMessage(String to, String view, String groud, YYIMCallBack callBack) {
        YYIMLogger.v(TAG, "sendTextMessage");
        // Null or empty text is ignored without calling the callback.
        if (TextUtils.isEmpty(view)) {
            return;
        }
        // Type 2 is the text type, which YMMessageSendThread serializes and stores without an
        // upload.
        YYMessageContent content = new YYMessageContent(view, 2);
        sendMessage(to, groud, content, callBack);
    }

    /**
     * 发送文字消息
     *
     * @param to       接收方的id
     * @param view     文字内容
     * @param groud    聊天类型
     * @param atUsers  群聊中@的成员
     * @param callBack 回调信息
     */
    public void sendTextMessage(String to, String view, String groud, List<String> atUsers, YYIMCallBack callBack) {
        YYIMLogger.v(TAG, "sendTextMessage");
        if (TextUtils.isEmpty(view)) {
            return;
        }
        YYMessageContent content = new YYMessageContent(view, 2);
        // A null or empty list leaves the content without @ members.
        if (atUsers != null && atUsers.size() > 0) {
            content.setAtUser(atUsers);
        }
        sendMessage(to, groud, content, callBack);
    }

    /**
     * 发送文字消息
     *
     * @param to       接收方的id
     * @param view     文字内容
     * @param groud    聊天类型
     * @param extend   自定义扩展字段
     * @param callBack 回调信息
     */
    public void sendTextMessage(String to, String view, String groud, String extend, YYIMCallBack callBack) {
        YYIMLogger.v(TAG, "sendTextMessage");
        if (TextUtils.isEmpty(view)) {
            return;
        }

        YYMessageContent content = new YYMessageContent(view, 2);
        // An empty extend string is not set on the content.
        if (!TextUtils.isEmpty(extend)) {
            content.setExtend(extend);
        }
        sendMessage(to, groud, content, callBack);
    }

    /**
     * 发送图片消息
     *
     * @param to    接收方id
     * @param path  图片的本地路径
     * @param group 聊天类型
     */
    public void sendImageMessage(String to, String[] path, String group) {
        // Forwards with original set to false and no callback.
        sendImageMessage(to, path, group, (YYIMCallBack) null);
    }

    /**
     * 发送图片消息原图
     *
     * @param to       接收方id
     * @param path     图片的本地路径
     * @param group    聊天类型
     * @param original 是否为原图
     */
    public void sendImageMessage(String to, String[] path, String group, final boolean original) {
        // Forwards with no callback.
        sendImageMessage(to, path, group, original, (YYIMCallBack) null);
    }

    /**
     * 发送图片消息
     *
     * @param to       接收方id
     * @param path     图片本地路径
     * @param group    聊天类型
     * @param callBack 回调
     */
    public void sendImageMessage(String to, String[] path, String group, YYIMCallBack callBack) {
        // Images sent through this overload are marked as not original.
        sendImageMessage(to, path, group, false, callBack);
    }

    /**
     * 发送图片消息
     *
     * @param to       接收方id
     * @param path     图片本地路径
     * @param group    聊天类型
     * @param original 是否为原图
     * @param callBack 回调
     */
    public void sendImageMessage(final String to, final String[] path, final String group,
                                 final boolean original, final YYIMCallBack callBack) {

        YYIMLogger.v(TAG, "sendImageMessage");
        // A null or empty path array sends nothing.
        if (path == null || path.length <= 0) {
            return;
        }

        // Runs on a new thread. Each path becomes its own message, checked and queued in array
        // order, so one call can produce several messages.
        new Thread() {
            @Override
            public void run() {
                for (String p : path) {
                    YYMessageContent content = new YYMessageContent(8);
                    content.setLocalFilePath(p);
                    // The flag is stored inverted: original true stores 0. sendFileResRunable
                    // later passes getOriginal() == 0 to the uploader as the original-upload flag.
                    content.setOriginal(original ? 0 : 1);
                    sendMessage(to, group, content, callBack);
                }
            }
        }.start();

    }

    /**
     * 发送语音消息
     *
     * @param to        接收方id
     * @param audiopath 语音文件路径
     * @param groupular 聊天类型
     */
    public void sendAudioMessage(String to, String audiopath, String groupular) {
        sendAudioMessage(to, audiopath, groupular, null);
    }

    /**
     * 发送语音消息
     *
     * @param to        接收方id
     * @param filepath  语音文件路径
     * @param groupular 聊天类型
     * @param callBack  回调
     */
    public void sendAudioMessage(String to, String filepath, String groupular, YYIMCallBack callBack) {

        YYIMLogger.v(TAG, "sendAudioMessage");
        // Empty paths are ignored without calling the callback.
        if (TextUtils.isEmpty(filepath)) {
            return;
        }

        // Type 64 marks audio. The duration is measured before the message is queued.
        YYMessageContent content = new YYMessageContent(64);
        content.setLocalFilePath(filepath);
        try {
            // MediaPlayer opens the file to read its length in milliseconds. Any failure while
            // opening or preparing it is logged, and the message is dropped without calling the
            // callback.
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(filepath);
            player.prepare();
            // The millisecond length is divided as integers before Math.ceil. For example, 2500 ms
            // gives 2 seconds and 999 ms gives 0, and a result of 0 is rejected as too short.
            int seconds = (int) Math.ceil(player.getDuration() / 1000);
            if (seconds > 0) {
                content.setDuration(seconds);
            } else {
                // This error goes straight to the callback on the calling thread, unlike the
                // asyncCallback path used by sendMessage.
                callBack.onError(1002, "too short!");
                return;
            }
        } catch (Exception e) {
            YYIMLogger.d(TAG, e);
            return;
        }

        sendMessage(to, groupular, content, callBack);

    }

    /**
     * 发送地理位置消息
     *
     * @param to        接收方id
     * @param filePath  地理位置图片本地路径
     * @param address   地址
     * @param lat       纬度
     * @param lng       经度
     * @param groupular 聊天类型
     */
    public void sendLocationMessage(String to, String filePath, String address, Double lat,
                                    Double lng, String groupular) {
        // Forwards with no callback.
        sendLocationMessage(to, filePath, address, lat, lng, groupular, null);
    }

    /**
     * 发送地理位置消息
     *
     * @param to        接收方id
     * @param filePath  地理位置图片本地路径
     * @param address   地址
     * @param lat       纬度
     * @param lng       经度
     * @param groupular 聊天类型
     * @param callBack  回调
     */
    public void sendLocationMessage(String to, String filePath, String address, Double lat,
                                    Double lng, String groupular, YYIMCallBack callBack) {

        YYIMLogger.v(TAG, "sendLocationMessage");
        // Uses the JUMP StringUtils check. Without a map image path nothing is sent.
        if (StringUtils.isEmpty(filePath)) {
            return;
        }

        // Type 128 carries the map image as an attachment together with the address and
        // coordinates, so it goes through the upload branch.
        YYMessageContent content = new YYMessageContent(128);
        content.setLocalFilePath(filePath);
        content.setAddress(address);
        content.setLatitude(lat);
        content.setLongitude(lng);
        sendMessage(to, groupular, content, callBack);
    }

    /**
     * 发送文件消息
     *
     * @param to        接收方id
     * @param filePath  文件本地路径
     * @param groupular 聊天类型
     */
    public void sendFileMessage(String to, String filePath, String groupular) {
        // Forwards with no callback.
        sendFileMessage(to, filePath, groupular, null);
    }

    /**
     * 发送文件消息
     *
     * @param to        接收方id
     * @param filePath  文件本地路径
     * @param groupular 聊天类型
     * @param callBack  回调
     */
    public void sendFileMessage(String to, String filePath, String groupular, YYIMCallBack callBack) {
        YYIMLogger.v(TAG, "sendFileMessage");
        // Empty paths are ignored.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        // Type 4 is the file type. After a successful upload it also gets a row in the file list.
        YYMessageContent content = new YYMessageContent(4);
        content.setLocalFilePath(filePath);
        sendMessage(to, groupular, content, callBack);
    }

    /**
     * @param to          接收方id
     * @param groupular   聊天类型
     * @param shareTitle  分享标题
     * @param shareDesc   分享内容
     * @param shareImgUrl 分享图片地址
     * @param shareUrl    分享链接
     * @param extend      自定义扩展字段
     */
    public void sendShareMessage(String to, String groupular, String shareTitle, String shareDesc,
                                 String shareImgUrl, String shareUrl, String extend) {
        // Forwards with no callback.
        sendShareMessage(to, groupular, shareTitle, shareDesc, shareImgUrl, shareUrl, extend, null);
    }

    /**
     * @param to          接收方id
     * @param groupular   聊天类型
     * @param shareTitle  分享标题
     * @param shareDesc   分享内容
     * @param shareImgUrl 分享图片地址
     * @param shareUrl    分享链接
     * @param extend      自定义字段
     * @param callBack    回调
     */
    public void sendShareMessage(String to, String groupular, String shareTitle, String shareDesc,
                                 String shareImgUrl, String shareUrl, String extend,
                                 YYIMCallBack callBack) {
        // Only the share URL is required; title, description, image URL and extend are copied as
        // given, null included.
        if (TextUtils.isEmpty(shareUrl)) {
            return;
        }

        // Type 256 is serialized and stored without an upload.
        YYMessageContent content = new YYMessageContent(256);
        content.setShareDesc(shareDesc);
        content.setExtend(extend);
        content.setShareImageUrl(shareImgUrl);
        content.setShareTitle(shareTitle);
        content.setShareUrl(shareUrl);
        sendMessage(to, groupular, content, callBack);
    }

    /**
     * @param to         接收方id
     * @param groupular  聊天类型
     * @param map        自定义消息map
     * @param customType 自定义消息类型
     */
    public void sendCustomMessage(String to, String groupular, Map<?, ?> map, int customType) {
        // map must not be null, since size() is called on it, and an empty map sends nothing. This
        // overload sends without a callback.
        if (map.size() <= 0) {
            return;
        }
        // Type 512 is a custom payload whose map and custom type are serialized together.
        YYMessageContent content = new YYMessageContent(512);
        content.setCustomMap(map);
        content.setCustomType(customType);
        sendMessage(to, groupular, content);
    }

    /**
     * Same as the overload above, but the callback is passed on to sendMessage.
     */
    public void sendCustomMessage(String to, String groupular, Map<?, ?> map, int customType,
                                  YYIMCallBack callBack) {
        if (map.size() <= 0) {
            return;
        }
        YYMessageContent content = new YYMessageContent(512);
        content.setCustomMap(map);
        content.setCustomType(customType);
        sendMessage(to, groupular, content, callBack);
    }

    /**
     * 发送消息
     *
     * @param to       接收方id
     * @param chatType 聊天类型
     * @param content  消息内容
     */
    public void sendMessage(String to, String chatType, YYMessageContent content) {
        // Shorthand with no callback.
        sendMessage(to, chatType, content, null);
    }

    /**
     * 发送消息，指定发送回调
     *
     * @param to       接收方id
     * @param chatType 聊天类型
     * @param content  消息内容
     * @param callBack 发送回调
     */
    public void sendMessage(String to, String chatType, YYMessageContent content, YYIMCallBack callBack) {

        // YYMessageContent.check rejects invalid content before anything is stored. The
        // exception's error number and text go to the callback on a separate thread, and nothing
        // is queued.
        try {
            YYMessageContent.check(content);
        } catch (YYIMMessageException e) {
            if (callBack != null) {
                asyncCallback(callBack, e.getErrno(), e.getMessage());
            }
            return;
        }

        // Building, storing and sending happen later on the send queue, so this method returns
        // before the message row exists.
        getMessageSendManage().addRunnable(new YMMessageSendThread(to, content, chatType, callBack));

    }

    /**
     * Send-queue job that turns one YYMessageContent into a YYMessage, then either stores and
     * sends it or stores it and hands it to the upload queue. chatGroupId holds the recipient id
     * for both single and group chats.
     */
    class YMMessageSendThread implements Runnable {
        private String chatGroupId;
        private YYMessageContent content;
        private YYIMCallBack ymCallBack;
        private String chatType;

        public YMMessageSendThread(String chatGroupId, YYMessageContent content, String chatType, YYIMCallBack callBack) {
            this.chatGroupId = chatGroupId;
            this.content = content;
            this.ymCallBack = callBack;
            this.chatType = chatType;
        }

        @Override
        public void run() {
            // Stays null for content types outside the two branches below. Such messages are sent
            // without a database row, and the timeout task in doSendMessage then does nothing.
            Uri messageId = null;
            YYMessage message = new YYMessage();
            // A fresh id from IDMaker. It becomes the packet id in combineToMessagePacket and the
            // pid that receipts are matched against.
            message.setPid(IDMaker.makeId());
            message.setFromId(YYIMSessionManager.getInstance().getUserId());
            message.setToId(chatGroupId);
            // Direction 1 marks outgoing messages; produceCallMsg uses 0 for incoming ones.
            message.setDirection(1);
            // In group chats the opposite party is stored as the sending user; otherwise it is the
            // recipient.
            if ("groupchat".equals(chatType)) {
                message.setOppoId(YYIMSessionManager.getInstance().getUserId());
            } else {
                message.setOppoId(chatGroupId);
            }

            // Status 0 is the in-flight state. doSendMessage's timeout and updateFaildMessages
            // turn it into 1.
            message.setStatus(0);
            message.setType(content.getType());
            message.setChat_type(chatType);
            message.setDate(content.getDateline());
            message.setRes("android-v2.3");
            // All three local path columns start as the same source file path, which is null for
            // content without a file.
            message.setRes_local(content.getLocalFilePath());
            message.setRes_thumb_local(content.getLocalFilePath());
            message.setRes_original_local(content.getLocalFilePath());

            switch (content.getType()) {

                // Text, share and custom content need no upload: the body is serialized, the row
                // is stored, and the message is sent below with that row's URI.
                case 2:
                case 256:
                case 512: {
                    message.setMessage(YYMessageContent.parseContent(content));
                    messageId = YYIMChatDBUtil.addMessageToDB(message);
                    break;
                }

                // File, image, audio and location content are uploaded first. The packet is sent
                // by sendFileResRunable once the upload succeeds.
                case 4:
                case 8:
                case 64:
                case 128: {

                    File file = new File(content.getLocalFilePath());
                    if (!file.exists()) {
                        if (ymCallBack != null) {
                            ymCallBack.onError(0, "file not exists!");
                        }
                    }

                    content.setFileName(file.getName());
                    content.setFileSize(file.length());
                    // The extension is the text after the last dot. For example, report.final.pdf
                    // gives pdf, and a name with no dot gives the whole name because lastIndexOf
                    // returns -1 and substring(0) keeps everything.
                    content.setFileExtension(
                            file.getName().substring(file.getName().lastIndexOf(".") + 1));
                    message.setMessage(YYMessageContent.parseContent(content));
                    // res_status 3 is the value before the upload. sendFileResRunable sets 1 on
                    // success and 2 on failure.
                    message.setRes_status(3);
                    // The uuid joins the full account and a fresh id with an underscore.
                    message.setUuid(YYIMSessionManager.getInstance().getFullAccount() + "_" + IDMaker.makeId());

                    Uri uri = YYIMChatDBUtil.addMessageToDB(message);
                    // A false return means the upload queue refused the job. The row is then
                    // marked status 1 at once and the callback is not called.
                    if (!getUploadManage().addRunnable(new sendFileResRunable(message, ymCallBack, uri))) {
                        YYIMChatManager.this.updateMessageState(uri, 1);
                    }

                    // Returns here so the packet is not sent before its attachment has been
                    // uploaded.
                    return;
                }
            }

            // Reached only by content types that need no upload, with messageId null for any type
            // outside both branches.
            doSendMessage(messageId, message, ymCallBack);

        }
    }

    /**
     * 重新发送消息
     *
     * @param msgId 消息id
     */
    public void resendMessage(Integer msgId) {

        YYIMLogger.v(TAG, "resendMessage");
        // A null id, or an id with no stored row, is ignored.
        if (msgId == null) {
            return;
        }

        YYMessage msg = YYIMChatDBUtil.queryMessageById(msgId);
        if (msg == null) {
            return;
        }

        // Queued on the send queue with no callback, so the outcome shows only in the row's
        // status.
        YYIMChatManager.getInstance().getMessageSendManage().addRunnable(new YMMessageResendThread(msg, null));

    }

    /**
     * Send-queue job that reuses an existing row. It resets the status to 0, uploads again any
     * attachment whose upload has not completed, and otherwise resends the stored body under the
     * same pid.
     */
    class YMMessageResendThread implements Runnable {
        private YYMessage message;
        private YYMessageContent content;
        private YYIMCallBack ymCallBack;

        public YMMessageResendThread(YYMessage message, YYIMCallBack callBack) {
            this.message = message;
            this.content = message.getChatContent();
            this.ymCallBack = callBack;
        }

        @Override
        public void run() {

            // Rebuilds the row URI from the local _id so every later update addresses the same
            // row.
            Uri messageId = MessageDBTable.getContentURI(message.get_id());
            YYIMChatManager.getInstance().updateMessageState(messageId, 0);

            switch (content.getType()) {
                case 4:
                case 8:
                case 64:
                case 128: {
                    // res_status 1 means the body already carries the download path. Any other
                    // value, such as 3 before an upload or 2 after a failed one, triggers a new
                    // upload.
                    if (message.getRes_status().intValue() != 1) {
                        if (!getUploadManage().addRunnable(
                                new sendFileResRunable(message, ymCallBack, messageId))) {
                            // When the upload queue refuses the job, this path writes status 2,
                            // whereas the first-send path writes 1.
                            YYIMChatManager.this.updateMessageState(messageId, 2);
                        }
                        // Sending is left to the upload job.
                        return;
                    }
                    break;
                }
            }

            doSendMessage(messageId, message, ymCallBack);
        }
    }

    /**
     * Upload-queue job that uploads the local file of an attachment message, rewrites the stored
     * body with the returned download path and then sends the packet. On failure it marks the row
     * and reports through the callback.
     */
    private class sendFileResRunable implements Runnable {

        private YYMessage message;
        private YYIMCallBack yyimCallBack;
        Uri uri;

        public sendFileResRunable(YYMessage message, YYIMCallBack ymCallBack, Uri messageId) {
            this.message = message;
            this.yyimCallBack = ymCallBack;
            this.uri = messageId;
        }

        @Override
        public void run() {
            // The content is parsed from the message body; the attach id set below is written into
            // it before it is serialized again.
            YYMessageContent content = message.getChatContent();
            String resLocal = message.getRes_local();
            String toId = message.getToId();
            File file = new File(resLocal);
            MessageResUploadTask task = new MessageResUploadTask();
            // The upload gets the recipient id, an empty string, whether the original flag is 0,
            // whether the type is 8 (image) and whether the chat is a group chat.
            if (task
                    .upload(file, toId, "", content.getOriginal() == 0, message.getType().equals(Integer.valueOf(8)),
                            message.isGroupChat())) {
                // The download path returned by the task becomes the attach id inside the
                // serialized body that the recipient receives.
                content.setAttachId(task.getDownLoadPath());
                String request = YYMessageContent.parseContent(content);
                message.setMessage(request);
                message.setRes_status(1);

                // The row gets the same body and res_status 1, so a later resend skips the upload.
                ContentValues values = new ContentValues();
                values.put("res_status", 1);
                values.put("message", request);
                YYIMChatDBUtil.updateMessage(uri, values);

                // Only type 4 (file) messages get a row in the file list read by getMineSendFile
                // and getMineReceiveFile.
                if (message.getType().intValue() == 4) {
                    YYIMChatDBUtil.insertFile(new YYFile(message));
                }
                // The packet is built from the updated message, so it carries the attach id.
                YYIMChatManager.this.doSendMessage(uri, message, yyimCallBack);

            } else {
                YYIMLogger.d("upload faild!");
                // A failure sets res_status 2 and status 1 in one update. resendMessage then
                // uploads again because res_status is not 1.
                ContentValues values = new ContentValues();
                values.put("res_status", 2);
                values.put("status", 1);
                YYIMChatDBUtil.updateMessage(uri, values);
                if (yyimCallBack != null) {
                    yyimCallBack.onError(0, "upload faild!");
                }
            }
        }
    }

    /**
     * 将通用消息转化为底层消息
     */

    final AbstractMessagePacket combineToMessagePacket(YYMessage message) {

        // The recipient address is chosen in this order: group chat, anonymous id, the user's own
        // id, public account chat type, then a plain user id. The first matching case wins, so a
        // group chat id is not tested for being anonymous.
        String to;

        if (message.isGroupChat()) {
            to = JUMPHelper.processChatGroupId(message.getToId());
        } else if (JUMPHelper.isAnonymousId(message.getToId())) {
            to = JUMPHelper.processAnonyousUser(message.getToId());
        } else if (JUMPHelper.isOwn(message.getToId())) {
            // parseBareName drops the resource before the id is formatted, and the resource is
            // appended back after a slash, so an own id with a device part keeps it.
            to = JUMPHelper.processUserId(StringUtils.parseBareName(message.getToId()));
            String resource = StringUtils.parseResource(message.getToId());
            if (!TextUtils.isEmpty(resource)) {
                to = to + "/" + resource;
            }
        } else if ("pubaccountchat".equals(message.getChat_type())) {
            to = JUMPHelper.processPubAccountId(message.getToId());
        } else {
            to = JUMPHelper.processUserId(message.getToId());
        }

        // The sender is formatted as either an anonymous or a normal user. The group packet built
        // below does not use it.
        String from = JUMPHelper.isAnonymousId(message.getFromId())
                ? JUMPHelper.processAnonyousUser(message.getFromId())
                : JUMPHelper.processUserId(message.getFromId());

        AbstractMessagePacket packet;

        // A string switch throws NullPointerException when getChat_type() is null, so every
        // message passed here needs a chat type.
        switch (message.getChat_type()) {
            case "chat":
                // A single-chat packet carries sender, recipient, the content type mapped from the
                // numeric type, and the body. The last flag is true whenever the message is not a
                // group chat.
                packet = new MessagePacket(from, to,
                        AbstractMessagePacket.ContentType.valueOf(message.getType()),
                        message.getMessage(), !message.isGroupChat());
                break;

            case "groupchat":
                // A group packet carries only the room address; no sender is given.
                packet = new MUCMessagePacket(to,
                        AbstractMessagePacket.ContentType.valueOf(message.getType()),
                        message.getMessage());
                break;

            // Every other chat type, including pubaccountchat and unknown values, is built the
            // same way as a single chat.
            default:
                packet =
                        new MessagePacket(from, to,
                                AbstractMessagePacket.ContentType.valueOf(message.getType()),
                                message.getMessage(), !message.isGroupChat());
        }

        // The stored pid becomes the packet id so receipts can be matched back to the row. An
        // empty pid leaves the packet's own id in place.
        if (!TextUtils.isEmpty(message.getPid())) {
            packet.setId(message.getPid());
        }

        return packet;
    }


    /**
     * Sends the packet and, if the send succeeds, schedules a check 30 seconds later. Send errors
     * mark the row status 1 and report code 1001 through asyncCallback; this method does not call
     * the callback on success.
     */
    private void doSendMessage(final Uri messageId, YYMessage message, final YYIMCallBack callback) {

        AbstractMessagePacket msg = combineToMessagePacket(message);

        try {
            JUMPManager.getInstance().getConnection().sendPacket(msg);

            JUMPManager.getInstance().getConnection().schedule(new Runnable() {
                @Override
                public void run() {
                    // 超时后仍处于发送中的消息标记为发送失败
                    if (messageId == null) {
                        return;
                    }
                    ContentValues values = new ContentValues();
                    values.put("status", 1);
                    // The status=0 condition limits the change to a row that is still in flight,
                    // so a status already changed by a receipt within the 30 seconds is kept.
                    YYIMChatDBUtil.updateMessage(messageId, values, "status=?", new String[]{"0"});
                }
            }, 30, TimeUnit.SECONDS);

        } catch (Exception e) {
            YYIMLogger.d(TAG, e);
            YYIMChatManager.this.updateMessageState(messageId, 1);
            if (callback != null) {
                asyncCallback(callback, 1001, e.getMessage());
            }
        }
    }


    // ==============================================================================================
    //                 已读回执
    // ============================================================================================

    public void sendReceiptReaded(YYMessage msg) {
        // Only single-chat messages that are incoming (direction 0) and at status 0 get a read
        // receipt; all others are ignored.
        if ("chat".equals(msg.getChat_type()) && msg.getDirection().intValue() == 0
                && msg.getStatus().intValue() == 0) {
            YYIMChatManager.getInstance().sendReceiptReaded(msg.getPid(), msg.getOppoId());
        }
    }


    /**
     * 消息已读回执
     *
     * @param id       消息id
     * @param userName 接收方id
     */
    private void sendReceiptReaded(String id, String userName) {

        // The receipt is sent from a new thread and failures are only logged, so the caller does
        // not wait on the network.
        new Thread() {
            @Override
            public void run() {
                try {
                    DeliveryReceiptRequestManager.getInstanceFor(
                            JUMPManager.getInstance().getConnection()).sendReceiptReaded(id, userName);
                } catch (Exception e) {
                    YYIMLogger.d(TAG, e);
                }
            }
        }.start();
    }

    private void asyncCallback(final YYIMCallBack callBack, final int errno,
                               final String e) {
        // Null callbacks are ignored; otherwise onError runs asynchronously on a thread other than
        // the caller's.
        if (callBack == null) {
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {

                callBack.onError(errno, e);
            }
        }).start();
    }

    // ==============================================================================================
    //                  聊天组操作
    // ============================================================================================

    public String createChatGroup(String chatgroupName) {

        YYIMLogger.v(TAG, "createChatGroup");

        // The method returns result[0] as it stands when addChatGroup returns. That is the empty
        // string unless the ChatGroupIdCallBack holding the array has written into it by then. The
        // group is created with an empty member list.
        final String[] result = {""};
        YYIMProviderHandler.getInstance().getChatGroupProvider()
                .addChatGroup(chatgroupName, new ArrayList<String>(), new ChatGroupIdCallBack(this, result));

        return result[0];
    }

    public void createChatGroupAndInvite(final String chatgroupName, final List<String> nameset,
                                         final YYIMCallBack callback) {
        // Runs on a new thread; the outcome reaches the caller only through the callback.
        new CreateChatGroupThread(this, chatgroupName, callback, nameset).start();
    }

    public void renameChatGroup(final String chatgroupId, final String newName,
                                final YYIMCallBack callback) {
        // Runs on a new thread; the outcome reaches the caller only through the callback.
        new RenameChatGroupThread(this, chatgroupId, newName, callback).start();
    }

    /**
     * 邀请用户进入聊天组
     *
     * @param chatgroupId 聊天组id
     * @param nameset     邀请的用户列表
     * @param info        附加信息
     * @return 是否邀请成功
     */
    public boolean invitationUser(String chatgroupId, List<String> nameset, String info) {
        YYIMLogger.v(TAG, "invitationUser");
        // Same array pattern as createChatGroup: false is returned unless the SuccessFlagCallBack
        // holding the array set result[0] before addGroupMember returned.
        final boolean[] result = {false};
        YYIMProviderHandler.getInstance().getChatGroupMemberProvider().addGroupMember(nameset,
                chatgroupId, new SuccessFlagCallBack(this, result));
        return result[0];
    }

    /**
     * 邀请用户加入群聊
     *
     * @param chatgroupId 聊天组id
     * @param nameset     邀请用户集合
     * @param callback    回调
     */
    public void invitationUser(String chatgroupId, List<String> nameset, YYIMCallBack callback) {
        // Runs on the caller's thread, unlike asyInvitatUser.
        YYIMProviderHandler.getInstance().getChatGroupMemberProvider().addGroupMember(nameset,
                chatgroupId, callback);
    }

    public void asyInvitatUser(final String chatgroupId, final List<String> members,
                               final String info, final YYIMCallBack callback) {
        // Same provider call as invitationUser, made on a new thread.
        new Thread() {
            @Override
            public void run() {

                YYIMProviderHandler.getInstance().getChatGroupMemberProvider().addGroupMember(members,
                        chatgroupId, callback);

            }
        }.start();
    }

    public void leaveChatGroup(final String chatGroupId, final YYIMCallBack callback) {
        YYIMLogger.v(TAG, "leaveChatGroup");
        // The provider call runs on a new thread; results arrive only through the callback.
        new Thread() {
            @Override
            public void run() {
                YYIMProviderHandler.getInstance().getChatGroupMemberProvider()
                        .exitChatGroup(chatGroupId, callback);

            }
        }.start();
    }

    public void kickMember(final String chatGroupId, final String memberId,
                           final YYIMCallBack callback) {
        // The provider call runs on a new thread; results arrive only through the callback.
        new Thread() {
            @Override
            public void run() {

                YYIMProviderHandler.getInstance().getChatGroupMemberProvider()
                        .removeMemberFromGroup(chatGroupId, memberId, callback);

            }
        }.start();

    }

    public void changeGroupOwner(final String chatGroupId, final String roomid,
                                 final YYIMCallBack callback) {
        // The provider call runs on a new thread; results arrive only through the callback.
        new Thread() {
            @Override
            public void run() {

                YYIMProviderHandler.getInstance().getChatGroupMemberProvider()
                        .changeGroupOwner(chatGroupId, roomid, callback);

            }
        }.start();
    }


    // ==============================================================================================
    //               找人
    // ============================================================================================

    public YYUser queryUser(final String toId) {

        // Synchronous lookup on the caller's thread. startConference and makeConference use it to
        // read the caller's mobile number.
        return YYIMProviderHandler.getInstance().getUserProvider().queryUser(toId);

    }

    /**
     * 根据id来获取用户信息
     *
     * @param toId   用户id
     * @param callBk 回调
     */
    public void loadUser(final String toId, final YYIMCallBack callBk) {
        YYIMLogger.v(TAG, "loadUser:" + toId);
        // Wraps the caller's callback so that a null callBk is tolerated and progress updates are
        // dropped.
        new Thread(new Runnable() {
            @Override
            public void run() {
                YYIMProviderHandler.getInstance().getUserProvider().loadUser(toId, new YYIMCallBack() {

                    @Override
                    public void onError(int code, String description) {
                        if (callBk != null)
                            callBk.onError(code, description);
                    }

                    @Override
                    public void onSuccess(Object toName) {
                        if (callBk != null)
                            callBk.onSuccess(toName);
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                    }

                });
            }
        }).start();
    }

    /**
     * 根据关键字搜索用户，并提供回调
     *
     * @param key  关键字
     * @param back 回调
     */
    public void searchUserByKey(final String key, final YYIMCallBack back) {

        YYIMLogger.v(TAG, "searchUserByKey");
        // The search runs on its own thread, and results arrive through back.
        new SearchUserThread(this, key, back).start();

    }

    /**
     * 修改用户信息并回调
     *
     * @param user 用户对象
     * @param back 回调接口
     */
    public void updateUser(final YYUser user, final YYIMCallBack back) {
        YYIMLogger.v(TAG, "updateUser");
        // The update runs on its own thread, and results arrive through back.
        new UpdateUserThread(this, user, back).start();

    }

    /**
     * 从服务器获取聊天群数据更新到本地数据库
     */
    public void loadChatGroups() {
        YYIMLogger.v(TAG, "loadChatGroups");
        // Loads groups in the background; the outcome is only logged.
        new Thread()
        {
            @Override
            public void run() {
                YYIMProviderHandler.getInstance().getChatGroupProvider().loadChatGroups(new YYIMCallBack() {
                    @Override
                    public void onError(int code, String description) {
                        YYIMLogger.d(TAG, "load all chatgroup fail!");
                    }

                    @Override
                    public void onSuccess(Object result) {
                        YYIMLogger.d(TAG, "load all chatgroup success! " + result);
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                    }
                });
            }
        }.start();
    }


    // ==============================================================================================
    //               音视频
    // ============================================================================================


    public void sendSipResoponse(String from, SIPServerInfo ipServer) {
        // Both ids are formatted with processUserId. The response carries the server info given by
        // the caller.
        String fromid = JUMPHelper.processUserId(YYIMSessionManager.getInstance().getUserId());
        String toid = JUMPHelper.processUserId(from);
        SIPResponsePacket response = new SIPResponsePacket(fromid, toid);
        response.setServer(ipServer);
        try {
            JUMPManager.getInstance().getConnection().sendPacket(response);
        } catch (Exception e) {
            // Send failures are logged and not reported.
            YYIMLogger.d(TAG, e);

        }
    }

    /**
     * 发送音视频请求
     *
     * @param invites 邀请的用户
     * @param type    chat groupchat
     */
    public void sendSipRequest(List<String> invites, String type) {
        // Each invitee is formatted as a user address before it is added.
        String fromid = JUMPHelper.processUserId(YYIMSessionManager.getInstance().getUserId());
        SIPInitiatePacket request = new SIPInitiatePacket();
        for (String invite : invites) {
            request.addInvitee(JUMPHelper.processUserId(invite));
        }

        // Type 1 is set for chat and 2 for groupchat; any other value leaves the packet type
        // unset. type must not be null, because equals is called on it.
        if (type.equals("chat")) {
            request.setType(1);
        } else if (type.equals("groupchat")) {
            request.setType(2);
        }
        request.setFrom(fromid);
        try {
            JUMPManager.getInstance().getConnection().sendPacket(request);
        } catch (Exception e) {
            YYIMLogger.d(TAG, e);
        }
    }


    // ==============================================================================================
    //               DB
    // ============================================================================================

    /**
     * 获取会话的所有消息
     *
     * @param chatId   聊天群id
     * @param chatType 聊天类型
     * @return List<YYMessage>
     */
    public List<YYMessage> getMessage(String chatId, String chatType) {

        // Loads every stored message of the conversation.
        List<YYMessage> msgs = YYIMChatDBUtil.queryMessages(chatId);

        //单聊时找到最后一条未读的接收消息，发送已读回执
        if (!"groupchat".equals(chatType) && !"systemchat".equals(chatType)
                && !"pubaccountchat".equals(chatType)) {

            if (msgs != null && msgs.size() > 0) {
                // Scans from the newest end and stops at the first match, so at most one receipt
                // is sent. For example, with incoming status 0, outgoing, incoming status 0,
                // incoming status 2 (oldest to newest), index 3 is skipped and index 2 gets the
                // receipt.
                for (int i = msgs.size() - 1; i >= 0; i--) {

                    YYMessage mmsg = msgs.get(i);

                    if (mmsg.getDirection().intValue() == 0
                            && 1 != mmsg.getStatus().intValue()
                            && mmsg.getStatus().intValue() == 0) {
                        sendReceiptReaded(mmsg.getPid(), mmsg.getOppoId());
                        break;
                    }
                }
            }

        }

        return msgs;
    }

    /**
     * 根据时间获取聊天记录
     *
     * @param chatId   聊天id
     * @param chatType 聊天类型
     * @param date     时间
     * @return List<YYMessage>
     */
    public List<YYMessage> getMessage(String chatId, String chatType, long date) {
        // Applies the same single-receipt rule as the overload above, over the messages returned
        // for this date.
        List<YYMessage> msgs = YYIMChatDBUtil.queryMessages(chatId, date);

        if (!"groupchat".equals(chatType) && !"systemchat".equals(chatType)
                && !"pubaccountchat".equals(chatType)) {
            if (msgs != null && msgs.size() > 0) {
                for (int i = msgs.size() - 1; i >= 0; i--) {
                    YYMessage mmsg = msgs.get(i);

                    if (mmsg.getDirection().intValue() == 0
                            && 1 != mmsg.getStatus().intValue()
                            && mmsg.getStatus().intValue() == 0) {
                        sendReceiptReaded(mmsg.getPid(), mmsg.getOppoId());
                        break;
                    }
                }
            }
        }
        return msgs;
    }

    /**
     * 根据聊天id获取该聊天的所有图片消息
     *
     * @param chatId 聊天id
     * @return List<YYMessage>
     */
    public List<YYMessage> getImageMessage(String chatId) {
        return YYIMChatDBUtil.queryImageMessage(chatId);
    }

    /**
     * 分页获取消息
     *
     * @param chatId   聊天id
     * @param chatType 聊天类型
     * @param offset   偏移量
     * @param limit    条数
     * @return List<YYMessage>
     */
    public List<YYMessage> getMessage(String chatId, String chatType, int offset, int limit) {
        // Applies the same single-receipt rule to one page selected by offset and limit.
        List<YYMessage> msgs = YYIMChatDBUtil.queryMessages(chatId, offset, limit);
        if (!"groupchat".equals(chatType) && !"systemchat".equals(chatType)
                && !"pubaccountchat".equals(chatType)) {
            if (msgs != null && msgs.size() > 0) {
                for (int i = msgs.size() - 1; i >= 0; i--) {

                    YYMessage mmsg = msgs.get(i);

                    if (mmsg.getDirection().intValue() == 0
                            && 1 != mmsg.getStatus().intValue()
                            && mmsg.getStatus().intValue() == 0) {
                        sendReceiptReaded(mmsg.getPid(), mmsg.getOppoId());
                        break;
                    }
                }
            }

        }
        return msgs;
    }

    /**
     * 获取我接收的文件列表
     */
    public List<YYFile> getMineReceiveFile() {
        // 0 selects the received-file list; getMineSendFile passes 1 for the sent list.
        return YYIMChatDBUtil.queryFileByType(0);
    }

    /**
     * 获取我发送的文件列表
     */
    public List<YYFile> getMineSendFile() {
        return YYIMChatDBUtil.queryFileByType(1);
    }

    /**
     * 根据Id删除文件记录
     *
     * @param fileId 文件记录id
     */
    public int deleteFileById(int fileId) {
        return YYIMChatDBUtil.deleteFileById(fileId);
    }


    public int getUnreadMsgsCount() {

        return YYIMChatDBUtil.queryNewMessageCount();
    }

    public int getOwnUnreadMsgsCount() {
        return YYIMChatDBUtil.queryOwnNewMsgCount();
    }

    public int getNewFriendsCount() {
        return YYIMRosterManager.getInstance().getNewFriendsCount();
    }

    // ==============================================================================================
    //                登录/登出
    // ============================================================================================

    private void removePacketListeners() {
        // One try covers every step, so an exception from a handler skips the remaining handlers
        // and the roster listener removal.
        try {
            JUMPConnection conn = JUMPManager.getInstance().getConnection();

            // Handlers are detached only while a connection exists; the roster listener removal is
            // attempted either way.
            if (conn != null) {
                for (PacketHandler handler : managers) {
                    handler.cancelMonitor();
                }
            }

            //移除联系人监听
            YYIMRosterManager.getInstance().removeRosterListener();
        } catch (Exception e) {
            YYIMLogger.d(TAG, e);
        }
    }


    //注销登录并停止服务
    public void logout() {

        YYIMLogger.v(TAG, "logout");

        // Each block has its own try, so a failure while detaching or stopping the send queue
        // still lets the session logout and the service stop run.
        try {
            removePacketListeners();
            // Shutting the queue down makes the next getMessageSendManage call build a new one.
            getMessageSendManage().shunDown();
        } catch (Exception e) {
            YYIMLogger.d(TAG, e);
        }

        try {
            // Ends the session through YYIMSessionManager. simpleLogout instead releases the JUMP
            // connection and clears the saved login flag.
            YYIMSessionManager.getInstance().logout();
        } catch (Exception e) {
            YYIMLogger.d(TAG, e);
        }
        doStopService();
    }

    //注销登录，释放连接并停止服务
    protected void simpleLogout() {
        YYIMLogger.v(TAG, "simpleLogout");
        try {
            removePacketListeners();
            getMessageSendManage().shunDown();
        } catch (Exception e) {
            YYIMLogger.d(TAG, e);
        }

        try {
            // Releases the connection and also removes the stored IS_EVER_LOGIN_SUCCESS
            // preference.
            JUMPManager.getInstance().release();
            YYIMPreferenceConfig.getInstance().remove("IS_EVER_LOGIN_SUCCESS");
        } catch (Exception e) {
            YYIMLogger.d(TAG, e);
        }

        doStopService();
    }

    /**
     * 获取最近消息
     *
     * @return YYRecentChat
     */
    public List<YYRecentChat> getRecentChat() {
        return YYIMChatDBUtil.queryRecentChat();
    }

    public int updateAudioReaded(int msgId) {
        // Marks an audio message as played by setting specific_status to 10 on its row.
        ContentValues values = new ContentValues();
        values.put("specific_status", 10);
        return YYIMChatDBUtil
                .updateMessage(MessageDBTable.getContentURI(msgId), values);
    }

    /**
     * Updates the status and date of the row with this pid, then refreshes the recent-chat entry
     * from that message. The return value counts only the message rows that changed.
     */
    final int updateMessageState(String id, Integer state, long date) {
        ContentValues values = new ContentValues();
        values.put("status", state);
        values.put("date", date);
        int result = YYIMChatDBUtil
                .updateMessage(MessageDBTable.CONTENT_URI, values,
                        "pid=?", new String[]{id});
        YYIMChatDBUtil.insertOrUpdateRecentChat(YYIMChatDBUtil.getMessageId(id));

        return result;
    }

    /**
     * 根据消息pid更新该会话中此消息及之前消息的状态
     *
     * @param id     消息pid
     * @param status 状态
     * @return 更新的条数
     */
    private int updateMessageState(String id, Integer status) {
        // Applies a status to the message with this pid and to every earlier message of the same
        // conversation owned by the current user. Rows at status 1 and rows with a higher status
        // are left alone. For example, for a message dated 1000 with target status 3, rows dated
        // at most 1000 with status 0 or 2 become 3, while rows with 1 or 4 keep their value.
        ContentValues values = new ContentValues();
        values.put("status", status);

        // Returns 0 when no stored message has this pid, which the receipt listener treats as
        // nothing changed.
        YYMessage m = YYIMChatDBUtil.getMessageId(id);
        if (m == null) {
            return 0;
        }

        // The conversation key is the recipient for outgoing messages (direction 1) and the sender
        // for incoming ones. It is matched against group_chat_id in full-id form.
        String oppo = m.getDirection().intValue() == 1 ? m.getToId()
                : m.getFromId();

        String selfid = YYIMSessionManager.getInstance().getUserId();
        return YYIMChatDBUtil.updateMessage(MessageDBTable.CONTENT_URI, values,
                "status<=? and status !=1 and date<=? " +
                        "and group_chat_id =? and self_id =?"
                , new String[]{String.valueOf(status), String.valueOf(m.getDate())
                        , JUMPHelper.getFullId(oppo)
                        , JUMPHelper.getFullId(selfid)});
    }

    /**
     * 根据消息当前ID修改消息状态，本地消息id
     *
     * @param messageId 本地消息id
     * @param status    状态
     * @return 更新的条数
     */
    public int updateMessageState(Integer messageId, Integer status) {
        // messageId must not be null, because it is unboxed before the row URI is built.
        return updateMessageState(MessageDBTable.getContentURI(messageId.intValue()), status);
    }

    public int batchUpdateMessageState(String groupId, Integer status) {

        // Changes only rows of this conversation that are still at status 0 and belong to the
        // current user, and returns their count.
        String sid = JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId());

        ContentValues values = new ContentValues();
        values.put("status", status);
        int result = YYIMChatDBUtil.updateMessage(MessageDBTable.CONTENT_URI, values,
                "group_chat_id =? and status=? and self_id = ?", new String[]{
                        JUMPHelper.getFullId(groupId),
                        String.valueOf(0),
                        sid
                });

        // A target status of 2 also clears the unread count and the @ flag on the recent-chat row
        // and notifies observers. Any other target changes only the messages.
        if (status.intValue() == 2) {

            ContentValues recentValues = new ContentValues();
            recentValues.put("newmsg_count", 0);
            recentValues.put("ISAT", 0);
            YYIMChatDBUtil.updateRecentChat(groupId, recentValues);
            YYIMDBNotifier.getInstance().notifyRecentChatChange();
        }

        return result;
    }

    /**
     * Sets the status of the single row addressed by this URI.
     */
    private int updateMessageState(Uri id, Integer status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        return YYIMChatDBUtil.updateMessage(id, values);
    }

    /**
     * 根据聊天id删除聊天记录
     *
     * @param chatId 聊天id
     */
    public int deleteChatById(String chatId) {

        return YYIMChatDBUtil.deleteChat(chatId);

    }

    public int deleteSingleChatById(String chatId) {
        return YYIMChatDBUtil.deleteSingleChat(chatId);
    }

    /**
     * 删除所有的消息记录
     */
    public int deleteAllChat() {

        return YYIMChatDBUtil.deleteAllChat();

    }


    /**
     * 获取所有的聊天群组
     *
     * @return List<YYChatGroup>
     */
    public List<YYChatGroup> getChatGroups() {
        return YYIMProviderHandler.getInstance().getChatGroupProvider().queryChatGroups();
    }

    /**
     * 根据聊天id条件获取
     *
     * @param chatGroupId 聊天id
     * @return YYChatGroup
     */
    public YYChatGroup getChatGroupById(String chatGroupId) {
        return YYIMProviderHandler.getInstance().getChatGroupProvider().queryChatGroup(chatGroupId);
    }

    /**
     * 根据聊天id获取聊天群成员
     *
     * @param chatGroupId 聊天id
     * @return List<YYChatGroupMember>
     */
    public List<YYChatGroupMember> getChatGroupMemberByid(String chatGroupId) {
        return YYIMProviderHandler.getInstance().getChatGroupMemberProvider()
                .queryGroupMembers(chatGroupId);
    }

    /**
     * 获取聊天群成员列表
     *
     * @param chatGroupId 聊天id
     * @param limitCount  获取条数
     * @return YYChatGroupMemberList
     */
    public YYChatGroupMemberList getChatGroupMemberByid(String chatGroupId, int limitCount) {

        // Reads the group's member rows filtered by group id and the current user's full id,
        // ordered by affiliation then id. setSize records the full cursor count, while at most
        // limitCount members become objects: 5 rows with limit 3 give size 5 and three members,
        // and a limit of 0 gives an empty list. Errors are logged, and the page object built so
        // far is returned.
        YYChatGroupMemberList pagelist = null;
        Cursor cursor = null;
        try {
            pagelist = new YYChatGroupMemberList();

            String selfId = JUMPHelper.getFullId(YYIMSessionManager.getInstance()
                    .getUserId());

            cursor = YYIMDBHandler.getInstance().query(ChatGroupMemberDBTable.CONTENT_URI, ChatGroupMemberDBTable.ALL_COLUMNS,
                    ChatGroupMemberDBTable.tableColumn("chat_group_id") + "=? and " + ChatGroupMemberDBTable
                            .tableColumn("user_id") + "=?"
                    , new String[]{JUMPHelper.getFullId(chatGroupId), selfId},

                    ChatGroupMemberDBTable.tableColumn("affiliation") + "," +
                            ChatGroupMemberDBTable.tableColumn("id"));

            List<YYChatGroupMember> members = new ArrayList<>();

            pagelist.setSize(cursor.getCount());

            while (cursor.moveToNext()) {
                if (limitCount <= 0) {
                    break;
                }
                members.add(new YYChatGroupMember(cursor));
                limitCount--;
            }

            pagelist.setList(members);

        } catch (Exception e) {
            YYIMLogger.d(TAG, e);
        } finally {
            // The cursor is closed in finally, even when reading fails.
            if (cursor != null) {
                cursor.close();
            }
        }

        return pagelist;

    }

    /**
     * 根据key获取聊天群
     *
     * @param key 关键字
     * @return List<YYChatGroup>
     */
    public List<YYChatGroup> getChatGroupsByKey(String key) {
        // Passes -1 where the other overload passes its track limit.
        return YYIMChatDBUtil.getChatGroupByKey(key, -1);
    }

    /**
     * 根据key获取聊天群，并限制获取条数
     *
     * @param key   关键字
     * @param track 限制条数
     * @return List<YYChatGroup>
     */
    public List<YYChatGroup> getChatGroupsByKey(String key, int track) {
        return YYIMChatDBUtil.getChatGroupByKey(key, track);
    }

    /**
     * 根据关键字获取消息记录
     *
     * @param key 关键字
     * @return List<YYMessage>
     */
    public List<YYMessage> getMessagesByKey(String key) {
        return YYIMChatDBUtil.queryMessageBykey(key);
    }

    /**
     * 根据关键字获取消息记录
     *
     * @param key   关键字
     * @param track 限制条数
     * @return List<YYMessage>
     */
    public List<YYMessage> getMessageByKey(String key, int track) {
        return YYIMChatDBUtil.queryMessageBykey(key, track);
    }

    /**
     * 根据关键字，聊天id获取消息记录
     *
     * @param key    关键字
     * @param chatId 聊天ID
     * @return List<YYMessage>
     */
    public List<YYMessage> getMessagesByKey(String key, String chatId) {
        return YYIMChatDBUtil.queryMessageBykey(key, chatId);
    }


    // ==============================================================================================
    //                  转发
    // ============================================================================================


    public void forwardMessage(final String pid, final String to, final String chat_type) {
        // Runs on a new thread. The stored message with this pid is copied as a new outgoing
        // message with the same type and serialized body, a fresh pid and uuid, and the current
        // time. An empty or unknown pid ends the thread without notice.
        new Thread() {
            @Override
            public void run() {
                YYIMLogger.v(TAG, "forwardMessage");
                if (TextUtils.isEmpty(pid)) {
                    return;
                }
                YYMessage oldMessage = YYIMChatDBUtil.getMessageId(pid);
                if (oldMessage == null) {
                    return;
                }

                YYMessage message = new YYMessage();
                message.setPid(IDMaker.makeId());
                message.setFromId(YYIMSessionManager.getInstance().getUserId());
                message.setToId(to);
                message.setDirection(1);
                // Uses the same opposite-party rule as YMMessageSendThread: the user itself in
                // group chats, otherwise the recipient.
                if ("groupchat".equals(chat_type)) {
                    message.setOppoId(YYIMSessionManager.getInstance().getUserId());
                } else {
                    message.setOppoId(to);
                }
                message.setStatus(0);
                message.setType(oldMessage.getType());
                message.setChat_type(chat_type);
                message.setDate(System.currentTimeMillis());
                message.setRes("android");
                // No upload happens, so an attachment message reuses the attach id already present
                // in the copied body.
                message.setMessage(oldMessage.getMessage());
                message.setUuid(YYIMSessionManager.getInstance().getFullAccount() + "_" + IDMaker.makeId());

                Uri uri = YYIMChatDBUtil.addMessageToDB(message);
                // Sent with no callback, so failures show only in the row's status.
                doSendMessage(uri, message, null);
            }
        }.start();
    }

    public void forwardCloudFile(final String to, final String chatType, final String content, final File localFilePath) {
        new Thread() {
            @Override
            public void run() {
                YYIMLogger.v(TAG, "forwardCloudFile");
                // Builds a type 4 message from an already serialized body and sets res_status 1 so
                // it counts as uploaded; it is stored and sent at once. localFilePath must not be
                // null, because toString is called on it.
                YYMessage message = new YYMessage();
                message.setMessage(content);
                message.setPid(IDMaker.makeId());
                message.setFromId(YYIMSessionManager.getInstance().getUserId());
                message.setToId(to);
                message.setDirection(1);
                message.setStatus(0);
                message.setType(4);
                message.setChat_type(chatType);
                message.setDate(System.currentTimeMillis());
                message.setRes("android");
                message.setRes_status(1);
                message.setRes_local(localFilePath.toString());
                message.setUuid(YYIMSessionManager.getInstance().getFullAccount() + "_" + IDMaker.makeId());
                Uri uri = YYIMChatDBUtil.addMessageToDB(message);
                doSendMessage(uri, message, null);
            }
        }.start();
    }

    public void activityResumed() {
        // Clears the shown chat notification through YYIMNotifier.
        YYIMNotifier.getInstance().cancelNotificaton();
    }

    public void notifyMessage(final YYMessage message) {
        YYIMNotifier.getInstance().notifyChatMsg(message);
    }

    /**
     * 登录
     *
     * @param userId   用户id
     * @param callback 回调
     */
    public void login(String userId, YYIMCallBack callback) {
        YYIMLogger.v(TAG, "login");
        YYIMLogger.d(TAG, "chat manager login in process:" + android.os.Process.myPid()
                + "!" + Thread.currentThread().getId());
        // Hands the login to YYIMSessionManager with the flag true; the log line above records the
        // process and thread ids.
        YYIMSessionManager.getInstance().login(userId, true, callback);
    }

    public void loginAnonymously(final YYIMCallBack callback) {

        YYIMLogger.v(TAG, "loginAnonymously");
        YYIMLogger.d(TAG, "chat manager login in process:" + android.os.Process.myPid()
                + "!" + Thread.currentThread().getId());
        // Anonymous login through YYIMSessionManager with the same flag as login.
        YYIMSessionManager.getInstance().loginAnonymously(true, callback);
    }

    public void sendSyncChatGroupPacket(List<YYChatGroup> saveGroups, List<YYChatGroup> removeGroups) {
        YYIMLogger.v(TAG, "sendSyncChatGroupPacket");
        // Returns when both lists are null or empty. Otherwise one packet carries every saved
        // group as an id and name item and every removed group by id.
        if ((saveGroups == null || saveGroups.size() <= 0)
                && (removeGroups == null || removeGroups.size() <= 0)) {
            return;
        }

        MUCIncrementalSyncPacket packet = new MUCIncrementalSyncPacket();
        if (saveGroups != null && saveGroups.size() > 0) {
            for (YYChatGroup syncGroup : saveGroups) {

                MUCSyncItem item = new MUCSyncItem();
                item.setId(syncGroup.getChatGroupId());
                item.setName(syncGroup.getChatGroupName());
                packet.addItem(item);
            }
        }

        if (removeGroups != null && removeGroups.size() > 0) {
            for (YYChatGroup removeGroup : removeGroups) {
                packet.addRemove(removeGroup.getChatGroupId());
            }
        }

        try {
            JUMPManager.getInstance().getConnection().sendPacket(packet);
        } catch (Exception e) {
            // Send errors are logged only.
            YYIMLogger.d(e);
        }

    }

    void afterLogin() {
        // Runs the status fix-up synchronously first, then loads groups in the background and
        // ignores the result.
        updateFaildMessages();
        new Thread() {
            @Override
            public void run() {
                YYIMProviderHandler.getInstance().getChatGroupProvider().loadChatGroups(new YYIMCallBack() {
                    @Override
                    public void onError(int code, String description) {

                    }

                    @Override
                    public void onSuccess(Object json) {

                    }

                    @Override
                    public void onProgress(int progress, String status) {
                    }
                });
            }
        }.start();
    }

    private void updateFaildMessages() {
        // Marks the current user's outgoing messages (direction 1) still at status 0 as status 1.
        // Sends left in flight, for example by a process that ended inside the 30-second window,
        // are marked failed at the next login.
        String from = YYIMSessionManager.getInstance().getUserId();
        ContentValues values = new ContentValues();
        values.put("status", 1);
        YYIMChatDBUtil.updateMessage(MessageDBTable.CONTENT_URI, values,
                "self_id=? and direction=? and status=?",
                new String[]{
                        JUMPHelper.getFullId(from),
                        String.valueOf
                                (
                                        1
                                ),
                        String.valueOf
                                (
                                        0
                                )

                });
    }


    // ==============================================================================================
    //               get/set
    // ============================================================================================

    public YYIMSettings getYmSettings() {
        return ymSettings;
    }

    void doStartService() {

        try {
            // Starts YYIMService through the application context; failures are logged.
            Intent intent = new Intent(YYIMChat.getInstance().getAppContext(), YYIMService.class);
            YYIMChat.getInstance().getAppContext().startService(intent);
        } catch (Exception e) {
            YYIMLogger.d(TAG, e);
        }

    }

    void doStopService() {
        try {
            // Stops the same service; both logout paths end here.
            Intent intent = new Intent(YYIMChat.getInstance().getAppContext(), YYIMService.class);
            YYIMChat.getInstance().getAppContext().stopService(intent);
        } catch (Exception e) {
            YYIMLogger.d(TAG, e);
        }
    }

    // ==============================================================================================
    //               聊天个性化设置
    // ============================================================================================

    public boolean IsChatMsgTop(String chatId) {
        YYChatExtra extra = YYIMChatDBUtil.queryChatExtra(chatId);
        // True only when a stored extra exists and its top flag is SETTING_ON; a chat with no
        // extra row is not on top.
        return extra != null && extra.getChatTop() == YYChatExtra.SETTING_ON ? true : false;
    }

    public boolean IsChatMsgNoDistub(String chatId) {
        YYChatExtra extra = YYIMChatDBUtil.queryChatExtra(chatId);
        // True only when a stored extra exists and its disturb flag is SETTING_ON.
        return extra != null && (extra.getChatDisturb() == YYChatExtra.SETTING_ON) ? true : false;
    }

    public boolean IsChatGroupMsgTop(String chatGroupId) {
        YYChatGroupExtra extra = YYIMChatDBUtil.queryChatGroupExtra(chatGroupId);
        // True only when a stored group extra exists and its top flag is SETTING_ON.
        return extra != null && (extra.getChatTop() == YYChatGroupExtra.SETTING_ON) ? true : false;
    }

    /**
     * Performs the same check as IsChatGroupMsgNoDistub.
     */
    @Deprecated
    public boolean IsChatGroupMsgDistub(String chatGroupId) {
        YYChatGroupExtra extra = YYIMChatDBUtil.queryChatGroupExtra(chatGroupId);
        return extra != null && (extra.getChatDisturb() == YYChatGroupExtra.SETTING_ON) ? true : false;
    }

    public boolean IsChatGroupMsgNoDistub(String chatGroupId) {
        YYChatGroupExtra extra = YYIMChatDBUtil.queryChatGroupExtra(chatGroupId);
        // True only when a stored group extra exists and its disturb flag is SETTING_ON.
        return extra != null && (extra.getChatDisturb() == YYChatGroupExtra.SETTING_ON) ? true : false;
    }

    public boolean IsChatGroupMsgshowName(String chatGroupId) {
        YYChatGroupExtra extra = YYIMChatDBUtil.queryChatGroupExtra(chatGroupId);
        // Unlike the other getters this defaults to true: no stored extra means member names are
        // shown.
        return (extra == null || extra.getShowMemberName() == YYChatGroupExtra.SETTING_ON) ? true : false;
    }

    public void setChatMsgTop(String chatId, boolean top) {
        // Loads the existing extra or starts a new one for this chat, changes only the top flag
        // and writes it back, so the chat's other stored settings are kept.
        YYChatExtra extra = YYIMChatDBUtil.queryChatExtra(chatId);
        if (extra == null) {
            extra = new YYChatExtra(chatId);
        }
        extra.setChatTop(top ? YYChatExtra.SETTING_ON : YYChatExtra.SETTING_OFF);
        YYIMChatDBUtil.insertOrUpdateChatExtra(extra);
    }

    public void setChatMsgDistub(String chatId, boolean noDistub) {
        // Same read-modify-write as setChatMsgTop, changing only the disturb flag.
        YYChatExtra extra = YYIMChatDBUtil.queryChatExtra(chatId);
        if (extra == null) {
            extra = new YYChatExtra(chatId);
        }
        extra.setChatDisturb(noDistub ? YYChatExtra.SETTING_ON : YYChatExtra.SETTING_OFF);
        YYIMChatDBUtil.insertOrUpdateChatExtra(extra);

    }

    public void setChatGroupMsgTop(String chatGroupId, boolean top) {
        // Same read-modify-write on the group extra, changing only the top flag.
        YYChatGroupExtra extra = YYIMChatDBUtil.queryChatGroupExtra(chatGroupId);
        if (extra == null) {
            extra = new YYChatGroupExtra(chatGroupId);
        }
        extra.setChatTop(top ? YYChatExtra.SETTING_ON : YYChatExtra.SETTING_OFF);
        YYIMChatDBUtil.insertOrUpdateChatGroupExtra(extra);
    }

    public void setChatGroupMsgDistub(String chatGroupId, boolean noDistub) {
        // Same read-modify-write on the group extra, changing only the disturb flag.
        YYChatGroupExtra extra = YYIMChatDBUtil.queryChatGroupExtra(chatGroupId);
        if (extra == null) {
            extra = new YYChatGroupExtra(chatGroupId);
        }
        extra.setChatDisturb(noDistub ? YYChatExtra.SETTING_ON : YYChatExtra.SETTING_OFF);
        YYIMChatDBUtil.insertOrUpdateChatGroupExtra(extra);
    }

    public void setChatGroupMsgShowName(String chatGroupId, boolean showName) {
        // Same read-modify-write on the group extra, changing only the member-name flag.
        YYChatGroupExtra extra = YYIMChatDBUtil.queryChatGroupExtra(chatGroupId);
        if (extra == null) {
            extra = new YYChatGroupExtra(chatGroupId);
        }
        extra.setShowMemberName(showName ? YYChatExtra.SETTING_ON : YYChatExtra.SETTING_OFF);
        YYIMChatDBUtil.insertOrUpdateChatGroupExtra(extra);
    }


    // ==============================================================================================
    //               聊天组
    // ============================================================================================
    /**
     * 根据key搜索聊天群，并提供回调
     *
     * @param key  关键字
     * @param back 回调
     */
    public void searchChatGroupByKey(final String key, final YYIMCallBack back) {

        // The search runs on its own thread, and results arrive through back.
        new SearchChatGroupThread(this, key, back).start();
    }

    public void joinChatGroup(final String chatgroupid, final YYIMCallBack back) {
        new Thread() {
            @Override
            public void run() {
                // Exceptions from the provider are caught and discarded, so the caller learns only
                // what the provider passes to back.
                try {

                    YYIMProviderHandler.getInstance().getChatGroupProvider().joinChatGroup(chatgroupid, back);
                } catch (Exception e) {

                }
            }
        }.start();
    }


    // ==============================================================================================
    //               公共账号
    // ============================================================================================

    public void searchPubAccountByKey(final String key, final YYIMCallBack ymCallBack) {
        // The search runs on its own thread, and results arrive through ymCallBack.
        new SearchPubAccountThread(this, key, ymCallBack).start();
    }


    /**
     * 关注公共账号
     *
     * @param id       公共账号id
     * @param callback 回调
     */
    public void followPubAccount(final String id,
                                 final YYIMCallBack callback) {
        // The follow request runs on its own thread, and results arrive through callback.
        new FollowPubAccountThread(this, id, callback).start();
    }

    public List<YYPubAccount> queryPubAccounts() {

        return YYIMChatDBUtil.queryPubAccounts();

    }

    public YYPubAccount queryPubAccount(String id) {

        return YYIMChatDBUtil.queryPubAccount(id);

    }


    /**
     * 从服务器获取公共账号
     */
    public void loadPubAccouts() {


        try {
            // Only sends the request packet; nothing here waits for a reply, and send errors are
            // logged.
            JUMPManager.getInstance().getConnection().sendPacket(new PubaccountItemsRequestPacket());
        } catch (Exception e) {
            YYIMLogger.d(TAG, e);
        }

    }

    public void removePubAccount(String userApp, YYIMCallBack callback) {
        // Sends an unsubscribe presence and blocks the calling thread until a reply arrives or
        // nextResultOrThrow throws. Success requires an unsubscribed reply. Any other reply type
        // gives 7001, no response gives 2000, no connection gives 4001, and other exceptions give
        // 0 with their message.
        String full = JUMPHelper.processPubAccountId(userApp);
        try {
            PresencePacket pp = new PresencePacket(full, PresencePacket.Type.unsubscribe);
            PresencePacket response = (PresencePacket) JUMPManager.getInstance().getConnection()
                    .createPacketCollectorAndSend(pp).nextResultOrThrow();
            if (response.getType().equals(PresencePacket.Type.unsubscribed)) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            } else {
                if (callback != null) {
                    callback.onError(7001, "取消关注失败");
                }
            }
        } catch (JUMPException.NoResponseException e) {
            if (callback != null) {
                callback.onError(2000, "服务器未响应");
            }

        } catch (JUMPException.NotConnectedException e) {
            if (callback != null) {
                callback.onError(4001, "未连接");
            }

        } catch (Exception e) {
            if (callback != null) {
                callback.onError(0, e.getMessage());
            }
        }
    }

    // ==============================================================================================
    //                音视频电话会议
    // ============================================================================================

    public void startConference(final String caller, final String phones,
                                final YYIMCallBack callback) {

        // Looks up the caller by bare id. The method requires a stored mobile number plus
        // non-empty caller and phones; otherwise it reports 6002 and stops.
        YYUser callerUser = queryUser(JUMPHelper.getBareId(caller));
        if (callerUser == null || TextUtils.isEmpty(callerUser.getMobile()) ||
                TextUtils.isEmpty(caller) || TextUtils.isEmpty(phones)) {
            if (callback != null) {
                callback.onError(6002, "电话为空，会议失败");
            }
            return;
        }

        String targetUrl = getYmSettings().getConferenceUrl();
        String userId = caller;
        String accountCaller = callerUser.getMobile();
        String timestamp = String.valueOf(System.currentTimeMillis());
        String accountIdentify = ymSettings.getAccountIdentify();
        String appkeyTemp = ymSettings.getAppkeyTemp();
        // The query string holds the caller mobile, phones, account identify, user id, a
        // millisecond timestamp and a sign. The sign is computed over account identify, the temp
        // app key and the same timestamp, in that order. Values are appended as they are.
        StringBuffer url = new StringBuffer(targetUrl);
        url.append("?caller=").append(accountCaller).append("&phones=").append(phones).append
                ("&account_identify=").append(accountIdentify).append("&userId=").append(userId).
                append("&timestamp=").append(timestamp).append("&sign=").append(MD5Util.encode
                ("SHA1", accountIdentify + appkeyTemp + timestamp));

        // Asynchronous GET through YYHttpClient. Any response counts as success, and errors report
        // 6002 with the exception text or a fixed fallback.
        YYHttpClient.get().url(url.toString()).build().execute(new Callback<Object>() {
            @Override
            public void onError(Request request, Exception e) {
                if (callback != null) {
                    callback.onError(6002,
                            TextUtils.isEmpty(e.getMessage())
                                    ? "发起人手机号未设置"
                                    : e.getMessage());
                }
            }

            @Override
            public void onResponse(Object response) {
                if (callback != null) {
                    callback.onSuccess("会议创建成功");
                }
            }
        });

    }

    public void makeConference(final String userId, final String phones,
                               final YYIMCallBack callback) {

        // Same validation as startConference, reporting 6002 with a different text.
        YYUser callerUser = queryUser(JUMPHelper.getBareId(userId));
        if (callerUser == null || TextUtils.isEmpty(callerUser.getMobile()) ||
                TextUtils.isEmpty(userId) || TextUtils.isEmpty(phones)) {
            if (callback != null) {
                callback.onError(6002, "发起人手机号未设置");
            }
            return;
        }

        // A token is fetched first; the conference request is then posted with it.
        YYIMSessionManager.getInstance().getToken(false, new MakeConferenceCallBack(this, userId, phones, callerUser, callback));


    }

    /**
     * 插入通话记录
     *
     * @param account  对方id
     * @param incoming 是否为来电
     * @param duration 通话时长
     * @param desire   是否由本方结束
     */
    public void produceCallMsg(String account, boolean incoming, long duration, boolean desire) {
        // Writes a local call-record row only; nothing is sent. The row has type 1002, status 0
        // and res_status 1.
        YYMessage message = new YYMessage();

        message.setChat_type("chat");
        message.setType(1002);
        message.setDate(System.currentTimeMillis());
        message.setStatus(0);
        message.setRes_status(1);

        message.setPid(IDMaker.makeId());

        // An incoming call stores the other account as sender and the user as recipient, and an
        // outgoing call the reverse; oppoId is the other account in both cases.
        if (incoming) {
            message.setFromId(account);
            message.setToId(YYIMSessionManager.getInstance().getUserId());

        } else {
            message.setFromId(YYIMSessionManager.getInstance().getUserId());
            message.setToId(account);
        }

        message.setOppoId(account);
        message.setDirection(incoming ? 0 : 1);

        YYMessageContent callContent = new YYMessageContent(1002);
        // A positive duration wins and is formatted with getTimeFromSec. Otherwise desire and
        // incoming choose one of four fixed texts, which between them cover every combination. For
        // example, duration 0, incoming and desire true gives the first of the four, and duration
        // 0, outgoing and desire false gives the last.
        if (duration > 0) {
            callContent.setMessage("聊天时长 " + JUMPHelper.getTimeFromSec(duration));
        } else if (desire && incoming) {
            callContent.setMessage("已拒绝");
        } else if (desire && !incoming) {
            callContent.setMessage("已取消");
        } else if (!desire && incoming) {
            callContent.setMessage("对方已取消");
        } else if (!desire && !incoming) {
            callContent.setMessage("对方已拒绝");
        }

        message.setMessage(YYMessageContent.parseContent(callContent));

        // The returned URI is not used.
        YYIMChatDBUtil.addMessageToDB(message);

    }


    // ==============================================================================================
    //              通讯录
    // ============================================================================================

    public void getRoot(YYIMCallBack back) {
        // The root is requested as org id 1.
        getOrgStruct("1", back);
    }

    public void getOrgStruct(final String id, final YYIMCallBack back) {
        // Loading runs on its own thread, and results arrive through back.
        new LoadOrgStructThread(this, id, back).start();
    }

    public List<YYOrgStruct> queryStructByKey(String key) {
        return YYIMChatDBUtil.queryStructByKey(key);
    }

    public List<YYOrgStruct> queryStruct(String pid) {
        return YYIMChatDBUtil.queryStruct(pid);
    }

    // ==============================================================================================
    //               云盘
    // ============================================================================================
    public void loadPubCloudFile(final String dirId) {

        // Makes sure a root directory row with id root exists for the public owner, created with
        // an empty parent and modify date 0. An existing root row is left unchanged, and then
        // dirId is loaded in the background.
        YYCloudFile cloudFile = YYIMChatDBUtil.queryCloudFile("root", "cloud_disk_pub_owner");
        if (cloudFile == null) {
            cloudFile = new YYCloudFile();
            cloudFile.setId("root");
            cloudFile.setParentOwner("cloud_disk_pub_owner");
            cloudFile.setDir(true);
            cloudFile.setParentDirId("");
            cloudFile.setName("root");
            cloudFile.setModifyDate(0L);
            YYIMChatDBUtil.insertOrUpdateCloudFile(cloudFile);
        } else {
            cloudFile.getModifyDate();
        }

        // 需要去下载
        loadCloudFile(dirId, "cloud_disk_pub_owner");
    }

    public void loadGroupCloudFile(final String owner, final String dirId) {

        // Same root-row guarantee as loadPubCloudFile, for the given owner.
        YYCloudFile cloudFile = YYIMChatDBUtil.queryCloudFile("root", owner);
        if (cloudFile == null) {
            cloudFile = new YYCloudFile();
            cloudFile.setId("root");
            cloudFile.setParentOwner(owner);
            cloudFile.setDir(true);
            cloudFile.setParentDirId("");
            cloudFile.setName("root");
            cloudFile.setModifyDate(0L);
            YYIMChatDBUtil.insertOrUpdateCloudFile(cloudFile);
        } else {
            cloudFile.getModifyDate();
        }

        // 需要去下载
        loadCloudFile(dirId, owner);

    }

    public void loadPersonCloudFile(final String dirId) {
        // Same root-row guarantee as loadPubCloudFile, for the personal owner.
        YYCloudFile cloudFile = YYIMChatDBUtil.queryCloudFile("root", "cloud_disk_person_owner");
        if (cloudFile == null) {
            cloudFile = new YYCloudFile();
            cloudFile.setId("root");
            cloudFile.setParentOwner("cloud_disk_person_owner");
            cloudFile.setDir(true);
            cloudFile.setParentDirId("");
            cloudFile.setName("root");
            cloudFile.setModifyDate(0L);
            YYIMChatDBUtil.insertOrUpdateCloudFile(cloudFile);
        } else {
            cloudFile.getModifyDate();
        }

        // 需要去下载
        loadCloudFile(dirId, "cloud_disk_person_owner");
    }

    public void loadCloudFile(final String dirId, final String owner) {
        // Loading runs on its own thread.
        new LoadCloudFileThread(this, dirId, owner).start();
    }

    public List<YYCloudFile> queryCloudFile(String parentdirId, String owner) {
        return queryCloudFile(parentdirId, owner, false);
    }

    public List<YYCloudFile> queryCloudDirFile(String parentdirId, String owner) {
        return queryCloudFile(parentdirId, owner, true);
    }

    public List<YYCloudFile> queryCloudFile(String parentdirId, String owner,
                                                boolean dir) {
        // With dir true only directories under parentdirId are returned; false uses
        // queryCloudFiles.
        return dir ? YYIMChatDBUtil.queryCloudDirFiles(parentdirId, owner) : YYIMChatDBUtil.queryCloudFiles
                (parentdirId, owner);

    }

    public void createCloudFile(final String name, final String owner,
                                final String parentDir,
                                final YYIMCallBack callback) {

        // Directory creation runs on its own thread, and results arrive through callback.
        new CreateCloudDirThread(this, owner, callback, name, parentDir).start();
    }

    public void uploadCloudFileWithRes(final String dirId, final String owner,
                                           final String localPath,
                                           final YYIMCallBack callback) {
        // The upload runs on its own thread, and results arrive through callback.
        new UploadCloudFileThread(this, localPath, owner, dirId, callback).start();

    }


    public void uploadCloudFileWithoutRes(final String dirId,
                                              final String owner,
                                              final String localPath,
                                              final String name,
                                              final YYIMCallBack callback) {
        // Runs the provider upload on a new thread; the result reaches the caller only through the
        // callback.
        new Thread() {
            @Override
            public void run() {
                YYIMProviderHandler.getInstance().getCloudDiskProvider().
                        upLoadCloudFileWithoutRes(dirId, owner, localPath, name, callback);
            }

        }.start();
    }

    /**
     * 将暂存区文件同步到云盘目录
     *
     * @param cloudFileId 文件id
     * @param owner       所属
     * @param parentId    目标目录id
     * @param localPath   本地路径
     * @param callback    回调
     */
    final void syncCloudFile(String cloudFileId, String owner,
                                 String parentId, String localPath,
                                 YYIMCallBack callback) {

        // Changes to the public disk require the current user to be a public-disk manager in the
        // settings; otherwise 8006 is reported and no packet is sent. Other owners skip this
        // check.
        if (owner.equals("cloud_disk_pub_owner")) {
            if (!getYmSettings().isCloudDiskPublicManager(YYIMSessionManager
                    .getInstance().getUserId())) {
                if (callback != null) {
                    callback.onError(8006, "您没有权限操作");
                }
                return;
            }
        }

        // A create operation registers the already uploaded attachment cloudFileId in directory
        // parentId, with the owner converted to server form.
        AttachmentOperationPacket operation = new AttachmentOperationPacket();
        operation.setOperation(OperationPacket.Operation.create);
        operation.setAttachId(cloudFileId);
        operation
                .setOwner(JUMPHelper.getCloudDiskOwner(owner));
        operation.setNewDirId(parentId);

        try {
            // Blocks until the server answers; the reply supplies the stored name, size and
            // timestamp.
            OperationResultPacket response = (OperationResultPacket) JUMPManager.getInstance()
                    .getConnection().createPacketCollectorAndSend(operation)
                    .nextResultOrThrow();

            // The local row uses the server's name, size and timestamp, a download count of 0, the
            // current user as creator and the given local path.
            YYCloudFile cloudFile = new YYCloudFile();
            cloudFile.setDir(false);
            cloudFile.setParentDirId(parentId);
            cloudFile.setDownloadCounts(0L);
            cloudFile.setCreator(YYIMSessionManager.getInstance()
                    .getUserId());

            cloudFile.setCreatorDate(System.currentTimeMillis());
            cloudFile.setName(response.getAttach().getName());
            cloudFile.setId(cloudFileId);
            cloudFile.setParentOwner(owner);
            cloudFile.setModifyDate(response.getTs());
            cloudFile.setSize(response.getAttach().getSize());
            cloudFile.setLocalPath(localPath);
            YYIMChatDBUtil.insertOrUpdateCloudFile(cloudFile);

            // The parent directory's modify date is set to the server timestamp, so later listings
            // see the change.
            ContentValues values = new ContentValues();
            values.put(YYCloudFile.MODIFY_DATE, response.getTs());
            YYIMChatDBUtil.updateCloudDirFile(parentId, owner, values);

            if (callback != null) {
                callback.onSuccess(null);
            }

        } catch (Exception e) {
            YYIMLogger.d(TAG, "uploadCloudFile :"
                    + (TextUtils.isEmpty(e.getMessage()) ? "上传失败" : e.getMessage()));
            if (callback == null) {
                return;
            }
            // An error message containing 4001 is reported as 8002. Any other error is reported as
            // 0 with its text or a fixed fallback. Without a callback the error is only logged.
            if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("4001")) {
                callback.onError(8002, "文件已存在");
            } else {
                callback.onError(0, (TextUtils.isEmpty(e.getMessage()) ? "上传失败"
                        : e.getMessage()));
            }

        }

    }

    public void deleteCloudFile(final String ownerParent,
                                final String cloudFileId, final String dirId,
                                final YYIMCallBack callback) {
        // Deletion runs on its own thread, and results arrive through callback.
        new DeleteCloudFileThread(this, ownerParent, callback, cloudFileId, dirId).start();
    }

    public void moveCloudFile(final String cloudFileId, final String owner, final String oldDirId,
                              final String newDirId, final YYIMCallBack callback) {

        // The move runs on its own thread, and results arrive through callback.
        new MoveCloudFileThread(this, owner, callback, cloudFileId, oldDirId, newDirId).start();
    }

    public void searchCloudFile(final String key, final String owner, final YYIMCallBack callback) {
        // The search runs on its own thread, and results arrive through callback.
        new SearchCloudFileThread(this, key, owner, callback).start();
    }

    public void reNameCloudFile(final String name, final String cloudFile, final String oldName, final String dirId, final YYIMCallBack callback) {

        // The rename runs on its own thread, and results arrive through callback.
        new RenameCloudFileThread(this, cloudFile, callback, oldName, dirId, name).start();
    }


    public void reNameCloudDirFile(final String dirId, final String owner, final String name, final YYIMCallBack callback) {

        // The directory rename runs on its own thread, and results arrive through callback.
        new RenameCloudDirThread(this, owner, callback, dirId, name).start();

    }

    public void deleteCloudDirFile(final String parentDir, final String owner, final YYIMCallBack callback) {

        // The directory delete runs on its own thread, and results arrive through callback.
        new DeleteCloudDirThread(this, owner, callback, parentDir).start();
    }

    public void moveCloudDirFile(final String cloudDirFileId, final String owner, final String newDirid, final YYIMCallBack callback) {
        // The directory move runs on its own thread, and results arrive through callback.
        new MoveCloudDirThread(this, owner, callback, cloudDirFileId, newDirid).start();
    }

    public int updateCloudFileLocalPath(String cloudFileId, String owner, String parentDir, String path) {
        // YYIMChatDBUtil.updateCloudFile takes parentDir before owner, the reverse of this
        // method's parameter order.
        return YYIMChatDBUtil.updateCloudFile(cloudFileId, parentDir, owner, path);
    }

    public void downLoadCloudFile(final String cloudFileId, final String owner,
                                  final String parentDirId, String url,
                                  String localPath, final YYIMCallBack callBack) {

        MessageResDownloadTask task = new MessageResDownloadTask();

        // Downloads url to localPath with the application context. Completion is left to
        // CloudFileDownloadCallBack, which receives the file id, parent directory and owner.
        task.downLoad(YYIMChat.getInstance().getAppContext(), url, localPath, 4, 0,
                new CloudFileDownloadCallBack(this, cloudFileId, parentDirId, owner, callBack));
    }

    /**
     * 消息提醒操作
     */
    public void cancelNotifier() {
        // With message preview on, cancelNotificaton is used; otherwise the default notification
        // is cancelled.
        if (ymSettings.isNewmsgPreview()) {
            YYIMNotifier.getInstance().cancelNotificaton();
        } else {
            YYIMNotifier.getInstance().cancelDefaultNotification();
        }

    }

    // ==============================================================================================
    //               用户操作
    // ============================================================================================

    public void modifyPassword(final String newPwd, final YYIMCallBack callback) {
        // A token is fetched first, and ModifyPasswordCallBack receives it together with the new
        // password.
        YYIMSessionManager.getInstance().getToken(false, new ModifyPasswordCallBack(this, newPwd, callback));
    }


    // ==============================================================================================
    //              连接状态
    // ============================================================================================


    public boolean isConnected() {
        // A connection alone is not enough; the session must also be authenticated.
        return (JUMPManager.getInstance().isConnected()
                && JUMPManager.getInstance().isAuthenticated());
    }

    public boolean isNetworkAvailable(Activity activity) {
        // activity must not be null. Returns true as soon as any network listed by
        // ConnectivityManager is CONNECTED; no manager or no networks gives false.
        Context context = activity.getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            // 获取网络连接管理的对象
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if (info != null && info.length > 0) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    // ==============================================================================================
    //               群组收藏
    // ============================================================================================

    public void addCollectChatGroup(String chatgroupId, final YYIMCallBack back) {

        // Collecting runs on its own thread, and results arrive through back.
        new CollectChatGroupThread(this, chatgroupId, back).start();

    }

    public void removeCollectChatGroup(String chatgroupId, final YYIMCallBack back) {

        // Uncollecting runs on its own thread, and results arrive through back.
        new UncollectChatGroupThread(this, chatgroupId, back).start();


    }

    public boolean isCollectedChatGroup(String gourpId) {

        // The group id is reduced with getBareId before the lookup.
        return YYIMChatDBUtil.queryCollectChatgroup(JUMPHelper.getBareId(gourpId)) != null ? true : false;

    }

    public List<YYChatGroup> getCollectChatGroups() {
        return YYIMChatDBUtil.queryCollectChatGroups();
    }

    /**
     * Upload job for a cloud disk file. It uploads localPath with no recipient, not as original,
     * not as an image and not for a group, and leaves the result to CloudFileUploadCallBack. That
     * callback receives this job, and with it the owner, parent directory and callback.
     */
    class sendCloudFileThread implements Runnable {

        /**
         * Gives CloudFileUploadCallBack access to the manager through this job.
         */
        final YYIMChatManager chatManager = YYIMChatManager.this;
        String localPath;
        String owner;
        String parentDirId;
        YYIMCallBack yyimCallBack;

        public sendCloudFileThread(String localPath, String owner, String parentDirId, YYIMCallBack yyimCallBack) {
            this.localPath = localPath;
            this.owner = owner;
            this.parentDirId = parentDirId;
            this.yyimCallBack = yyimCallBack;
        }

        @Override
        public void run() {
            File file = new File(localPath);
            new MessageResUploadTask().upload(file, "", "", false, false, false, new CloudFileUploadCallBack(this));
        }
    }

}
