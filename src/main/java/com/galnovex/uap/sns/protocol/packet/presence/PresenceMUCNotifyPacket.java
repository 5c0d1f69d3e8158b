/*
 * Holds a multi-user-chat presence notification: the group's jid and name, an action type string,
 * and the member's affiliation and role, all set and read through plain accessors. The
 * SupportVersion annotation limits it to protocol versions up to 2.1. equals and hashCode start
 * from the superclass's own comparison and hash, then fold in the same five fields, so two equal
 * packets always hash alike. toString also prints the inherited id, from and to.
 */
package com.galnovex.uap.sns.protocol.packet.presence;

import com.galnovex.uap.sns.protocol.jump.version.SupportVersion;
import com.galnovex.uap.sns.protocol.packet.BasicJumpPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.MucMemberItem;
import com.galnovex.uap.sns.protocol.packet.version.NewGenerationPacket1_1;

@SupportVersion(end = 2.1f)
public class PresenceMUCNotifyPacket extends BasicJumpPacket implements NewGenerationPacket1_1 {
	
	private static final long serialVersionUID = -7371649399046374640L;
	
	// 群jid号
	private String jid;
	
	// 群名
	private String name;
	
	// 操作动作类型
	private String type;
	
	// 参会人角色
	private MucMemberItem.Affiliation affiliation;
	
	// 参会人级别
	private MucMemberItem.Role role;

	public String getJid() {
		return jid;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public MucMemberItem.Affiliation getAffiliation() {
		return affiliation;
	}

	public void setAffiliation(MucMemberItem.Affiliation affiliation) {
		this.affiliation = affiliation;
	}

	public MucMemberItem.Role getRole() {
		return role;
	}

	public void setRole(MucMemberItem.Role role) {
		this.role = role;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + ((affiliation == null) ? 0 : affiliation.hashCode());
		result = prime * result + ((jid == null) ? 0 : jid.hashCode());
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result + ((role == null) ? 0 : role.hashCode());
		result = prime * result + ((type == null) ? 0 : type.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		// The classes must match exactly, so a subclass instance is never equal to a plain
		// PresenceMUCNotifyPacket even when every field matches.
		if (getClass() != obj.getClass())
			return false;
		PresenceMUCNotifyPacket other = (PresenceMUCNotifyPacket) obj;
		// Affiliation and role are compared by reference with !=. The three strings are compared
		// with equals, and null is treated as equal only to null.
		if (affiliation != other.affiliation)
			return false;
		if (jid == null) {
			if (other.jid != null)
				return false;
		} else if (!jid.equals(other.jid))
			return false;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		if (role != other.role)
			return false;
		if (type == null) {
			if (other.type != null)
				return false;
		} else if (!type.equals(other.type))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "PresenceMUCNotifyPacket [jid=" + jid + ", name=" + name + ", type=" + type
				+ ", affiliation=" + affiliation + ", role=" + role + ", id=" + id + ", from=" + from
				+ ", to=" + to + "]";
	}
	
	
	
}
