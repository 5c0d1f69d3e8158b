/*
 * Searches the cloud disk by keyword on a worker thread and returns the matches as a list of
 * YYCloudFile entries. It sends an AttachmentSearchPacket for the converted owner, waits for the
 * result and converts each returned attachment. A null attachment list is reported as error 8003,
 * as is any exception; the local database is not touched.
 */
package com.galnovex.sns.im.core;

import android.text.TextUtils;

import com.galnovex.sns.im.entity.YYCloudFile;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.uap.sns.protocol.packet.attachment.AttachmentSearchPacket;
import com.galnovex.uap.sns.protocol.packet.attachment.AttachmentSearchResultPacket;
import com.galnovex.uap.sns.protocol.packet.attachment.entity.AttachmentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索云盘文件
 */
class SearchCloudFileThread extends Thread {

	SearchCloudFileThread(YYIMChatManager chatManager, String keyWord, String owner, YYIMCallBack callBack) {
		this.chatManager = chatManager;
		this.keyWord = keyWord;
		this.owner = owner;
		this.callBack = callBack;
	}

	@Override
	public void run() {
		AttachmentSearchPacket iq = new AttachmentSearchPacket();
		iq.setKeyword(keyWord);
		iq.setOwner(JUMPHelper.getCloudDiskOwner(owner));
		try {
			AttachmentSearchResultPacket result = (AttachmentSearchResultPacket) JUMPManager
					.getInstance().getConnection().createPacketCollectorAndSend(iq)
					.nextResultOrThrow();
			// With no callback the request is still sent, but the result is discarded and no list
			// is built.
			if (callBack != null) {
				List<YYCloudFile> files = new ArrayList<YYCloudFile>();
				// An empty attachment list still succeeds with an empty result; only a null list
				// is treated as an error.
				if(result.getAttachs() != null) {
					for (AttachmentItem item : result.getAttachs()) {
						files.add(new YYCloudFile("", JUMPHelper.getCloudDiskOwner(owner), item));
					}
					callBack.onSuccess(files);
				} else {
					if(callBack != null) callBack.onError(8003, "搜索文件为空");
				}
			}
		} catch (Exception e) {
			YYIMLogger.d("YYIMChatManager", "searchCloudFile :" +
					(TextUtils.isEmpty(e.getMessage()) ? "搜索文件失败" : e.getMessage()));
			if (callBack != null) callBack.onError(8003, TextUtils
					.isEmpty(e.getMessage()) ? "搜索文件失败" : e.getMessage());
		}
	}

	final String keyWord;

	final String owner;

	final YYIMCallBack callBack;

	final YYIMChatManager chatManager;

}
