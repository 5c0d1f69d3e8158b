package com.galnovex.uap.sns.protocol.packet.ping;

import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;

/**
 * 心跳，服务器以同 id 的 PingPacket 应答。
 */
public class PingPacket extends BasicIQPacket {

	/**
	 * No fields. Only the id ties the reply to the request.
	 */
	private static final long serialVersionUID = -572855686857214370L;

}
