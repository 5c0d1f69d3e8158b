package com.galnovex.sns.im.core;

import com.galnovex.sns.im.provider.IChatGroupMemberProvider;
import com.galnovex.sns.im.provider.IChatGroupProvider;
import com.galnovex.sns.im.provider.ICloudDiskProvider;
import com.galnovex.sns.im.provider.IRosterProvider;
import com.galnovex.sns.im.provider.ITokenProvider;
import com.galnovex.sns.im.provider.IUserProvider;
import com.galnovex.sns.im.provider.RosterProvider;
import com.galnovex.sns.im.provider.UserProvider;

/**
 * 持有各类数据提供者；用户和联系人默认用内置实现，其余由应用注册
 */
public class YYIMProviderHandler {

	private static YYIMProviderHandler instance = new YYIMProviderHandler();

	private ITokenProvider tokenProvider;
	private IUserProvider userProvider = new UserProvider();
	private IRosterProvider rosterProvider = new RosterProvider();
	private IChatGroupProvider chatGroupProvider;
	private IChatGroupMemberProvider chatGroupMemberProvider;
	private ICloudDiskProvider cloudDiskProvider;

	private YYIMProviderHandler() {
	}

	public static YYIMProviderHandler getInstance() {
		return instance;
	}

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

	public ICloudDiskProvider getCloudDiskProvider() {
		return cloudDiskProvider;
	}
}
