/*
 * Carries exactly one RosterItem; Header maps it to opcode ROSTER (0x04, 0x03).
 */
package com.galnovex.uap.sns.protocol.packet.IQ.roster;

import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.RosterItem;

/**
 * 好友关系的增删改（双向好友）。
 */
public class RosterPacket extends BasicIQPacket {

	private static final long serialVersionUID = 975397631557536048L;

	private RosterItem item;

	public RosterItem getItem() {
		return item;
	}

	public void setItem(RosterItem item) {
		this.item = item;
	}

}
