/*
 * Carries two separate lists in one reply: RosterItem entries for mutual contacts and
 * FavoritedRosterItem entries for one-way follows. Either list is null until set, and nothing
 * merges or deduplicates them.
 */
package com.galnovex.uap.sns.protocol.packet.IQ.items.result;

import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.FavoritedRosterItem;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.RosterItem;
import java.util.List;

/**
 * 好友列表：双向好友 items，单向关注 favoritedItems。
 */
public class RosterItemsResultPacket extends BasicIQPacket {

	private static final long serialVersionUID = 1815493566891053837L;

	private List<RosterItem> items;

	private List<FavoritedRosterItem> favoritedItems;

	public List<RosterItem> getItems() {
		return items;
	}

	public void setItems(List<RosterItem> items) {
		this.items = items;
	}

	public List<FavoritedRosterItem> getFavoritedItems() {
		return favoritedItems;
	}

	public void setFavoritedItems(List<FavoritedRosterItem> favoritedItems) {
		this.favoritedItems = favoritedItems;
	}

}
