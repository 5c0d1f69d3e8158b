/*
 * One-to-one message; both constructors set the type to chat.
 */
package com.galnovex.uap.sns.protocol.packet.message;

/**
 * 单聊消息。
 */
public class MessagePacket extends AbstractMessagePacket {

	private static final long serialVersionUID = 6233420931457787316L;

	public MessagePacket() {
		setType(Type.chat);
	}

	public MessagePacket(String from, String to, ContentType contentType, String content, boolean receipts) {
		// The base constructor's this() call also stamps the dateline here.
		super(Type.chat, from, to, contentType, content, receipts);
	}
}
