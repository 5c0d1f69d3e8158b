/*
 * Receipt holding a type string and the id of the message it answers.
 */
package com.galnovex.uap.sns.protocol.packet.message;

import com.galnovex.uap.sns.protocol.packet.BasicJumpPacket;

/**
 * 消息回执：type 为 received（已送达）或 readed（已读），receiptId 为原消息 id。
 */
public class MessageReceiptsPacket extends BasicJumpPacket {

	private static final long serialVersionUID = 1757818771935908974L;

	/**
	 * A plain String rather than an enum, so any value passes through without a check.
	 */
	private String type;

	private String receiptId;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getReceiptId() {
		return receiptId;
	}

	public void setReceiptId(String receiptId) {
		this.receiptId = receiptId;
	}

}
