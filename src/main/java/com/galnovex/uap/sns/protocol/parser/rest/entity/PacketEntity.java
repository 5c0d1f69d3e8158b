/*
 * One raw entry of a REST packet list: the encoded opcode and body strings, both kept undecoded
 * here.
 */
package com.galnovex.uap.sns.protocol.parser.rest.entity;

/**
 * 包列表中的一项：Base64 编码的 opcode 和 JSON 包体。
 */
public class PacketEntity {

	private String opcode;

	private String body;

	public String getOpcode() {
		return opcode;
	}

	public void setOpcode(String opcode) {
		this.opcode = opcode;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}
}
