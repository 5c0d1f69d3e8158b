/*
 * Request for a keyword search of cloud-disk files; it carries only the keyword and an owner
 * string, both null until set.
 */
package com.galnovex.uap.sns.protocol.packet.attachment;

import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;

/**
 * 按关键字搜索云盘文件。
 */
public class AttachmentSearchPacket extends BasicIQPacket {

	private static final long serialVersionUID = -279142885061825148L;

	private String keyword;

	private String owner;

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

}
