/*
 * Wraps a list of UserItem, the same entity the organization result uses. The list is null until
 * setItems is called.
 */
package com.galnovex.uap.sns.protocol.packet.IQ.search.result;

import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.UserItem;
import java.util.List;

/**
 * 用户搜索结果。
 */
public class UserSearchResultPacket extends BasicIQPacket {

	private static final long serialVersionUID = 620283358355339019L;

	private List<UserItem> items;

	public List<UserItem> getItems() {
		return items;
	}

	public void setItems(List<UserItem> items) {
		this.items = items;
	}

}
