/*
 * Decoding contract: the overloads take a whole packet or a separate header and body, with or
 * without a compression strategy, and one overload reads a JSON packet list.
 */
package com.galnovex.uap.sns.protocol.parser;

import com.galnovex.uap.sns.protocol.packet.JumpPacket;
import com.galnovex.uap.sns.protocol.parser.rest.entity.PacketList;

/**
 * 数据包解码：字节（包头 + 包体）或 REST 接口返回的包列表 JSON。
 */
public interface PacketDecoder {

	JumpPacket decode(byte[] packet);

	JumpPacket decode(byte[] packet, CompressStrategy compressStrategy);

	JumpPacket decode(byte[] header, byte[] body);

	JumpPacket decode(byte[] header, byte[] body, CompressStrategy compressStrategy);

	/**
	 * Returns a PacketList rather than a single packet, since the JSON holds many.
	 */
	PacketList decode(String json);
}
