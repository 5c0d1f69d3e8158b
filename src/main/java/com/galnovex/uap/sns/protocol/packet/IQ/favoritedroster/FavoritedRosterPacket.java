/*
 * Carries exactly one FavoritedRosterItem, whose Subscription enum holds the follow state. Header
 * maps it to opcode FAVORITED_ROSTER (0x04, 0x04).
 */
package com.galnovex.uap.sns.protocol.packet.IQ.favoritedroster;

import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.FavoritedRosterItem;

/**
 * 关注关系的增删改（单向好友）。
 */
public class FavoritedRosterPacket extends BasicIQPacket {

	private static final long serialVersionUID = -392056849207617003L;

	private FavoritedRosterItem favoritedRosterItem;

	public FavoritedRosterItem getFavoritedRosterItem() {
		return favoritedRosterItem;
	}

	public void setFavoritedRosterItem(FavoritedRosterItem favoritedRosterItem) {
		this.favoritedRosterItem = favoritedRosterItem;
	}

}
