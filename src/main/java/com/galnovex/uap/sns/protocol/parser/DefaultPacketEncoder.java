/*
 * Serializes a packet and puts a header in front of it, built from the packet's operation code,
 * the body length and a version. The shorter overloads fill in version 0 and no compression, and
 * all of them end in the four-argument method.
 */
package com.galnovex.uap.sns.protocol.parser;

import com.galnovex.uap.sns.protocol.OpcodeMapper;
import com.galnovex.uap.sns.protocol.packet.Header;
import com.galnovex.uap.sns.protocol.packet.JumpPacket;
import com.galnovex.uap.sns.protocol.parser.serialize.SerializerManager;
import com.galnovex.uap.sns.protocol.util.logger.JumpLoggerFactory;

public class DefaultPacketEncoder implements PacketEncoder {

	@Override
	public byte[] encode(JumpPacket packet) {
		return encode(0, packet);
	}

	@Override
	public byte[] encode(int version, JumpPacket packet) {
		return encode(version, packet, CompressStrategy.none);
	}

	@Override
	public byte[] encode(JumpPacket packet, CompressStrategy compressStrategy) {
		return encode(0, packet, compressStrategy);
	}

	@Override
	public byte[] encode(int version, JumpPacket packet, CompressStrategy compressStrategy) {
		if (packet == null) {
			throw new IllegalArgumentException("packet can not be null.");
		}
		
		// The serializer is picked for this packet and is given the compression strategy. bodySize
		// is measured on the bytes it returns.
		byte[] body = SerializerManager.getSerializer(packet).serialize(packet, compressStrategy);
	    int bodySize = 0;
	    // A null body is written into the header as size 0.
	    if(body == null){
	    	bodySize = 0;
	    }else{
	    	bodySize = body.length;
	    }
	    // Bodies over 10000 bytes are still encoded. They only log a warning that names the packet
	    // class.
	    if (bodySize > 10000) {
			JumpLoggerFactory.getLogger().warn("exlarge packet with size "+bodySize+" and packet "+packet.getClass().getSimpleName());
		}
		return BytesUtil.arraycat(Header.buildHeader(OpcodeMapper.getOpCodeBytesByPacket(packet), bodySize , version),body);
	}
	
}
