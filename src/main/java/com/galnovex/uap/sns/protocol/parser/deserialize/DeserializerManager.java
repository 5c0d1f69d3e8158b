/*
 * Keeps one deserializer per opcode, all sharing one fastjson-based reader; each turns a body
 * string into the packet class its opcode names. The private constructor of the single instance
 * fills the map once, and after that the map is only read.
 */
package com.galnovex.uap.sns.protocol.parser.deserialize;

import com.galnovex.uap.sns.protocol.packet.Header.OpCode;
import com.galnovex.uap.sns.protocol.packet.JumpPacket;
import com.galnovex.uap.sns.protocol.parser.deserialize.common.CommonDeserializer;
import com.galnovex.uap.sns.protocol.parser.deserialize.common.FastJSONDeserializer;
import com.galnovex.uap.sns.protocol.parser.deserialize.deserializer.Deserializer;

import java.util.EnumMap;
import java.util.Map;

/**
 * 每个 opcode 一个反序列化器，把包体 JSON 还原为对应的数据包类。
 */
public class DeserializerManager {

	private static final DeserializerManager INSTANCE = new DeserializerManager();

	private final Map<OpCode, Deserializer> deserializers = new EnumMap<OpCode, Deserializer>(OpCode.class);

	private DeserializerManager() {
		CommonDeserializer common = new FastJSONDeserializer();
		for (OpCode op : OpCode.values()) {
			// Covers every opcode constant, so a lookup never misses for a non-null opcode.
			deserializers.put(op, new OpCodeDeserializer(common, op));
		}
	}

	/** Reads a packet body as the packet class of its opcode. */
	private static class OpCodeDeserializer implements Deserializer {
		private final CommonDeserializer common;
		private final OpCode op;

		OpCodeDeserializer(CommonDeserializer common, OpCode op) {
			this.common = common;
			this.op = op;
		}

		@Override
		public JumpPacket deserialize(String body) {
			// The class of the result is whatever op.getPacketClass() returns for this opcode.
			return common.deserialize(body, op.getPacketClass());
		}
	}

	public static DeserializerManager getInstance() {
		return INSTANCE;
	}

	public Deserializer getDeserializer(OpCode opCode) {
		// A null opcode gives null, so callers must check the result.
		return opCode == null ? null : deserializers.get(opCode);
	}
}
