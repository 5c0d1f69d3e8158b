/*
 * Handles chat-group membership: invite, kick and owner change go out as group operations through
 * ChatGroupProvider, and leaving sends a presence packet. Each write method reports a thrown
 * exception through ChatGroupProvider.onError and returns. Otherwise it calls onSuccess on a
 * non-null callback as soon as the sends return. queryGroupMembers reads the local member table,
 * limited to rows of both the group and the current user.
 */
package com.galnovex.sns.im.provider;

import android.database.Cursor;

import com.galnovex.sns.im.core.JUMPManager;
import com.galnovex.sns.im.core.YYIMCallBack;
import com.galnovex.sns.im.core.YYIMDBHandler;
import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.db.ChatGroupMemberDBTable;
import com.galnovex.sns.im.entity.YYChatGroupMember;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.uap.sns.protocol.packet.presence.PresenceMUCPacket;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天群成员处理Provider：邀请、踢人、转让群主与退群走 IM 连接，成员由服务器的群通知写入本地库
 */
public class ChatGroupMemberProvider extends IChatGroupMemberProvider {

    @Override
    public void addGroupMember(List<String> members, String chatGroupId, YYIMCallBack callBack) {
        try {
            // One invite per member; if one throws, earlier invites are already sent and later
            // ones are skipped. An empty list sends nothing and still reports success.
            for (String member : members) {
                ChatGroupProvider.sendGroupOperation(chatGroupId, null, "invite", member);
            }
        } catch (Exception e) {
            ChatGroupProvider.onError(callBack, e);
            return;
        }
        if (callBack != null) {
            callBack.onSuccess(chatGroupId);
        }
    }

    @Override
    public void exitChatGroup(String chatGroupId, YYIMCallBack callBack) {
        try {
            // 离开状态包，服务器通知群里其余的人
            PresenceMUCPacket packet = new PresenceMUCPacket();
            // Addressed to the group with the current account after the slash as the resource.
            packet.setTo(JUMPHelper.processChatGroupId(chatGroupId) + "/" + YYIMSessionManager.getInstance().getAccount());
            // Only the leave presence is sent; no local member rows are removed here.
            packet.setType("unavailable");
            JUMPManager.getInstance().getConnection().sendPacket(packet);
        } catch (Exception e) {
            ChatGroupProvider.onError(callBack, e);
            return;
        }
        if (callBack != null) {
            callBack.onSuccess(chatGroupId);
        }
    }

    @Override
    public void removeMemberFromGroup(String chatGroupId, String memberId, YYIMCallBack callBack) {
        operate(chatGroupId, "kickmember", memberId, callBack);
    }

    @Override
    public void changeGroupOwner(String chatGroupId, String memberId, YYIMCallBack callBack) {
        operate(chatGroupId, "owner", memberId, callBack);
    }

    private void operate(String chatGroupId, String type, String memberId, YYIMCallBack callBack) {
        try {
            ChatGroupProvider.sendGroupOperation(chatGroupId, null, type, memberId);
        } catch (Exception e) {
            ChatGroupProvider.onError(callBack, e);
            return;
        }
        if (callBack != null) {
            // Success passes the member id, while addGroupMember and exitChatGroup pass the group
            // id.
            callBack.onSuccess(memberId);
        }
    }

    @Override
    public List<YYChatGroupMember> queryGroupMembers(String chatGroupId) {
        // Filters on group and owning user, both in full form, and sorts by affiliation, then id.
        Cursor cursor = YYIMDBHandler.getInstance().query(ChatGroupMemberDBTable.CONTENT_URI, ChatGroupMemberDBTable.ALL_COLUMNS,
                ChatGroupMemberDBTable.tableColumn("chat_group_id") + "=? and " + ChatGroupMemberDBTable.tableColumn("user_id") + "=?",
                new String[]{JUMPHelper.getFullId(chatGroupId), JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId())},
                ChatGroupMemberDBTable.tableColumn("affiliation") + "," + ChatGroupMemberDBTable.tableColumn("id"));
        List<YYChatGroupMember> members = new ArrayList<YYChatGroupMember>();
        // No matching rows give an empty list rather than null.
        while (cursor.moveToNext()) {
            members.add(new YYChatGroupMember(cursor));
        }
        cursor.close();
        return members;
    }
}
