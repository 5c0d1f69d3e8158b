/*
 * Serializable bean for one group member: jid, name, photo, an Affiliation and a Role. Affiliation
 * carries a numeric code and Role does not.
 */
package com.galnovex.uap.sns.protocol.packet.IQ.entity;

/**
 * 群成员条目。
 */
public class MucMemberItem implements java.io.Serializable {

	private static final long serialVersionUID = -2340723954043943359L;

	private String jid;

	private String name;

	private String photo;

	private Affiliation affiliation;

	private Role role;

	public enum Affiliation {
		/**
		 * The numeric values do not follow declaration order: owner has ordinal 0 but value 1, and
		 * none has value 0 but ordinal 3. Use getValue, not ordinal(), for the number.
		 */
		owner(1), admin(2), member(3), none(0);

		private final int value;

		Affiliation(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	public enum Role {
		moderator, participant, visitor, none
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

	public Affiliation getAffiliation() {
		return affiliation;
	}

	public void setAffiliation(Affiliation affiliation) {
		this.affiliation = affiliation;
	}

	public Role getRole() {
		return role;
	}

	public void setRole(Role role) {
		this.role = role;
	}

}
