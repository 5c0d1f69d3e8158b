/*
 * Singleton whose keys are read from the IM settings on each call. The file space therefore always
 * uses the same app and enterprise keys as IM id conversion.
 */
package com.galnovex.sns.im.wallspace.wsconfig;

import com.galnovex.sns.im.core.YYIMChatManager;

/**
 * 文件空间使用的应用、企业标识，与 IM 设置一致
 */
public class WSSettings {

	private static WSSettings instance = new WSSettings();

	private WSSettings() {
	}

	public static WSSettings getInstance() {
		return instance;
	}

	public String getEtpKey() {
		return YYIMChatManager.getInstance().getYmSettings().getEtpKey();
	}

	public String getAppKey() {
		return YYIMChatManager.getInstance().getYmSettings().getAppKey();
	}
}
