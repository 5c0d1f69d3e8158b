/*
 * Abstract contract for group-member operations. Four of its five methods are asynchronous and
 * report through a YYIMCallBack; queryGroupMembers returns its list directly. No implementation is
 * shown here.
 */
package com.galnovex.sns.im.provider;

import com.galnovex.sns.im.core.YYIMCallBack;
import com.galnovex.sns.im.entity.YYChatGroupMember;

import java.util.List;

/**
 * 聊天群成员的提供者
 */
public abstract class IChatGroupMemberProvider {

	public abstract void addGroupMember(List<String> members, String chatGroupId, YYIMCallBack callBack);

	public abstract void exitChatGroup(String chatGroupId, YYIMCallBack callBack);

	public abstract void removeMemberFromGroup(String chatGroupId, String memberId, YYIMCallBack callBack);

	public abstract void changeGroupOwner(String chatGroupId, String memberId, YYIMCallBack callBack);

	public abstract List<YYChatGroupMember> queryGroupMembers(String chatGroupId);
}
