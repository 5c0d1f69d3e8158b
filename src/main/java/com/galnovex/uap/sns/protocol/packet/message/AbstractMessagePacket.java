/*
 * Base for the chat, group and public-account message packets. It holds the session type, content
 * type and content, a send time stamped at construction, and the receipt flag. Subclasses fix the
 * session type in their constructors, either through setType or through the protected constructor,
 * which also fills from and to.
 */
package com.galnovex.uap.sns.protocol.packet.message;

import com.galnovex.uap.sns.protocol.packet.BasicJumpPacket;

/**
 * 消息包公共部分：会话类型、内容类型、内容、发送时间，以及是否要求送达回执。
 */
public abstract class AbstractMessagePacket extends BasicJumpPacket {

	private static final long serialVersionUID = -1907036532426472581L;

	public enum Type {
		chat, groupchat, pubaccount
	}

	public enum ContentType {
		/**
		 * The values are distinct powers of two (1, 2, 4 up to 512), so each type has its own bit.
		 * valueOf(int) matches only exact values, so a combined value such as 6 returns null.
		 */
		prompt(1), text(2), file(4), image(8), singlenews(16), mixednews(32), audio(64), location(128), share(256), custom(512);

		private final int value;

		ContentType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}

		/**
		 * 由数值取内容类型，未知数值返回 null。
		 */
		public static ContentType valueOf(int value) {
			for (ContentType t : values()) {
				if (t.value == value) {
					return t;
				}
			}
			return null;
		}
	}

	private Type type;

	private ContentType contentType;

	private String content;

	private long dateline;

	private boolean receipts;

	/**
	 * Starts at 0, and nothing in this class sets it apart from its setter.
	 */
	private long packetVersion;

	public AbstractMessagePacket() {
		// Stamps local time in milliseconds on every new packet, so an unset dateline is never 0;
		// setDateline can overwrite the stamp.
		this.dateline = System.currentTimeMillis();
	}

	protected AbstractMessagePacket(Type type, String from, String to, ContentType contentType, String content, boolean receipts) {
		// Calls this() first so that the dateline stamp applies here as well.
		this();
		this.type = type;
		// from and to are inherited fields assigned directly, without going through setters.
		this.from = from;
		this.to = to;
		this.contentType = contentType;
		this.content = content;
		this.receipts = receipts;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public ContentType getContentType() {
		return contentType;
	}

	public void setContentType(ContentType contentType) {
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

	public boolean isReceipts() {
		return receipts;
	}

	public void setReceipts(boolean receipts) {
		this.receipts = receipts;
	}

	public long getPacketVersion() {
		return packetVersion;
	}

	public void setPacketVersion(long packetVersion) {
		this.packetVersion = packetVersion;
	}
}
