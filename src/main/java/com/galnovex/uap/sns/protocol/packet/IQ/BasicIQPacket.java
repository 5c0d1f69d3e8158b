/*
 * Adds no fields or methods; it only groups request and reply packets under one type.
 */
package com.galnovex.uap.sns.protocol.packet.IQ;

import com.galnovex.uap.sns.protocol.packet.BasicJumpPacket;

/**
 * 请求/应答类数据包的基类：应答包沿用请求包的 id。
 */
public abstract class BasicIQPacket extends BasicJumpPacket {

	private static final long serialVersionUID = -3520245436311468405L;
}
