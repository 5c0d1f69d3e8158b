/*
 * Holds one keyword string. The no-argument constructor leaves it null, and the other constructor
 * sets it directly.
 */
package com.galnovex.uap.sns.protocol.packet.IQ.search.request;

import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;

/**
 * 按关键字搜索用户。
 */
public class UserSearchRequestPacket extends BasicIQPacket {

	private static final long serialVersionUID = 2429865671113948552L;

	private String keyword;

	public UserSearchRequestPacket() {
	}

	public UserSearchRequestPacket(String keyword) {
		this.keyword = keyword;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

}
