/*
 * Reads the upload server address from the IM settings on every call, so it follows any settings
 * change.
 */
package com.galnovex.sns.im.wallspace.wsconfig;

import com.galnovex.sns.im.core.YYIMChatManager;

/**
 * 文件空间服务地址，取自 IM 设置
 */
public class WSConfigUtil {

	public static String getFileUploadServer() {
		return YYIMChatManager.getInstance().getYmSettings().getUploadFileServer();
	}
}
