/*
 * Login request holding a username, password, resource and an anonymous flag. It extends
 * BasicJumpPacket directly rather than the IQ base that the cloud-disk packets use.
 */
package com.galnovex.uap.sns.protocol.packet.auth;

import com.galnovex.uap.sns.protocol.packet.BasicJumpPacket;

/**
 * 登录：username 为完整 jid，password 为 token，resource 形如 android-v2.3；anonymous 时不带用户名。
 */
public class AuthPacket extends BasicJumpPacket {

	private static final long serialVersionUID = -3044379591439511059L;

	private String username;

	private String password;

	private String resource;

	/**
	 * Primitive boolean, so it defaults to false: a packet is a named login unless this is set.
	 */
	private boolean anonymous;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getResource() {
		return resource;
	}

	public void setResource(String resource) {
		this.resource = resource;
	}

	public boolean isAnonymous() {
		return anonymous;
	}

	public void setAnonymous(boolean anonymous) {
		this.anonymous = anonymous;
	}

}
