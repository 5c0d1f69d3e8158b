/*
 * Wraps a list of PubaccountItem, the same entity the items result uses. The list is null until
 * setItems is called.
 */
package com.galnovex.uap.sns.protocol.packet.IQ.search.result;

import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.PubaccountItem;
import java.util.List;

/**
 * 公众号搜索结果。
 */
public class PubaccountSearchResultPacket extends BasicIQPacket {

	private static final long serialVersionUID = -3490885220640844494L;

	private List<PubaccountItem> items;

	public List<PubaccountItem> getItems() {
		return items;
	}

	public void setItems(List<PubaccountItem> items) {
		this.items = items;
	}

}
