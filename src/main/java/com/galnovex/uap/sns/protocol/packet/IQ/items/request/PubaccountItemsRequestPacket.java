/*
 * Has no payload; the request is expressed by its class plus the inherited id, from and to.
 */
package com.galnovex.uap.sns.protocol.packet.IQ.items.request;

import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;

/**
 * 请求已关注的公众号列表。
 */
public class PubaccountItemsRequestPacket extends BasicIQPacket {

	private static final long serialVersionUID = 2996271783129727358L;

}
