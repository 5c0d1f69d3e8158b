/*
 * Serializable bean for one mutual contact: jid, name, photo, subscription state, two int fields
 * ask and recv, and the group names the contact is filed under.
 */
package com.galnovex.uap.sns.protocol.packet.IQ.entity;

import java.util.List;

/**
 * 好友条目（双向好友关系）。subscription 取 Subscription 的名称。
 */
public class RosterItem implements java.io.Serializable {

	private static final long serialVersionUID = 2704953649445464619L;

	private String jid;

	private String name;

	private String photo;

	/**
	 * Free-form String rather than the enum, so nothing checks it. Subscription.valueOf turns it
	 * back into the enum but throws IllegalArgumentException for any other text, and
	 * NullPointerException for null.
	 */
	private String subscription;

	private int ask;

	private int recv;

	/**
	 * Stored by reference and may be null if never set.
	 */
	private List<String> groups;

	public enum Subscription {
		none, to, from, both, remove
	}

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

	public String getSubscription() {
		return subscription;
	}

	public void setSubscription(String subscription) {
		this.subscription = subscription;
	}

	public int getAsk() {
		return ask;
	}

	public void setAsk(int ask) {
		this.ask = ask;
	}

	public int getRecv() {
		return recv;
	}

	public void setRecv(int recv) {
		this.recv = recv;
	}

	public List<String> getGroups() {
		return groups;
	}

	public void setGroups(List<String> groups) {
		this.groups = groups;
	}

}
