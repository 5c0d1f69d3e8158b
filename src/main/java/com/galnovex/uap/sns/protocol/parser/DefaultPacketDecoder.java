/*
 * Turns received bytes or JSON back into packet objects. The byte paths read the operation code
 * from the header, optionally decompress the body through one shared CompressManager, and hand the
 * text to the deserializer registered for that code. Only the single-array form first checks the
 * header's declared size against the actual body length. The JSON path parses a paged packet list
 * and decodes each entry's Base64 operation code and body the same way. Entries that fail are
 * skipped rather than stopping the whole list.
 */
package com.galnovex.uap.sns.protocol.parser;

import com.alibaba.fastjson.JSON;
import com.galnovex.uap.sns.protocol.packet.Header;
import com.galnovex.uap.sns.protocol.packet.Header.OpCode;
import com.galnovex.uap.sns.protocol.packet.JumpPacket;
import com.galnovex.uap.sns.protocol.parser.compress.CompressManager;
import com.galnovex.uap.sns.protocol.parser.deserialize.DeserializerManager;
import com.galnovex.uap.sns.protocol.parser.deserialize.deserializer.Deserializer;
import com.galnovex.uap.sns.protocol.parser.rest.entity.PacketEntities;
import com.galnovex.uap.sns.protocol.parser.rest.entity.PacketEntity;
import com.galnovex.uap.sns.protocol.parser.rest.entity.PacketList;
import com.galnovex.uap.sns.protocol.util.Base64;
import com.galnovex.uap.sns.protocol.util.logger.JumpLogger;
import com.galnovex.uap.sns.protocol.util.logger.JumpLoggerFactory;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * @see PacketDecoder
 */
public class DefaultPacketDecoder implements PacketDecoder {

	private JumpLogger logger = JumpLoggerFactory.getLogger();
	
	private CompressManager compressManager = new CompressManager();

	@Override
	public JumpPacket decode(byte[] packet) {
		return decode(packet, CompressStrategy.none);
	}

	/**
	 * Example: a 113-byte packet gives a bodySize of 100, and validatePacket throws unless the
	 * header declares 100. Validation runs before the body is extracted.
	 */
	@Override
	public JumpPacket decode(byte[] packet, CompressStrategy compressStrategy) {
		// 13 bytes of packet header precede the body
		int bodySize = packet.length - Header.HEADER_SIZE;
		OpCode opCode = validatePacket(packet, bodySize);
		byte[] body = Header.getBodyBytes(packet);
		
		if (compressStrategy.equals(CompressStrategy.none)) {
			// Decodes the bytes as UTF-8.
			return decode(opCode, new String(body, StandardCharsets.UTF_8));
		} else {
			// Any other strategy hands the raw body to the compress manager, and the text it
			// returns goes to the deserializer.
			String deCompress = compressManager.deCompress(compressStrategy, body);
			return decode(opCode, deCompress);
		}
	}

	@Override
	public JumpPacket decode(byte[] header, byte[] body) {
		return decode(header, body, CompressStrategy.none);
	}

	@Override
	public JumpPacket decode(byte[] header, byte[] body, CompressStrategy compressStrategy) {
		// Header and body arrive separately, so no size check is made here and the body is used as
		// given.
		OpCode opCode = Header.getOpcodeFromPacket(header);
		if (compressStrategy.equals(CompressStrategy.none)) {
			return decode(opCode, new String(body, StandardCharsets.UTF_8));
		} else {
			String deCompress = compressManager.deCompress(compressStrategy, body);
			return decode(opCode, deCompress);
		}
	}

	/**
	 * validate jump protocol packet ,eg.opCode \ size ...
	 * @param packet
	 * @param bodySize
	 * @return
	 */
	private OpCode validatePacket(byte[] packet, int bodySize) {
		// A header with no known operation code fails first. The message lists every packet byte
		// and, when there is a body, the body as text in the platform default charset.
		OpCode opcode = Header.getOpcodeFromPacket(packet);
		if (opcode == null) {
			String message = "invalid packet header " + Arrays.toString(packet);
			if (packet.length > Header.HEADER_SIZE) {
				message += " with body: " + new String(Header.getBodyBytes(packet));
			}
			throw new IllegalArgumentException(message);
		} else {
			int headerSize = Header.getPacketSize(packet);
			// The size declared in the header must equal the byte count after the header exactly,
			// so a shorter or longer packet is rejected as broken.
			if (headerSize != bodySize) {
				throw new IllegalArgumentException("invalid packet, packet size is " + bodySize
						+ " we assume should be " + headerSize + ",  maybe broken.");
			}
		}
		return opcode;
	}

	/**
	 *  decode jump protocol packet body
	 * @param opCode
	 * @param body
	 * @return
	 */
	protected JumpPacket decode(OpCode opCode, String body) {
		// Returns null rather than throwing when no deserializer is registered for the code, so
		// callers must handle a null packet.
		Deserializer desializer = DeserializerManager.getInstance()
				.getDeserializer(opCode);
		if (desializer == null) {
			return null;
		} else {
			return desializer.deserialize(body);
		}
	}

	@Override
	public PacketList decode(String json) {
		PacketEntities entities = JSON.parseObject(json, PacketEntities.class);
		PacketList packetCollection = new PacketList();
		// A null parse result gives an empty list with no paging values copied.
		if (entities == null) {
			return packetCollection;
		}
		// Paging values are copied before the packet check, so a list with no packets still
		// reports its version, count, size and start.
		packetCollection.setVersion(entities.getVersion());
		packetCollection.setCount(entities.getCount());
		packetCollection.setSize(entities.getSize());
		packetCollection.setStart(entities.getStart());
		if (entities == null || entities.getPackets() == null
				|| entities.getPackets().size() == 0) {
			return packetCollection;
		}
		for (PacketEntity p : entities.getPackets()) {
			byte[] opCodeBytes = null;
			try {
				// An opcode whose Base64 cannot be decoded is logged, and that entry is skipped.
				opCodeBytes = Base64.decode(p.getOpcode());
			} catch (UnsupportedEncodingException e) {
				logger.error(e.getClass().getName()
						+ " when decode json of packet list", e);
				continue;
			}
			OpCode opCode = OpCode.fromBytes(opCodeBytes);
			// Unknown operation codes only produce a warning, so the result may hold fewer packets
			// than the list's count.
			if (opCode == null) {
				logger.warn("unsupport jump packet with header bytes: " + Arrays.toString(opCodeBytes));
				continue;
			}
			try {
				packetCollection.addPackets(this.decode(opCode, p.getBody()));
			} catch (Exception e) {
				logger.error(e.getClass().getName()
						+ " when decode json of packet list", e);
			}
		}
		return packetCollection;
	}

	/**
	 * Decodes a list that has paging values but no packets field, then prints the result as
	 * indented JSON.
	 */
	public static void main(String[] args) {
		String json = "{\"count\":0,\"size\":100,\"start\":0,\"version\":1883}";
		DefaultPacketDecoder defaultPacketDecoder = new DefaultPacketDecoder();
		PacketList packetCollection = defaultPacketDecoder.decode(json);
		System.out.println(JSON.toJSONString(packetCollection, true));
	}
}
