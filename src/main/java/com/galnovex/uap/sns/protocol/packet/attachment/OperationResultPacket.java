/*
 * Answer to a cloud-disk operation, holding the affected file or folder entry and a server
 * timestamp.
 */
package com.galnovex.uap.sns.protocol.packet.attachment;

import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;
import com.galnovex.uap.sns.protocol.packet.attachment.entity.AttachmentItem;
import com.galnovex.uap.sns.protocol.packet.attachment.entity.DirectoryItem;

/**
 * 云盘操作结果：涉及的文件或文件夹，及服务器时间 ts。
 */
public class OperationResultPacket extends BasicIQPacket {

	private static final long serialVersionUID = 4518813686549930566L;

	/**
	 * Both entry fields start out null, and nothing in this class sets them.
	 */
	private AttachmentItem attach;

	private DirectoryItem directory;

	/**
	 * Primitive, so an answer without a timestamp reads as 0 rather than null, unlike the boxed ts
	 * in AttachmentResultPacket.
	 */
	private long ts;

	public AttachmentItem getAttach() {
		return attach;
	}

	public void setAttach(AttachmentItem attach) {
		this.attach = attach;
	}

	public DirectoryItem getDirectory() {
		return directory;
	}

	public void setDirectory(DirectoryItem directory) {
		this.directory = directory;
	}

	public long getTs() {
		return ts;
	}

	public void setTs(long ts) {
		this.ts = ts;
	}

}
