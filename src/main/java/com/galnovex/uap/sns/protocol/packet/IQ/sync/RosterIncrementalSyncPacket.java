/*
 * Carries one contact sync delta: added contacts as RosterSyncItem and removed contacts as plain
 * jid strings. addItem and addRemove create their list on first use, so getItems and getRemoves
 * return null while nothing has been added or set.
 */
package com.galnovex.uap.sns.protocol.packet.IQ.sync;

import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.sync.RosterSyncItem;
import java.util.ArrayList;
import java.util.List;

/**
 * 好友增量同步：新增条目与移除的 jid。
 */
public class RosterIncrementalSyncPacket extends BasicIQPacket {

	private static final long serialVersionUID = 1525661727897018679L;

	private List<RosterSyncItem> items;

	private List<String> removes;

	public void addItem(RosterSyncItem item) {
		if (items == null) {
			items = new ArrayList<RosterSyncItem>();
		}
		items.add(item);
	}

	public void addRemove(String jid) {
		if (removes == null) {
			removes = new ArrayList<String>();
		}
		removes.add(jid);
	}

	public List<RosterSyncItem> getItems() {
		return items;
	}

	/**
	 * Replaces the list outright. Later addItem calls append to the supplied list itself, which
	 * must accept add; an unmodifiable list throws UnsupportedOperationException.
	 */
	public void setItems(List<RosterSyncItem> items) {
		this.items = items;
	}

	public List<String> getRemoves() {
		return removes;
	}

	public void setRemoves(List<String> removes) {
		this.removes = removes;
	}

}
