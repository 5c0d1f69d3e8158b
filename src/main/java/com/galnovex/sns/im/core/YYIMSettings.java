/*
 * Keeps the instant-messaging client's settings in the key-value store reached through
 * YYIMPreferenceConfig.getInstance(), with a getter and usually a setter for each key.
 * Notification settings, the message version and the ring tone are stored per user by adding the
 * current user id from YYIMSessionManager to the key. Group timestamps and cloud-disk marks are
 * keyed by the id from JUMPHelper.getFullId. Each other key is shared by every user on the device.
 * The app and enterprise key getters prefer the custom keys over the plain ones, and
 * getFullAccount builds on them, so the custom keys must be set before that call to take effect.
 */
package com.galnovex.sns.im.core;

import android.net.Uri;
import android.text.TextUtils;

import com.galnovex.sns.im.config.YYIMPreferenceConfig;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.sns.im.util.message.YYMessageNotifyListener;

/**
 * IM缓存配置项
 *
 */
public class YYIMSettings {

	/**
	 * Held only in this object's memory, unlike every other setting here, so it is not persisted
	 * and must be set again on each new instance.
	 */
	private YYMessageNotifyListener messageNotifyListener;

	/**
	 * 账号拼接应用标识和企业标识，任一为空时返回原账号
	 */
	String getFullAccount(String account) {
		// The account is returned unchanged if the account, the app key or the enterprise key is
		// empty, so a caller cannot tell a bare account from one that failed to get a suffix.
		if (TextUtils.isEmpty(getEtpKey()) || TextUtils.isEmpty(getAppKey())
				|| TextUtils.isEmpty(account)) {
			return account;
		}

		// With account "u1", app key "app" and enterprise key "etp", the result is "u1.app.etp";
		// the keys come from getAppKey and getEtpKey, so custom keys win when set.
		return account + '.' + getAppKey() + '.' + getEtpKey();
	}

	/**
	 * 获取新消息铃声Uri
	 * 
	 * @return
	 */
	public Uri getNewmsgRingUri() {
		// The key depends on the user id the session manager reports at call time, so reads made
		// before or after a user switch look under a different key.
		String username = YYIMSessionManager.getInstance().getUserId();
		String uri = YYIMPreferenceConfig.getInstance().getString(
				"NEWMSG_RINGURI_" + username, "");
		// An empty string, which is also the default for a never-set key, maps to null rather than
		// to an empty Uri.
		if (TextUtils.isEmpty(uri)) {
			return null;
		} else {
			return Uri.parse(uri);
		}
	}

	/**
	 * 给用户设置一个新消息铃声Uri
	 * 
	 * @param uri
	 */
	public void setNewmsgRingUri(String uri) {
		// Stored under the same per-user key that getNewmsgRingUri reads, so both calls must
		// happen while the same user id is current.
		String username = YYIMSessionManager.getInstance().getUserId();
		YYIMPreferenceConfig.getInstance().setString(
				"NEWMSG_RINGURI_" + username, uri);
	}

	/**
	 * 获取app版本号
	 * 
	 * @return
	 */
	public int getAppVersion() {
		// A result of -1 means no version was ever stored; the key is not per user.
		return YYIMPreferenceConfig.getInstance().getInt("APP_VERSION", -1);
	}

	/**
	 * 给用户设置一个app版本号
	 * 
	 * @param version
	 */
	public void setAppVersion(int version) {
		YYIMPreferenceConfig.getInstance().setInt("APP_VERSION", version);
	}

	/**
	 * 判断用户是否设置了新消息提醒
	 * 
	 * @return
	 */
	public boolean isNewmsgRemind() {
		// Defaults to true, so a user with no stored choice gets reminders until
		// setNewmsgRemind(false) is called.
		String username = YYIMSessionManager.getInstance().getUserId();
		return YYIMPreferenceConfig.getInstance().getBoolean(
				"NEWMSG_REMIND_" + username, true);
	}

	/**
	 * 设置用户的新消息提醒
	 * 
	 * @param remind
	 */
	public void setNewmsgRemind(boolean remind) {
		String username = YYIMSessionManager.getInstance().getUserId();
		YYIMPreferenceConfig.getInstance().setBoolean(
				"NEWMSG_REMIND_" + username, remind);
	}

	/**
	 * 判断新消息来是否震动
	 * 
	 * @return
	 */
	public boolean isNewmsgVibration() {
		String username = YYIMSessionManager.getInstance().getUserId();
		return YYIMPreferenceConfig.getInstance().getBoolean(
				"NEWMSG_VIBRATION_" + username, true);
	}

	/**
	 * 是否新消息来临震动
	 * 
	 * @param vibration
	 */
	public void setNewmsgVibration(boolean vibration) {
		String username = YYIMSessionManager.getInstance().getUserId();
		YYIMPreferenceConfig.getInstance().setBoolean(
				"NEWMSG_VIBRATION_" + username, vibration);
	}

	/**
	 * 获取新消息铃声模式
	 * 
	 * @return
	 */
	public boolean isNewmsgRingmode() {
		// The key prefix here is "SETTING_RINGMODE_", not "NEWMSG_", and any code that reads the
		// raw store directly must use that prefix.
		String username = YYIMSessionManager.getInstance().getUserId();
		return YYIMPreferenceConfig.getInstance().getBoolean(
				"SETTING_RINGMODE_" + username, true);
	}

	/**
	 * 给用户设置新消息铃声
	 * 
	 * @param ringMode
	 */
	public void setNewmsgRingmode(boolean ringMode) {
		String username = YYIMSessionManager.getInstance().getUserId();
		YYIMPreferenceConfig.getInstance().setBoolean(
				"SETTING_RINGMODE_" + username, ringMode);
	}

	/**
	 * 新消息内容是否在通知上预览
	 * 
	 * @return
	 */
	public boolean isNewmsgPreview() {
		String username = YYIMSessionManager.getInstance().getUserId();
		return YYIMPreferenceConfig.getInstance().getBoolean(
				"NEWMSG_PREVIEW_" + username, true);
	}

	/**
	 * 设置新消息预览
	 * 
	 * @param preview
	 */
	public void setNewmsgPreview(boolean preview) {
		String username = YYIMSessionManager.getInstance().getUserId();
		YYIMPreferenceConfig.getInstance().setBoolean(
				"NEWMSG_PREVIEW_" + username, preview);
	}

	/**
	 * 带点分隔的Appkey+Etpkey
	 * 
	 * @param fullKey
	 */
	public void setCustomAppAndEtpkey(String fullKey) {
		// The dot is escaped because String.split takes a regular expression; a null fullKey
		// throws NullPointerException here.
		String[] keys = fullKey.split("\\.");
		// "app.etp" stores "app" and "etp". "app.etp.x" stores the same two and ignores the rest.
		// "app" or an empty string yields fewer than two parts and stores nothing, which leaves
		// earlier custom keys in place.
		if (keys.length >= 2) {
			setCustomAppkey(keys[0]);
			setCustomEtpkey(keys[1]);
		}
	}

	/**
	 * 自定义业务和企业ID服务登录 企业ID
	 * 
	 * @param etpkey
	 */
	public void setCustomEtpkey(String etpkey) {
		YYIMPreferenceConfig.getInstance()
				.setString("CUSTOM_ETPKEY", etpkey);
	}

	/**
	 * An empty result means no custom enterprise key, and getEtpKey then falls back to the
	 * "ETP_KEY" value.
	 */
	public String getCustomEtpkey() {
		return YYIMPreferenceConfig.getInstance().getString("CUSTOM_ETPKEY",
				"");
	}

	/**
	 * 自定义业务和企业ID服务登录 业务ID
	 *
	 * @param appkey
	 */
	public void setCustomAppkey(String appkey) {
		YYIMPreferenceConfig.getInstance()
				.setString("CUSTOM_APPKEY", appkey);
	}

	/**
	 * An empty result means no custom app key, and getAppKey then falls back to the "APP_KEY"
	 * value.
	 */
	public String getCustomAppkey() {
		return YYIMPreferenceConfig.getInstance().getString("CUSTOM_APPKEY",
				"");
	}

    /**
     * 身份标识
     *
     * @param identTify
     */
    public void setAccountIdentify(String identTify) {
        // Writes the same "APP_IDENTIFY" key as setAppIdentify, so the two setters overwrite each
        // other and both getters return whichever was set last.
        YYIMPreferenceConfig.getInstance().setString("APP_IDENTIFY",
                identTify);
    }

    public String getAccountIdentify() {
        return YYIMPreferenceConfig.getInstance().getString("APP_IDENTIFY",
                "");
    }

	/**
	 * 应用标识
	 * 
	 * @param identTify
	 */
	public void setAppIdentify(String identTify) {
		YYIMPreferenceConfig.getInstance().setString("APP_IDENTIFY",
				identTify);
	}

	public String getAppIdentify() {
		return YYIMPreferenceConfig.getInstance().getString("APP_IDENTIFY",
				"");
	}

	/**
	 * 租户名
	 *
	 * @param identify
	 */
	public void setCompanyIdentifer(String identify) {
		YYIMPreferenceConfig.getInstance().setString("COMPANY_IDENTIFER"
				, identify);
	}

	public String getCompanyIdentifer() {
		return YYIMPreferenceConfig.getInstance().getString("COMPANY_IDENTIFER"
				, "");
	}

	/**
	 * 临时应用标识
	 * 
	 * @param appkey
	 */
	public void setAppkeyTemp(String appkey) {
		YYIMPreferenceConfig.getInstance().setString("APPKEY_TEMP",
				appkey);
	}

	public String getAppkeyTemp() {
		return YYIMPreferenceConfig.getInstance().getString("APPKEY_TEMP",
				"");
	}

	/**
	 * 企业ID
	 *
	 */
	public String getEtpKey() {
		// A non-empty custom key takes precedence; only when it is empty is "ETP_KEY" read, and
		// that lookup also defaults to an empty string.
		String etpkey = getCustomEtpkey();
		if (!TextUtils.isEmpty(etpkey)) {
			return etpkey;
		}
		return YYIMPreferenceConfig.getInstance().getString("ETP_KEY",
				"");
	}

	/**
	 * 应用标识
	 * 
	 */
	public String getAppKey() {
		// The lookup order matches getEtpKey: the custom app key first, then "APP_KEY", and an
		// empty string if neither is set.
		String appkey = getCustomAppkey();
		if (!TextUtils.isEmpty(appkey)) {
			return appkey;
		}
		return YYIMPreferenceConfig.getInstance().getString("APP_KEY",
				"");
	}

	/**
	 * Servlet请求端口
	 * 
	 * @return
	 */
	public int getServletPort() {
		// Defaults to 80 for plain requests, while getSSLShortServletPort below defaults to 443;
		// neither key is written anywhere in this class.
		return YYIMPreferenceConfig.getInstance().getInt(
				"SERVLET_PORT", 80);
	}
	
	/** SSL Servlet请求端口*/
	public int getSSLShortServletPort() {
		return YYIMPreferenceConfig.getInstance().getInt(
				"SSL_SERVLET_PORT", 443);
	}

	/**
	 * 
	 * @return true 已加载所有好友，false未加载所有好友
	 */
	public boolean getRosterLoadedInCustomer() {
		// Unlike the notification settings, the loaded flags use fixed keys with no user id, so a
		// flag set by one user is still read as set after another user logs in unless it is
		// cleared.
		return YYIMPreferenceConfig.getInstance().getBoolean(
				"ROSTER_LOADED_IN_CUSTOMER", false);
	}

	/**
	 * 判断好友列表是否已经加载完毕
	 * 
	 * @param customer
	 *            设置为true 已加载所有好友， 设置为false，app重新连接后，未加载所有好友
	 */
	public void setRosterLoadedInCustomer(boolean customer) {
		YYIMPreferenceConfig.getInstance().setBoolean(
				"ROSTER_LOADED_IN_CUSTOMER", customer);
	}

	/**
	 * 判断Token认证是否通过
	 * 
	 * @param customer
	 *            设置为true Token认证已通过
	 */
	public void setTokenLoadedInCustomer(boolean customer) {
		YYIMPreferenceConfig.getInstance().setBoolean(
				"TOKEN_LOADED_IN_CUSTOMER", customer);
	}

	/**
	 * 判断Token认证是否通过
	 * 
	 * @return 设置为true Token认证已通过
	 */
	public boolean getTokenLoadedInCustomer() {
		return YYIMPreferenceConfig.getInstance().getBoolean(
				"TOKEN_LOADED_IN_CUSTOMER", false);
	}

	/**
	 * 
	 * @return true 已加载所有群，false未加载所有群
	 */
	public boolean getChatGroupLoadedInCustomer() {
		return YYIMPreferenceConfig.getInstance().getBoolean(
				"CHATGROUP_LOADED_IN_CUSTOMER", false);
	}

	/**
	 * 判断群列表是否已经加载完毕
	 * 
	 * @param customer
	 *            设置为true 已加载所有群， 设置为false，app重新连接后，未加载所有群
	 */
	public void setChatGroupLoadedInCustomer(boolean customer) {
		YYIMPreferenceConfig.getInstance().setBoolean(
				"CHATGROUP_LOADED_IN_CUSTOMER", customer);
	}

	public boolean getUserLoadedInCustomer() {
		return YYIMPreferenceConfig.getInstance().getBoolean(
				"USER_LOADED_IN_CUSTOMER", false);
	}

	public void setUserLoadedInCustomer(boolean customer) {
		YYIMPreferenceConfig.getInstance().setBoolean(
				"USER_LOADED_IN_CUSTOMER", customer);
	}

	/**
	 * 判断群成员是否已经加载完毕
	 * 
	 * @return
	 */
	public boolean getChatGroupMemberLoadedInCustomer() {
		return YYIMPreferenceConfig.getInstance().getBoolean(
				"MEMBER_LOADED_IN_CUSTOMER", false);
	}

	/**
	 * 判断群成员是否已经加载完毕
	 * 
	 * @param customer
	 */
	public void setChatGroupMemberLoadedInCustomer(boolean customer) {
		YYIMPreferenceConfig.getInstance().setBoolean(
				"MEMBER_LOADED_IN_CUSTOMER", customer);
	}

	/**
	 * 获取服务器地址
	 * 
	 * @return
	 */
	public String getImServer() {
		// The server address, service name and port have only getters here, so the defaults hold
		// unless the store is written by other code.
		return YYIMPreferenceConfig.getInstance().getString("IM_SERVER",
				"im-connect.example");
	}

	/**
	 * 获取im服务名称
	 */
	public String getImServerName() {
		return YYIMPreferenceConfig.getInstance().getString("IM_SERVER_NAME",
				"im-server.example");
	}

	/**
	 * The port comes back as a String, unlike the int ports used for the servlet and SSL
	 * connections.
	 */
	public String getImServerPort() {
		return YYIMPreferenceConfig.getInstance().getString("IM_SERVER_PORT",
				"5227");
	}
	
	/**
	 * 获取服务器资源地址
	 * 
	 * @return
	 */
	public String getFileServer() {
		return YYIMPreferenceConfig.getInstance().getString(
				"FILE_SERVER",
				"http://im-server.example/sysadmin/rest/resource");
	}
	
	/**
	 * 获取上传文件服务器地址
	 * 
	 * @return String
	 */
	public String getUploadFileServer(){
		return YYIMPreferenceConfig.getInstance().getString(
				"UPLOAD_FILE_SERVER",
				"http://upload.im-server.example/sysadmin/rest/resource");
	}
	
	/**
	 * 获取下载文件服务器地址
	 * 
	 * @return String
	 */
	public String getDownloadFileServer(){
		return YYIMPreferenceConfig.getInstance().getString(
				"DOWNLOAD_FILE_SERVER",
				"http://download.im-server.example/sysadmin/rest/resource");
	}
	
	/**
	 * 获取群域名前缀,
	 * @return 默认conference
	 */
	public String getChatGroupDomainPrefix(){
		return YYIMPreferenceConfig.getInstance().getString("CHATGROUP_DOMAIN_PREFIX",
				"conference");
	}
	
	public YYMessageNotifyListener getMessageNotifyListener() {
		return messageNotifyListener;
	}

	public void setMessageNotifyListener(
			YYMessageNotifyListener messageNotifyListener) {
		this.messageNotifyListener = messageNotifyListener;
	}

	/**
	 * 是否自动同意对方好友请求，默认不同意
	 * 
	 * @param ifAuto
	 */
	public void setAutoAcceptRosterInvite(boolean ifAuto) {
		YYIMPreferenceConfig.getInstance().setBoolean(
				"AUTO_ACCEPT_ROSTER", ifAuto);
	}

	public boolean getAutoAcceptRosterInvite() {
		return YYIMPreferenceConfig.getInstance().getBoolean(
				"AUTO_ACCEPT_ROSTER", false);
	}

	/**
	 * 是否自动不同意对方好友请求，默认不同意
	 * 
	 * @param ifAuto
	 */
	public void setAutoRefuseRosterInvite(boolean ifAuto) {
		YYIMPreferenceConfig.getInstance().setBoolean(
				"AUTO_REFUSE_ROSTER", ifAuto);
	}

	public boolean getAutoRefuseRosterInvite() {
		return YYIMPreferenceConfig.getInstance().getBoolean(
				"AUTO_REFUSE_ROSTER", false);
	}

	public String getModifyPasswordServlet() {
		return YYIMPreferenceConfig.getInstance().getString(
				"MODIFY_PASSWORD_SERVLET",
				"http://im-server.example/sysadmin/rest/user");
	}
	
	/**
	 * 获取消息版本号服务器地址
	 *
	 * @return String
	 */
	public String getMessageVersionServer() {
		return YYIMPreferenceConfig.getInstance().getString(
				"MESSAGE_VERSION_SERVER",
				"http://im-server.example/sysadmin/rest/version");
	}

	/**
	 * 获取群组消息版本号服务器地址
	 *
	 * @return String
	 */
	public String getGroupMessageVersionServer() {
		return YYIMPreferenceConfig.getInstance().getString(
				"GROUP_MESSAGE_VERSION_SERVER",
				"http://im-server.example/sysadmin/rest/user/muc/version");
	}

	/**
	 * 获取消息版本号
	 */
	public long getMessageVersion() {
		// The key is per user and the default is -1, so a user with no stored version gets -1.
		return YYIMPreferenceConfig.getInstance().getLong(
				"MESSAGE_VERSION_" + YYIMSessionManager.getInstance().getUserId(),
				-1L);
	}

	/**
	 * 设置消息版本号
	 */
	public void setMessageVersion(long version) {
		YYIMPreferenceConfig.getInstance().setLong(
				"MESSAGE_VERSION_" + YYIMSessionManager.getInstance().getUserId(),
				version);
	}

	/**
	 * 标记当前用户是否是云盘管理员
	 */
	public void setCloudDiskPublicManagerMark(int id, String groupId) {
		// The key uses the value returned by JUMPHelper.getFullId, and isCloudDiskPublicManager
		// applies the same conversion so that both calls reach one key.
		groupId = JUMPHelper.getFullId(groupId);
		YYIMPreferenceConfig.getInstance().setInt(
				"CLOUD_DISK_PUBLIC_MANAGER_" + groupId,
				id);
	}

	/**
	 * 标记当前用户是否是云盘管理员
	 */
	public boolean isCloudDiskPublicManager(String groupId) {
		groupId = JUMPHelper.getFullId(groupId);
		// Only a stored value of exactly 1 counts as a manager: the default 0, or a stored 2,
		// gives false.
		return YYIMPreferenceConfig.getInstance().getInt(
				"CLOUD_DISK_PUBLIC_MANAGER_" + groupId,
				0) == 1;
	}

	/**
	 * 是否单向好友方式
	 *
	 */
	public void setIsOneWayRosterRelationship(boolean OneWay) {
		YYIMPreferenceConfig.getInstance().setBoolean(
				"ONE_WAY_RELATIONSHIP", OneWay);
	}

	public boolean isOneWayRosterRelationship() {
		return YYIMPreferenceConfig.getInstance().getBoolean(
				"ONE_WAY_RELATIONSHIP", false);
	}

	/**
	 * SSL连接端口
	 *
	 */
	public int getSLLSocketPort() {
		// Defaults to 5223, separate from the plain port returned as a String by getImServerPort.
		return YYIMPreferenceConfig.getInstance().getInt(
				"IM_SSL_SERVER_PORT", 5223);
	}

	/**
	 * 判断是否使用SSL连接
	 *
	 */
	public boolean isSLLConnect() {
		// Defaults to true, so SSL is chosen unless the key has been stored as false.
		return YYIMPreferenceConfig.getInstance().getBoolean(
				"IS_SLL_CONNECT", true);
	}

	/**
	 * 语音会议服务器地址
	 */
	public void setConferenceUrl(String server) {
		YYIMPreferenceConfig.getInstance().setString("CONFERENCE_URL",
				server);
	}

	/**
	 * A custom address from setConferenceUrl replaces this default.
	 */
	public String getConferenceUrl() {
		return YYIMPreferenceConfig.getInstance().getString("CONFERENCE_URL",
				"http://conference-provider.example/httpIntf/createConference.do");
	}

	public String getIMConferenceUrl() {
		return YYIMPreferenceConfig.getInstance().getString("IM_CONFERENCE_URL",
				"http://im-server.example/sysadmin/rest/user/voip/make");
	}

	/**
	 * 获取群组最大时间戳
	 *
	 * @return
	 */
	public long getGroupMaxTs(String group) {
        // A result of -1 means no timestamp has been recorded for the group.
        String fullId = JUMPHelper.getFullId(group);
        return YYIMPreferenceConfig.getInstance().getLong("GALNOVEX_IM_GROUP_MAX_TS_" + fullId, -1L);
	}

	/**
	 * 设置群组最大时间戳
	 *
	 * @param ts
	 */
	public void setGroupMaxTs(long ts, String group) {
        String fullId = JUMPHelper.getFullId(group);
        // The stored value only grows. With the default -1, ts 100 is saved; a later ts 50 is not,
        // since 50 is not greater than 100; an equal ts is also skipped.
        if (ts > getGroupMaxTs(fullId)) {
            YYIMPreferenceConfig.getInstance().setLong("GALNOVEX_IM_GROUP_MAX_TS_" + fullId,
					ts);
        }
	}

	/**
	 * 是否通过版本号获取群组
	 *
	 * @return
	 */
	public boolean isLoadChatGroupByVersion() {
		// Defaults to true, so groups are loaded by version unless this is set to false.
		return YYIMPreferenceConfig.getInstance().getBoolean("GALNOVEX_IM_LOAD_CHATGROUP_BY_VERSION",
                true);
	}

	/**
	 * 设置是否通过版本号获取群组
	 *
	 */
	public void setLoadChatGroupByVersion(boolean isLoadChatGroupByVersion) {
		YYIMPreferenceConfig.getInstance().setBoolean("GALNOVEX_IM_LOAD_CHATGROUP_BY_VERSION",
                isLoadChatGroupByVersion);
	}

    /**
     * 是否处理消息送达回执
     */
    public boolean isReceipt() {
        // Defaults to true when the key is absent.
        return YYIMPreferenceConfig.getInstance().getBoolean("GALNOVEX_IM_RECEIPT", true);
    }

    /**
     * 消息是否同步到服务端
     *
     * @return true:需要同步; false:不同步
     */
    public boolean isEnableMessageSync() {
        // The default comes from YYIMConfigConstants and is used only while the key has never been
        // written.
        return YYIMPreferenceConfig.getInstance().getBoolean("GALNOVEX_IM_ENABLE_MESSAGE_SYNC",
                YYIMConfigConstants.GALNOVEX_IM_DEFAULT_ENABLE_MESSAGE_SYNC);
    }

    /**
     * 设置消息是否同步到服务端
     */
    public void enableMessageSync(boolean enable) {
        // Shares the key with isEnableMessageSync, so the stored value replaces the constant
        // default from then on.
        YYIMPreferenceConfig.getInstance().setBoolean("GALNOVEX_IM_ENABLE_MESSAGE_SYNC",
                enable);
    }
}
