/*
 * Pairs a list of chat group members with a separate size count; the constructor and setters store
 * both exactly as given and never derive size from the list, so the two can disagree.
 */
package com.galnovex.sns.im.entity;

import java.util.List;

public class YYChatGroupMemberList extends BaseEntity {
	
 
	public YYChatGroupMemberList(List<YYChatGroupMember> list, int size) {
		super();
		this.list = list;
		this.size = size;
	}

	private List<YYChatGroupMember> list;
	private int size;

	public List<YYChatGroupMember> getList() {
		return list;
	}

	public void setList(List<YYChatGroupMember> list) {
		this.list = list;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public YYChatGroupMemberList() {
		super();
	}

	@Override
	public String toString() {
		return "YYChatGroupMemberList{" +
				"list=" + list +
				", size=" + size +
				'}';
	}

	/**
	 * Two instances are equal only when super.equals holds, size matches, and the lists are equal
	 * element by element through YYChatGroupMember.equals.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof YYChatGroupMemberList)) return false;
		if (!super.equals(o)) return false;
		YYChatGroupMemberList that = (YYChatGroupMemberList) o;
		if (getSize() != that.getSize()) return false;
		return getList() != null ? getList().equals(that.getList()) : that.getList() == null;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (getList() != null ? getList().hashCode() : 0);
		result = 31 * result + getSize();
		return result;
	}
}
