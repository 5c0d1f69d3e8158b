/*
 * Forwards a file download's outcome to an optional YYIMCallBack. On success it records the local
 * path for the cloud file in the database, progress goes out as a whole percentage, and failures
 * map to error 2002.
 */
package com.galnovex.sns.im.core;

import com.galnovex.sns.im.http.Request;
import com.galnovex.sns.im.util.message.ResHttpCallBack;

/**
 * 下载文件
 */
class CloudFileDownloadCallBack implements ResHttpCallBack.ResDownloadCallBack {

	CloudFileDownloadCallBack(YYIMChatManager chatManager, String id, String dirId, String owner, YYIMCallBack callBack) {
		this.chatManager = chatManager;
		this.id = id;
		this.dirId = dirId;
		this.owner = owner;
		this.callBack = callBack;
	}

	@Override
	public void onSuccess(String path) {
		// The path is written before notifying, so a callback that reads the database sees it.
		YYIMChatDBUtil.updateCloudFile(id, dirId, owner, path);
		if(callBack != null) callBack.onSuccess(null);
	}

	@Override
	public void onProgress(int skipByte, int totalSize) {
		// The multiply is done in long before dividing so large byte counts don't overflow; 512 of
		// 2048 bytes gives 25.
		if(callBack != null) callBack.onProgress(Integer.valueOf((int) (skipByte * 100L / totalSize) + ""), "");
	}

	@Override
	public void onFailure(Request request, Throwable e) {
		if (callBack != null) {
			callBack.onError(2002,  e.getMessage());
		}
	}

	final String id;

	final String dirId;

	final String owner;

	final YYIMCallBack callBack;

	final YYIMChatManager chatManager;

}
