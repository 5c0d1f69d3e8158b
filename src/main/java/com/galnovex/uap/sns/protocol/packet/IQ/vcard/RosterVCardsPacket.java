/*
 * Wraps a list of VCardEntity; VCardPacket describes this class as the reply to its roster type.
 * The list is null until set.
 */
package com.galnovex.uap.sns.protocol.packet.IQ.vcard;

import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;
import java.util.List;

/**
 * 全部好友的名片。
 */
public class RosterVCardsPacket extends BasicIQPacket {

	private static final long serialVersionUID = 1969567082886711437L;

	private List<VCardEntity> vcards;

	public List<VCardEntity> getVcards() {
		return vcards;
	}

	public void setVcards(List<VCardEntity> vcards) {
		this.vcards = vcards;
	}

}
