/*
 * Carries one group sync delta: added groups as MUCSyncItem and removed groups as plain id
 * strings. addItem and addRemove create their list on first use, so getItems and getRemoves return
 * null when nothing was added or set.
 */
package com.galnovex.uap.sns.protocol.packet.IQ.sync;

import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.sync.MUCSyncItem;
import java.util.ArrayList;
import java.util.List;

/**
 * 群组增量同步：新增条目与移除的群 id。
 */
public class MUCIncrementalSyncPacket extends BasicIQPacket {

	private static final long serialVersionUID = -1833987014102209471L;

	private List<MUCSyncItem> items;

	private List<String> removes;

	public void addItem(MUCSyncItem item) {
		if (items == null) {
			items = new ArrayList<MUCSyncItem>();
		}
		items.add(item);
	}

	public void addRemove(String id) {
		if (removes == null) {
			removes = new ArrayList<String>();
		}
		removes.add(id);
	}

	public List<MUCSyncItem> getItems() {
		return items;
	}

	/**
	 * Replaces the list outright. Later addItem calls append to the supplied list itself, which
	 * must accept add; an unmodifiable list throws UnsupportedOperationException.
	 */
	public void setItems(List<MUCSyncItem> items) {
		this.items = items;
	}

	public List<String> getRemoves() {
		return removes;
	}

	public void setRemoves(List<String> removes) {
		this.removes = removes;
	}

}
