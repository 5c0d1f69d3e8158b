/*
 * Request to add a group to favourites or remove it, carrying only the add or remove type.
 */
package com.galnovex.uap.sns.protocol.packet.muc;

import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;

/**
 * 收藏 / 取消收藏群组（to 为群 jid）。
 */
public class MUCCollectPacket extends BasicIQPacket {

	private static final long serialVersionUID = 1920390674584593870L;

	/**
	 * Null until set, in which case neither action is named.
	 */
	private Type type;

	public enum Type {
		add, remove
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

}
