/*
 * Encoding contract whose overloads add an optional int version and an optional compression
 * strategy.
 */
package com.galnovex.uap.sns.protocol.parser;

import com.galnovex.uap.sns.protocol.packet.JumpPacket;

/**
 * 数据包编码为 包头 + 包体 字节。
 */
public interface PacketEncoder {

	byte[] encode(JumpPacket packet);

	byte[] encode(int version, JumpPacket packet);

	byte[] encode(JumpPacket packet, CompressStrategy compressStrategy);

	byte[] encode(int version, JumpPacket packet, CompressStrategy compressStrategy);
}
