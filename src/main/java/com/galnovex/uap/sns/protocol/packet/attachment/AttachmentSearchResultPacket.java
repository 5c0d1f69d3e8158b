/*
 * Search answer holding only the matched file entries, with no folders, code or timestamp, unlike
 * the folder listing in AttachmentResultPacket.
 */
package com.galnovex.uap.sns.protocol.packet.attachment;

import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;
import com.galnovex.uap.sns.protocol.packet.attachment.entity.AttachmentItem;
import java.util.List;

/**
 * 云盘文件搜索结果。
 */
public class AttachmentSearchResultPacket extends BasicIQPacket {

	private static final long serialVersionUID = 387773969739274239L;

	/**
	 * Null until set, since no list is created here.
	 */
	private List<AttachmentItem> attachs;

	public List<AttachmentItem> getAttachs() {
		return attachs;
	}

	public void setAttachs(List<AttachmentItem> attachs) {
		this.attachs = attachs;
	}

}
