/*
 * Keeps the local chat-group database in step with group-operation results that arrive on the JUMP
 * connection. monitor registers three listeners, each paired with a JumpReplyFilter built from one
 * result packet class. Detail-info results are sent by their type to handlers that upsert the
 * group and its members, delete departed members, notify member observers and store a system
 * message in the group's chat. Operate results delete the group, its members and its chat, and
 * role-conversion results upsert the members they carry. The listeners are final fields, so
 * monitor and cancelMonitor always add and remove the same three instances.
 */
package com.galnovex.sns.im.core.manager.muc;

import android.text.TextUtils;

import com.galnovex.sns.im.core.YYIMChatDBUtil;
import com.galnovex.sns.im.core.YYIMDBNotifier;
import com.galnovex.sns.im.core.manager.PacketHandler;
import com.galnovex.sns.im.entity.YYChatGroup;
import com.galnovex.sns.im.entity.YYChatGroupMember;
import com.galnovex.sns.im.entity.YYMessage;
import com.galnovex.sns.im.entity.YYMessageContent;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.MucMemberItem;
import com.galnovex.uap.sns.protocol.packet.JumpPacket;
import com.galnovex.uap.sns.protocol.packet.muc.MUCDetailInfoResultPacket;
import com.galnovex.uap.sns.protocol.packet.muc.MUCOperateResultPacket;
import com.galnovex.uap.sns.protocol.packet.muc.MUCRoleConversionResultPacket;

import java.util.List;

import org.jump.JUMPConnection;
import org.jump.JUMPException;
import org.jump.PacketListener;
import org.jump.filter.JumpReplyFilter;

/**
 * 处理群不同操作的返回操作
 */
public class ChatGroupHandler extends PacketHandler {

    /**
     * Created once per handler and never replaced, so the removals in the add methods and in
     * cancelMonitor refer to the very instance that was registered.
     */
    private final ChatGroupMemberListener chatGroupMemberListener = new ChatGroupMemberListener();
    private final ChatGroupRemoveListener chatGroupRemoveListener = new ChatGroupRemoveListener();
    private final ChatGroupOwnerChangeListener chatGroupOwnerChangeListener = new ChatGroupOwnerChangeListener();

    @Override
    public void monitor() {
        // Each add method takes the connection from getConnect() at the time of the call, so
        // listeners are registered on whatever connection the base handler currently holds.
        addChatGroupMemberListener(getConnect());
        addChatGroupRemoveListener(getConnect());
        addChatGroupChangeOwner(getConnect());
    }

    private void addChatGroupMemberListener(JUMPConnection connection) {
        // Removes the instance added by any earlier monitor call before registering it again.
        if (chatGroupMemberListener != null)
            connection.removePacketListener(chatGroupMemberListener);

        // The filter is built from the detail-info result class, and the listener still checks the
        // packet with instanceof before casting.
        JumpReplyFilter filter = new JumpReplyFilter(
                MUCDetailInfoResultPacket.class);
        connection.addPacketListener(chatGroupMemberListener, filter);
    }

    private void addChatGroupRemoveListener(JUMPConnection connection) {
        if (chatGroupRemoveListener != null)
            connection.removePacketListener(chatGroupRemoveListener);

        JumpReplyFilter filter = new JumpReplyFilter(
                MUCOperateResultPacket.class);
        connection.addPacketListener(chatGroupRemoveListener, filter);
    }

    private void addChatGroupChangeOwner(JUMPConnection connection) {
        if (chatGroupOwnerChangeListener != null)
            connection.removePacketListener(chatGroupOwnerChangeListener);

        JumpReplyFilter filter = new JumpReplyFilter(MUCRoleConversionResultPacket.class);
        connection.addPacketListener(chatGroupOwnerChangeListener, filter);
    }

    /**
     * 群创建结果返回
     * @param packet
     */
    private void processCreateResultPacket(MUCDetailInfoResultPacket packet) {
        YYIMChatDBUtil.insertorUpdateChatGroup(new YYChatGroup(packet), true);
        YYIMLogger.d("asd", "membersize : " + (packet.getMembers() == null ? 0 : packet.getMembers().size()) + ", chatgroupId :" + packet.getFrom());
        if (packet.getMembers() != null && packet.getMembers().size() > 0) {
            // The operator's id is used both as the message's actor and to keep the operator out
            // of the list of added members.
            String oppid = JUMPHelper.getBareId(packet.getOperator());
            String operhandString = "";
            for (MucMemberItem memberItem : packet.getMembers()) {
                // Every member is stored before the operator check, so the operator is saved as a
                // member even though it is left out of the message list.
                YYIMChatDBUtil.insertOrUpdateMember(new YYChatGroupMember(memberItem, JUMPHelper.getBareId(packet.getFrom())), false);
                //将邀请列表写入
                String operhand = JUMPHelper.getBareId(memberItem.getJid());
                if (oppid.equals(operhand))
                    continue;
                // Builds a comma-separated list without a leading comma; with operator u1 and
                // members u1, u2, u3 the loop skips u1 and yields "u2,u3".
                if (TextUtils.isEmpty(operhandString)) {
                    operhandString += operhand;
                } else {
                    operhandString += "," + operhand;
                }
            }

            // If the operator is the only member, the list stays empty and no message is written,
            // but members are still notified below.
            if (!TextUtils.isEmpty(operhandString)) {
                YYMessage message = new YYMessage();
                // Content code 1001 and event 102 are also used by the invite handler, so a create
                // stores the same kind of member-added message as an invite; getCreationdate()
                // must be non-null here.
                YYMessageContent content = new YYMessageContent("", 1001);
                content.setDateline(packet.getCreationdate().getTime());
                content.setOppId(oppid);
                content.setOperHand(operhandString);

                message.initChatGroupMemberAddedMessage(
                        YYMessageContent.parseContent(content),
                        JUMPHelper.getBareId(packet.getFrom()),
                        oppid,
                        102,
                        packet.getCreationdate().getTime()
                );

                YYIMChatDBUtil.addMessageToDB(message);
            }

            // Observers are notified once after all members are written, and only when the packet
            // carried members.
            YYIMDBNotifier.getInstance().notifyMember();
        }
    }

    /**
     * 成员邀请结果返回
     * @param packet
     */
    private void processInviteResultPacket(MUCDetailInfoResultPacket packet) {
        // The group row is refreshed first, before any member or message work, for every invite
        // result.
        YYIMChatDBUtil.insertorUpdateChatGroup(new YYChatGroup(packet), true);
        //更新群组人员信息
        if (packet.getMembers() != null && packet.getMembers().size() > 0) {
            for (MucMemberItem memberItem : packet.getMembers()) {
                YYIMChatDBUtil.insertOrUpdateMember(new YYChatGroupMember(memberItem, JUMPHelper.getBareId(packet.getFrom())), false);
            }

            // Member notification happens only when the packet carried a member list; the message
            // below depends on the operhand list instead.
            YYIMDBNotifier.getInstance().notifyMember();
        }

        //写入群消息
        if (packet.getOperhand() != null && packet.getOperhand().size() > 0) {
            // Unlike the create handler, the operator is not filtered out; operhand entries a and
            // b become "a,b" after reduction to bare ids.
            String operhandString = "";
            for (String operhand : packet.getOperhand()) {
                if (TextUtils.isEmpty(operhandString)) {
                    operhandString += JUMPHelper.getBareId(operhand);
                } else {
                    operhandString += "," + JUMPHelper.getBareId(operhand);
                }
            }
            YYMessage message = new YYMessage();
            YYMessageContent content = new YYMessageContent("", 1001);
            // The inviting operator is recorded as the message's actor and as its oppId.
            String jid = JUMPHelper.getBareId(packet.getOperator());
            content.setDateline(packet.getCreationdate().getTime());
            content.setOppId(jid);
            content.setOperHand(operhandString);

            message.initChatGroupMemberAddedMessage(
                    YYMessageContent.parseContent(content),
                    JUMPHelper.getBareId(packet.getFrom()),
                    jid,
                    102,
                    packet.getCreationdate().getTime()
            );

            YYIMChatDBUtil.addMessageToDB(message);

        }
    }

    /**
     * 成员退出结果返回
     * @param packet
     */
    private void processExitResultPacket(MUCDetailInfoResultPacket packet) {
        // Members returned in the packet are upserted before the leaver is deleted, so the delete
        // on the next lines takes effect even if the list still holds that member.
        YYIMChatDBUtil.insertorUpdateChatGroup(new YYChatGroup(packet), true);
        if (packet.getMembers() != null && packet.getMembers().size() > 0) {
            for (MucMemberItem memberItem : packet.getMembers()) {
                YYIMChatDBUtil.insertOrUpdateMember(new YYChatGroupMember(memberItem, JUMPHelper.getBareId(packet.getFrom())), false);
            }
            YYIMDBNotifier.getInstance().notifyMember();
        }
        String groupId = JUMPHelper.getBareId(packet.getFrom());
        // For an exit the operator is the member who left, so that id is removed from this group.
        String memberId = JUMPHelper.getBareId(packet.getOperator());
        YYIMChatDBUtil.deleteMember(memberId, groupId, true);

        // The exit message is written every time, even when the packet has no member list, and
        // carries no operhand list, only the leaver as oppId.
        YYMessage message = new YYMessage();
        YYMessageContent content = new YYMessageContent("", 1001);
        content.setDateline(packet.getCreationdate().getTime());
        content.setOppId(JUMPHelper.getBareId(packet.getOperator()));

        // Event 101 with the leaver as actor distinguishes this message from the added-member
        // messages built with 102.
        message.initChatGroupMemberAddedMessage(
                YYMessageContent.parseContent(content),
                groupId,
                memberId,
                101,
                packet.getCreationdate().getTime()
        );

        YYIMChatDBUtil.addMessageToDB(message);
    }

    /**
     * 群信息修改结果返回
     * @param packet
     */
    private void processModifyResultPacket(MUCDetailInfoResultPacket packet) {
        //用于更新群信息
        YYIMChatDBUtil.insertorUpdateChatGroup(new YYChatGroup(packet), true);
        // Members are not touched here; only the group row and a message are written.
        String groupId = JUMPHelper.getBareId(packet.getFrom());
        String memberId = JUMPHelper.getBareId(packet.getOperator());
        YYMessage message = new YYMessage();
        YYMessageContent content = new YYMessageContent("", 1001);
        content.setDateline(packet.getCreationdate().getTime());
        content.setOppId(JUMPHelper.getBareId(packet.getOperator()));
        // The group's new natural-language name is stored in the message content so the message
        // can carry the changed name.
        content.setOppContent(packet.getNaturalLanguageName());
        //用于发送改名消息
        message.initChatGroupMemberAddedMessage(
                YYMessageContent.parseContent(content),
                groupId,
                memberId,
                104,
                packet.getCreationdate().getTime()
        );

        YYIMChatDBUtil.addMessageToDB(message);
    }

    /**
     * 成员加入结果返回
     * @param packet
     */
    private void processJoinResultPacket(MUCDetailInfoResultPacket packet) {
        // The group row is refreshed even when no members come back, but the join message is
        // written only inside the member branch.
        YYIMChatDBUtil.insertorUpdateChatGroup(new YYChatGroup(packet), true);
        //加入新成员
        if (packet.getMembers() != null && packet.getMembers().size() > 0) {
            for (MucMemberItem memberItem : packet.getMembers()) {
                YYIMChatDBUtil.insertOrUpdateMember(new YYChatGroupMember(memberItem, JUMPHelper.getBareId(packet.getFrom())), false);
            }

            YYIMDBNotifier.getInstance().notifyMember();
            //写入群消息
            YYMessage message = new YYMessage();
            YYMessageContent content = new YYMessageContent("", 1001);
            content.setDateline(packet.getCreationdate().getTime());
            // The joining operator is both oppId and actor, with event 100.
            content.setOppId(JUMPHelper.getBareId(packet.getOperator()));
            message.initChatGroupMemberAddedMessage(
                    YYMessageContent.parseContent(content),
                    JUMPHelper.getBareId(packet.getFrom()),
                    JUMPHelper.getBareId(packet.getOperator()),
                    100,
                    packet.getCreationdate().getTime()
            );

            YYIMChatDBUtil.addMessageToDB(message);
        }
    }

    /**
     * 踢出群成员结果返回
     * @param packet
     */
    private void processKickMemberResultPacket(MUCDetailInfoResultPacket packet) {
        // Only the group row is refreshed here; members are removed one by one from the operhand
        // list rather than upserted from the packet.
        YYIMChatDBUtil.insertorUpdateChatGroup(new YYChatGroup(packet), true);

        String groupId = JUMPHelper.getBareId(packet.getFrom());
        String operhandString = "";
        if (packet.getOperhand() != null && packet.getOperhand().size() > 0) {
            for (String operhand : packet.getOperhand()) {
                // Each kicked id is deleted from this group before it is added to the message
                // list, so the database change happens even if no message is written.
                YYIMChatDBUtil.deleteMember(operhand, groupId, true);
                //将踢出列表写入
                if (TextUtils.isEmpty(operhandString)) {
                    operhandString += JUMPHelper.getBareId(operhand);
                } else {
                    operhandString += "," + JUMPHelper.getBareId(operhand);
                }
            }

            // The list can stay empty only if every entry reduces to an empty bare id; in that
            // case no event-103 message is stored.
            if (!TextUtils.isEmpty(operhandString)) {
                YYMessage message = new YYMessage();
                YYMessageContent content = new YYMessageContent("", 1001);
                // The kicking operator is the message's actor, while the kicked ids go into
                // operhand.
                String oppid = JUMPHelper.getBareId(packet.getOperator());
                content.setDateline(packet.getCreationdate().getTime());
                content.setOppId(oppid);
                content.setOperHand(operhandString);

                message.initChatGroupMemberAddedMessage(
                        YYMessageContent.parseContent(content),
                        groupId,
                        oppid,
                        103,
                        packet.getCreationdate().getTime()
                );

                YYIMChatDBUtil.addMessageToDB(message);
            }
        }
    }

    /**
     * 处理更换群主返回结果
     * @param packet
     */
    private void processMucRoleConversionPacket(MUCRoleConversionResultPacket packet) {
        // A null or empty member list returns early, so no members are written and no notification
        // is sent.
        List<MucMemberItem> list = packet.getMemberItems();
        if (list == null || list.size() <= 0)
            return;
        for (MucMemberItem memberItem : list) {
            // Each returned member is upserted under the bare id of the packet's sender, which is
            // taken as the group id.
            YYIMChatDBUtil.insertOrUpdateMember(new YYChatGroupMember(memberItem, JUMPHelper.getBareId(packet.getFrom())), false);
        }
        YYIMDBNotifier.getInstance().notifyMember();
    }

    @Override
    public void cancelMonitor() {
        // Removes the same three instances that monitor added; no null checks are made here.
        getConnect().removePacketListener(chatGroupMemberListener);
        getConnect().removePacketListener(chatGroupRemoveListener);
        getConnect().removePacketListener(chatGroupOwnerChangeListener);
    }

    private class ChatGroupMemberListener implements PacketListener {

        @Override
        public void processPacket(JumpPacket packet) throws JUMPException.NotConnectedException {
            // Packets of other classes are ignored even if they pass the filter.
            if (packet instanceof MUCDetailInfoResultPacket) {
                MUCDetailInfoResultPacket detailInfoPacket = (MUCDetailInfoResultPacket) packet;
                // Only the six listed types are handled; a detail-info packet with any other type
                // makes no change.
                switch (detailInfoPacket.getType()) {
                    case create:
                        processCreateResultPacket(detailInfoPacket);
                        break;
                    case invite:
                        processInviteResultPacket(detailInfoPacket);
                        break;
                    case exit:
                        processExitResultPacket(detailInfoPacket);
                        break;
                    case modify:
                        processModifyResultPacket(detailInfoPacket);
                        break;
                    case join:
                        processJoinResultPacket(detailInfoPacket);
                        break;
                    case kickmember:
                        processKickMemberResultPacket(detailInfoPacket);
                        break;
                }
            }
        }
    }

    //移除群结果
    private class ChatGroupRemoveListener implements PacketListener {

        @Override
        public void processPacket(JumpPacket packet) throws JUMPException.NotConnectedException {
            if (packet instanceof MUCOperateResultPacket) {
                // The group id is the sender's bare id; the group row, its members and its chat
                // are deleted in that order so no local record of the group remains.
                String chatGroupId = JUMPHelper.getBareId(((MUCOperateResultPacket) packet).getFrom());
                YYIMChatDBUtil.deleteChatGroup(chatGroupId, true);
                YYIMChatDBUtil.deleteMembersById(chatGroupId, true);
                YYIMChatDBUtil.deleteChat(chatGroupId);
            }
        }
    }


    private class ChatGroupOwnerChangeListener implements PacketListener {

        @Override
        public void processPacket(JumpPacket packet) throws JUMPException.NotConnectedException {
            // The cast is done only after the instanceof check, so other packet classes are
            // ignored.
            if (packet instanceof MUCRoleConversionResultPacket) {
                processMucRoleConversionPacket((MUCRoleConversionResultPacket) packet);
            }
        }
    }
}
