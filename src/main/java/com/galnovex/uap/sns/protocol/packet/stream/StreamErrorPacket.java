/*
 * Stream error holding a single condition string.
 */
package com.galnovex.uap.sns.protocol.packet.stream;

import com.galnovex.uap.sns.protocol.packet.BasicJumpPacket;

/**
 * 服务器关闭连接前发出的原因，如 conflict（账号在别处登录）。
 */
public class StreamErrorPacket extends BasicJumpPacket {

	private static final long serialVersionUID = -3911961845991658463L;

	/**
	 * Free-form text rather than an enum, so conditions other than conflict pass through
	 * unchanged.
	 */
	private String condition;

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

}
