/*
 * Paged listing request for a cloud-drive folder, filtered by owner and time. The no-argument
 * constructor leaves start, size and ts at 0 and owner and dirId null. The three-argument
 * constructor sets only paging and owner, so dirId and ts still need setters.
 */
package com.galnovex.uap.sns.protocol.packet.attachment;

import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;

/**
 * 列出云盘某文件夹（dirId，空为根）在 ts 之后的内容，分页 start/size。
 */
public class AttachmentRequestPacket extends BasicIQPacket {

	private static final long serialVersionUID = -463786628867453975L;

	private int start;

	private int size;

	private String owner;

	private String dirId;

	/**
	 * A long with default 0 when never set; its time unit is not defined here.
	 */
	private long ts;

	public AttachmentRequestPacket() {
	}

	public AttachmentRequestPacket(int start, int size, String owner) {
		this.start = start;
		this.size = size;
		this.owner = owner;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getDirId() {
		return dirId;
	}

	public void setDirId(String dirId) {
		this.dirId = dirId;
	}

	public long getTs() {
		return ts;
	}

	public void setTs(long ts) {
		this.ts = ts;
	}

}
