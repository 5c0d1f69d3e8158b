/*
 * Login answer holding the result code, the bound jid and a message text.
 */
package com.galnovex.uap.sns.protocol.packet.auth;

import com.galnovex.uap.sns.protocol.packet.BasicJumpPacket;

/**
 * 登录结果：code 200 成功（jid 为绑定后的完整地址），4010 token 无效，409 已在别处登录被替换。
 */
public class AuthResultPacket extends BasicJumpPacket {

	private static final long serialVersionUID = -4012013662134133869L;

	/**
	 * Primitive int, so an answer without a code reads as 0, which matches none of the listed
	 * outcomes.
	 */
	private int code;

	private String jid;

	private String message;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getJid() {
		return jid;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
