/*
 * Notice about member roles, carrying a list of member entries.
 */
package com.galnovex.uap.sns.protocol.packet.muc;

import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.MucMemberItem;
import java.util.List;

/**
 * 群成员角色变化（如转让群主），from 为群 jid。
 */
public class MUCRoleConversionResultPacket extends BasicIQPacket {

	private static final long serialVersionUID = 732948278588058515L;

	/**
	 * Null until set, since no empty list is created here.
	 */
	private List<MucMemberItem> memberItems;

	public List<MucMemberItem> getMemberItems() {
		return memberItems;
	}

	public void setMemberItems(List<MucMemberItem> memberItems) {
		this.memberItems = memberItems;
	}

}
