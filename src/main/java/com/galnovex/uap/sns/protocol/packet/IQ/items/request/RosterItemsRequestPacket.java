/*
 * Has no payload of its own; only the inherited id, from and to travel with it.
 */
package com.galnovex.uap.sns.protocol.packet.IQ.items.request;

import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;

/**
 * 请求好友列表，应答为 RosterItemsResultPacket。
 */
public class RosterItemsRequestPacket extends BasicIQPacket {

	private static final long serialVersionUID = -3691980086464105762L;

}
