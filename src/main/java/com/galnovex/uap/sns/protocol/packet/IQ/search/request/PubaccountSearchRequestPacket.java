/*
 * Holds one keyword string. The no-argument constructor leaves it null, and the other constructor
 * sets it directly.
 */
package com.galnovex.uap.sns.protocol.packet.IQ.search.request;

import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;

/**
 * 按关键字搜索公众号。
 */
public class PubaccountSearchRequestPacket extends BasicIQPacket {

	private static final long serialVersionUID = -3247438866995579354L;

	private String keyword;

	public PubaccountSearchRequestPacket() {
	}

	public PubaccountSearchRequestPacket(String keyword) {
		this.keyword = keyword;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

}
