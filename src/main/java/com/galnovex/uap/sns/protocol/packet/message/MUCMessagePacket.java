/*
 * Group-chat message whose constructors all set the type to groupchat.
 */
package com.galnovex.uap.sns.protocol.packet.message;

/**
 * 群聊消息：发出时 to 为群 jid；收到时 from 为 群jid/发送人。
 */
public class MUCMessagePacket extends AbstractMessagePacket {

	private static final long serialVersionUID = -3318969702530867418L;

	public MUCMessagePacket() {
		setType(Type.groupchat);
	}

	public MUCMessagePacket(String to, ContentType contentType, String content) {
		// Leaves from null and receipts false.
		super(Type.groupchat, null, to, contentType, content, false);
	}

	public MUCMessagePacket(String id, String from, String to, ContentType contentType, String content, boolean receipts, long dateline) {
		super(Type.groupchat, from, to, contentType, content, receipts);
		setId(id);
		// Replaces the stamp made by the base constructor with the value the caller gives.
		setDateline(dateline);
	}
}
