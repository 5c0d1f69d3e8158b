/*
 * Carbon copy holding the base message fields plus the original receiver. No constructor sets the
 * type, so it stays null until setType is called.
 */
package com.galnovex.uap.sns.protocol.packet.message;

/**
 * 自己在其它终端发出的消息的副本：type 为原会话类型，receiver 为原接收方。
 */
public class MessageCarbonPacket extends AbstractMessagePacket {

	private static final long serialVersionUID = -5550181393934411717L;

	private String receiver;

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}
}
