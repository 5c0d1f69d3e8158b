/*
 * Immutable pair of a login token and its expiration, both kept as the strings given.
 */
package com.galnovex.sns.im.entity;

/**
 * 登录令牌及其过期时间
 */
public class YYToken {

	private String token;

	private String expiration;

	public YYToken(String token, String expiration) {
		this.token = token;
		this.expiration = expiration;
	}

	public String getToken() {
		return token;
	}

	public String getExpiration() {
		return expiration;
	}
}
