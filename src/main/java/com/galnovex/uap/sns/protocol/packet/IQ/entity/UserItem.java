/*
 * Serializable bean for one user as returned by user search and by organization listings: jid,
 * name, email, mobile number and photo, each stored as given.
 */
package com.galnovex.uap.sns.protocol.packet.IQ.entity;

/**
 * 用户条目（搜索、组织结构结果）。
 */
public class UserItem implements java.io.Serializable {

	private static final long serialVersionUID = 2611622265762973585L;

	private String jid;

	private String name;

	private String email;

	private String mobile;

	private String photo;

	public String getJid() {
		return jid;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

}
