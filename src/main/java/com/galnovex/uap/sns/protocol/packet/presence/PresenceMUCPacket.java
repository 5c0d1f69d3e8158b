/*
 * Presence for joining or leaving a group, with only a free-form type string.
 */
package com.galnovex.uap.sns.protocol.packet.presence;

import com.galnovex.uap.sns.protocol.packet.BasicJumpPacket;

/**
 * 进出群的状态包，to 为 群/昵称；type 为 unavailable 时表示离开。
 */
public class PresenceMUCPacket extends BasicJumpPacket {

	private static final long serialVersionUID = 2595884697126671253L;

	/**
	 * A String here, unlike the Type enum in PresencePacket, so unavailable is compared as text.
	 */
	private String type;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
