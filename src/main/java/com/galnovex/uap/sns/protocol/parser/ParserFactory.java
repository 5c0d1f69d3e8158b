/*
 * Hands out one shared decoder and one shared encoder, created once when the class loads. Every
 * caller gets the same instances, so they must keep no per-call state.
 */
package com.galnovex.uap.sns.protocol.parser;

public class ParserFactory {

	private static final PacketDecoder DECODER = new DefaultPacketDecoder();

	private static final PacketEncoder ENCODER = new DefaultPacketEncoder();

	public static PacketDecoder getDefaultDecoder() {
		return DECODER;
	}

	public static PacketEncoder getDefaultEncoder() {
		return ENCODER;
	}
}
