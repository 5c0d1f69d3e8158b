/*
 * Serializable bean for one followed contact: jid, display name, photo and a follow state from the
 * nested Subscription enum. It is carried singly by FavoritedRosterPacket and in lists by
 * RosterItemsResultPacket.
 */
package com.galnovex.uap.sns.protocol.packet.IQ.entity;

/**
 * 关注条目（单向好友关系）。
 */
public class FavoritedRosterItem implements java.io.Serializable {

	private static final long serialVersionUID = -225727864843179094L;

	private String jid;

	private String name;

	private String photo;

	/**
	 * Held as the enum itself, whereas RosterItem keeps its subscription as a name string.
	 */
	private Subscription subscription;

	public enum Subscription {
		favorite, none, remove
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

	public Subscription getSubscription() {
		return subscription;
	}

	public void setSubscription(Subscription subscription) {
		this.subscription = subscription;
	}

}
