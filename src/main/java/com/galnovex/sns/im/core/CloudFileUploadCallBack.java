/*
 * Reports how a cloud-file upload ended to the thread that started it. On success it first has the
 * chat manager sync the uploaded path into cloud-file records, then hands the path to the caller's
 * callback. On failure it reports error 8008. Progress is ignored.
 */
package com.galnovex.sns.im.core;

import com.galnovex.sns.im.http.Request;
import com.galnovex.sns.im.util.message.ResHttpCallBack;

class CloudFileUploadCallBack implements ResHttpCallBack.ResUploadCallBack {
	final YYIMChatManager.sendCloudFileThread uploadThread;

	CloudFileUploadCallBack(YYIMChatManager.sendCloudFileThread uploadThread) {
		this.uploadThread = uploadThread;
	}

	@Override
	public void onProgress(int currentBytes, int totalBytes) {
	}

	@Override
	public void onSuccess(String path) {
		uploadThread.chatManager.syncCloudFile(path, uploadThread.owner, uploadThread.parentDirId, uploadThread.localPath, uploadThread.yyimCallBack);
		if (uploadThread.yyimCallBack != null) {
			uploadThread.yyimCallBack.onSuccess(path);
		}
	}

	@Override
	public void onFailure(Request request, Throwable throwable) {
		if (uploadThread.yyimCallBack != null) {
			uploadThread.yyimCallBack.onError(8008, "上传资源失败");
		}

	}
}
