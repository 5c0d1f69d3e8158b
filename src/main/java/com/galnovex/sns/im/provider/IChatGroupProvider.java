/*
 * Abstract contract implemented by ChatGroupProvider. Create, load and join report through a
 * YYIMCallBack. Rename and search throw exceptions instead. The two query methods return local
 * results directly.
 */
package com.galnovex.sns.im.provider;

import com.galnovex.sns.im.core.YYIMCallBack;
import com.galnovex.sns.im.entity.YYChatGroup;

import java.util.List;

/**
 * 聊天群的提供者
 */
public abstract class IChatGroupProvider {

	public abstract void addChatGroup(String chatGroupName, List<String> invites, YYIMCallBack callBack);

	public abstract void reNameChatGroup(String chatGroupId, String name) throws Exception;

	public abstract List<YYChatGroup> searchChatGroupsByKey(String key) throws Exception;

	public abstract void loadChatGroups(YYIMCallBack callBack);

	public abstract YYChatGroup queryChatGroup(String chatGroupId);

	public abstract List<YYChatGroup> queryChatGroups();

	public abstract void joinChatGroup(String chatGroupId, YYIMCallBack callBack);
}
