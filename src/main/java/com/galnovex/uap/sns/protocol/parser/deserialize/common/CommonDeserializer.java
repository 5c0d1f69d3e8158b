package com.galnovex.uap.sns.protocol.parser.deserialize.common;

import com.galnovex.uap.sns.protocol.packet.JumpPacket;

/**
 * Generic contract: read a JSON string as the given packet class and return it with that type.
 */
public interface CommonDeserializer {

	<T extends JumpPacket> T deserialize(String packetJson, Class<T> clazz);
}
