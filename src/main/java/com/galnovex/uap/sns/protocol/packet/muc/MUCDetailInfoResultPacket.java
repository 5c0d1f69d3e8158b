/*
 * Notice about a group's details: the operation that caused it, the display name, tags, size
 * flags, the operator, the affected members, the member list and the creation date. It only holds
 * data, and each field is null, false or 0 until set.
 */
package com.galnovex.uap.sns.protocol.packet.muc;

import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.MucMemberItem;
import java.util.Date;
import java.util.List;

/**
 * 群组详情通知（from 为群 jid）：由 type 指明引起变化的操作，operator 为操作人，operhand 为被操作的成员。
 */
public class MUCDetailInfoResultPacket extends BasicIQPacket {

	private static final long serialVersionUID = 1541365106390058783L;

	private Type type;

	private String naturalLanguageName;

	/**
	 * An array rather than a list; the getter returns the same array, so a caller's changes show
	 * up in the packet.
	 */
	private String[] tag;

	/**
	 * The primitive flags default to false and 0, so an absent value cannot be told apart from a
	 * real false or zero.
	 */
	private boolean superLarge;

	private int numberOfMembers;

	private String operator;

	/**
	 * Holds the affected members as plain strings, while members holds full MucMemberItem entries.
	 */
	private List<String> operhand;

	private List<MucMemberItem> members;

	/**
	 * A java.util.Date object, unlike the long millisecond times that the other packets use.
	 */
	private Date creationdate;

	public enum Type {
		create, invite, exit, modify, join, kickmember
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public String getNaturalLanguageName() {
		return naturalLanguageName;
	}

	public void setNaturalLanguageName(String naturalLanguageName) {
		this.naturalLanguageName = naturalLanguageName;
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

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public List<String> getOperhand() {
		return operhand;
	}

	public void setOperhand(List<String> operhand) {
		this.operhand = operhand;
	}

	public List<MucMemberItem> getMembers() {
		return members;
	}

	public void setMembers(List<MucMemberItem> members) {
		this.members = members;
	}

	public Date getCreationdate() {
		return creationdate;
	}

	public void setCreationdate(Date creationdate) {
		this.creationdate = creationdate;
	}

}
