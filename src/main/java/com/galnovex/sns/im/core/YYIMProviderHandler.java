package com.galnovex.sns.im.core;

import com.galnovex.sns.im.provider.ChatGroupMemberProvider;
import com.galnovex.sns.im.provider.ChatGroupProvider;
import com.galnovex.sns.im.provider.IChatGroupMemberProvider;
import com.galnovex.sns.im.provider.IChatGroupProvider;
import com.galnovex.sns.im.provider.ICloudDiskProvider;
import com.galnovex.sns.im.provider.IRosterProvider;
import com.galnovex.sns.im.provider.ITokenProvider;
import com.galnovex.sns.im.provider.IUserProvider;
import com.galnovex.sns.im.provider.RosterProvider;
import com.galnovex.sns.im.provider.UserProvider;

/**
 * 持有各类数据提供者；用户、联系人、聊天群和群成员默认用内置实现；token 由应用注册，云盘没有内置实现
 */
public class YYIMProviderHandler {

	/**
	 * Created at class load, together with the built-in user, roster, group and member providers.
	 */
	private static YYIMProviderHandler instance = new YYIMProviderHandler();

	/**
	 * Null until registerTokenProvider is called.
	 */
	private ITokenProvider tokenProvider;
	private IUserProvider userProvider = new UserProvider();
	private IRosterProvider rosterProvider = new RosterProvider();
	private IChatGroupProvider chatGroupProvider = new ChatGroupProvider();
	private IChatGroupMemberProvider chatGroupMemberProvider = new ChatGroupMemberProvider();
	private ICloudDiskProvider cloudDiskProvider;

	private YYIMProviderHandler() {
	}

	public static YYIMProviderHandler getInstance() {
		return instance;
	}

	/**
	 * Replaces any earlier provider; passing null clears it.
	 */
	public void registerTokenProvider(ITokenProvider tokenProvider) {
		this.tokenProvider = tokenProvider;
	}

	public ITokenProvider getTokenProvider() {
		return tokenProvider;
	}

	public IUserProvider getUserProvider() {
		return userProvider;
	}

	public IRosterProvider getRosterProvider() {
		return rosterProvider;
	}

	public IChatGroupProvider getChatGroupProvider() {
		return chatGroupProvider;
	}

	public IChatGroupMemberProvider getChatGroupMemberProvider() {
		return chatGroupMemberProvider;
	}

	/**
	 * Callers must handle null here, since no built-in cloud disk provider is set.
	 */
	public ICloudDiskProvider getCloudDiskProvider() {
		return cloudDiskProvider;
	}
}
