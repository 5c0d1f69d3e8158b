/*
 * Serializable bean describing one group chat: jid, name, collected flag, tags, a large-group flag
 * and a member count. No method checks or derives any value; each setter stores exactly what it
 * receives.
 */
package com.galnovex.uap.sns.protocol.packet.IQ.entity;

/**
 * 群组条目。collected：1 为已收藏，0 为普通。
 */
public class MUCItem implements java.io.Serializable {

	private static final long serialVersionUID = 98553920882774196L;

	private String jid;

	private String name;

	/**
	 * Plain int; nothing stops values other than 1 or 0.
	 */
	private int collected;

	/**
	 * The setter keeps the caller's array reference, so later edits to that array show through the
	 * getter.
	 */
	private String[] tag;

	private boolean superLarge;

	private int numberOfMembers;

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

	public int getCollected() {
		return collected;
	}

	public void setCollected(int collected) {
		this.collected = collected;
	}

	public String[] getTag() {
		return tag;
	}

	public void setTag(String[] tag) {
		this.tag = tag;
	}

	public boolean isSuperLarge() {
		return superLarge;
	}

	public void setSuperLarge(boolean superLarge) {
		this.superLarge = superLarge;
	}

	public int getNumberOfMembers() {
		return numberOfMembers;
	}

	public void setNumberOfMembers(int numberOfMembers) {
		this.numberOfMembers = numberOfMembers;
	}

}
