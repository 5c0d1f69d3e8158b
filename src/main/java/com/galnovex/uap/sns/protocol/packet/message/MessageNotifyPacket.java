/*
 * Packet with no fields of its own, so only its class carries meaning.
 */
package com.galnovex.uap.sns.protocol.packet.message;

import com.galnovex.uap.sns.protocol.packet.BasicJumpPacket;

/**
 * 有离线消息待取的通知。
 */
public class MessageNotifyPacket extends BasicJumpPacket {

	private static final long serialVersionUID = 3514482443487004769L;

}
