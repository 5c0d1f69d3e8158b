/*
 * Turns a packet into body bytes: fastjson writes it as JSON, then CompressManager encodes that as
 * UTF-8 and gzips it if asked. One serializer with no per-call state is shared by all packets.
 */
package com.galnovex.uap.sns.protocol.parser.serialize;

import com.alibaba.fastjson.JSON;
import com.galnovex.uap.sns.protocol.packet.JumpPacket;
import com.galnovex.uap.sns.protocol.parser.CompressStrategy;
import com.galnovex.uap.sns.protocol.parser.compress.CompressManager;

/**
 * 包体序列化：数据包转 JSON（UTF-8），按策略压缩。
 */
public class SerializerManager {

	public interface Serializer {
		byte[] serialize(JumpPacket packet, CompressStrategy compressStrategy);
	}

	private static final CompressManager COMPRESS = new CompressManager();

	private static final Serializer JSON_SERIALIZER = new JsonSerializer();

	/** The packet as JSON, compressed as the strategy says. */
	private static class JsonSerializer implements Serializer {
		@Override
		public byte[] serialize(JumpPacket packet, CompressStrategy compressStrategy) {
			return COMPRESS.compress(compressStrategy, JSON.toJSONString(packet));
		}
	}

	public static Serializer getSerializer(JumpPacket packet) {
		// Ignores the packet argument and returns the same JSON serializer every time.
		return JSON_SERIALIZER;
	}
}
