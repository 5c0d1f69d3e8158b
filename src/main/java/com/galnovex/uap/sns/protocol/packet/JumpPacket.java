/*
 * Common contract for every protocol packet: an id plus sender and receiver, each readable and
 * settable.
 */
package com.galnovex.uap.sns.protocol.packet;

import java.io.Serializable;

/**
 * 协议数据包：每个包带有 id（请求与应答以此配对）、发送方和接收方。
 */
public interface JumpPacket extends Serializable {

	String getId();

	void setId(String id);

	String getFrom();

	void setFrom(String from);

	String getTo();

	void setTo(String to);
}
