/*
 * Parses a JSON string into an instance of the requested JumpPacket subtype with fastjson, and
 * wraps any parse or binding failure in an IllegalArgumentException.
 */
package com.galnovex.uap.sns.protocol.parser.deserialize.common;

import com.alibaba.fastjson.JSON;
import com.galnovex.uap.sns.protocol.packet.JumpPacket;

public class FastJSONDeserializer implements CommonDeserializer{
    public <T extends JumpPacket> T deserialize(String packetJson, Class<T> clazz) {
        try {
            return JSON.parseObject(packetJson, clazz);
        }catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}
