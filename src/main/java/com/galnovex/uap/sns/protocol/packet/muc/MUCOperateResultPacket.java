/*
 * Notice with no fields of its own; its class and the inherited addresses carry all of its
 * meaning.
 */
package com.galnovex.uap.sns.protocol.packet.muc;

import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;

/**
 * 群组被解散或自己被移出的通知（from 为群 jid）。
 */
public class MUCOperateResultPacket extends BasicIQPacket {

	private static final long serialVersionUID = -1557876802504407765L;

}
