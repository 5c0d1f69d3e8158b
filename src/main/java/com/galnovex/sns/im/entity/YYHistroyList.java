/*
 * Holds one page of history messages with its paging numbers; nothing checks that items matches
 * size or that start plus size stays within total.
 */
package com.galnovex.sns.im.entity;

import java.util.List;

/**
 * 分页取回的历史（离线）消息：共 total 条，本页从 start 起 size 条
 */
public class YYHistroyList {

	private int total;
	private int start;
	private int size;
	/**
	 * Null until setItems is called.
	 */
	private List<YYHistroyItem> items;

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public List<YYHistroyItem> getItems() {
		return items;
	}

	public void setItems(List<YYHistroyItem> items) {
		this.items = items;
	}
}
