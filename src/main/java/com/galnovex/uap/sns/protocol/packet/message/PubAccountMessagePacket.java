/*
 * Public-account message; its only constructor sets the type to pubaccount, and the implicit base
 * constructor stamps the dateline.
 */
package com.galnovex.uap.sns.protocol.packet.message;

/**
 * 公众号推送的消息。
 */
public class PubAccountMessagePacket extends AbstractMessagePacket {

	private static final long serialVersionUID = 2870265123939467211L;

	public PubAccountMessagePacket() {
		setType(Type.pubaccount);
	}
}
