/*
 * Maps packet classes to their OpCode. A static table is built once from every OpCode's packet
 * class, and both lookups throw IllegalArgumentException for a class with no entry.
 */
package com.galnovex.uap.sns.protocol;

import com.galnovex.uap.sns.protocol.packet.Header.OpCode;
import com.galnovex.uap.sns.protocol.packet.JumpPacket;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据包类与 opcode 的对应关系。
 */
public class OpcodeMapper {

	private static final Map<Class<?>, OpCode> MAP = new HashMap<Class<?>, OpCode>();

	static {
		for (OpCode op : OpCode.values()) {
			MAP.put(op.getPacketClass(), op);
		}
	}

	public static OpCode getOpCodeByPacket(JumpPacket packet) {
		// The lookup uses the exact runtime class, so a subclass of a mapped packet type is not
		// found. If two OpCodes share a class, the one later in values() wins.
		OpCode op = MAP.get(packet.getClass());
		if (op == null) {
			throw new IllegalArgumentException("unsupport jump packet " + packet.getClass().getName());
		}
		return op;
	}

	public static byte[] getOpCodeBytesByPacket(JumpPacket packet) {
		return getOpCodeByPacket(packet).getBytes();
	}
}
