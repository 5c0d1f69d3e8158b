package com.galnovex.uap.sns.protocol.parser.deserialize.deserializer;

import com.galnovex.uap.sns.protocol.packet.JumpPacket;

/**
 * Contract for reading one body string as a packet whose class the implementation decides.
 */
public interface Deserializer {

	JumpPacket deserialize(String body);
}
