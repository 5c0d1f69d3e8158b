/*
 * Plain holder for one fetched history message; each field is set one at a time, with no checks
 * and no defaults beyond Java's zero and null.
 */
package com.galnovex.sns.im.entity;

/**
 * 历史（离线）消息中的一条
 */
public class YYHistroyItem {

	private String packetId;
	private String sender;
	private String type;
	private int contentType;
	private String content;
	private long dateline;
	/**
	 * version and dateline are plain longs that stay 0 until set, and nothing here orders items by
	 * them.
	 */
	private long version;

	public String getPacketId() {
		return packetId;
	}

	public void setPacketId(String packetId) {
		this.packetId = packetId;
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	/**
	 * @return chat 或 groupchat
	 */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getContentType() {
		return contentType;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getDateline() {
		return dateline;
	}

	public void setDateline(long dateline) {
		this.dateline = dateline;
	}

	public long getVersion() {
		return version;
	}

	public void setVersion(long version) {
		this.version = version;
	}
}
