/*
 * Serializable bean for one public account, with jid, name, photo and an int type whose meaning is
 * not defined here. It is used by both the items result and the search result packets.
 */
package com.galnovex.uap.sns.protocol.packet.IQ.entity;

/**
 * 公众号条目。
 */
public class PubaccountItem implements java.io.Serializable {

	private static final long serialVersionUID = -3827747853329342183L;

	private String jid;

	private String name;

	private String photo;

	private int type;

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

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
