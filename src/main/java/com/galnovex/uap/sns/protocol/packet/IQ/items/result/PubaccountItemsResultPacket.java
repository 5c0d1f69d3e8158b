/*
 * Wraps a list of PubaccountItem. The list is stored by reference and stays null until setItems is
 * called.
 */
package com.galnovex.uap.sns.protocol.packet.IQ.items.result;

import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.PubaccountItem;
import java.util.List;

/**
 * 公众号列表。
 */
public class PubaccountItemsResultPacket extends BasicIQPacket {

	private static final long serialVersionUID = 2301704319926588370L;

	private List<PubaccountItem> items;

	public List<PubaccountItem> getItems() {
		return items;
	}

	public void setItems(List<PubaccountItem> items) {
		this.items = items;
	}

}
