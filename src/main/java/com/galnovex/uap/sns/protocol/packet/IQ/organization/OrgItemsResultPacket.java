/*
 * Reply to an organization listing. It names the parent unit by id and name and carries child
 * units as OrgItemEntity and people as UserItem in two independent lists. Every field is null
 * until its setter is called, and the lists are kept by reference.
 */
package com.galnovex.uap.sns.protocol.packet.IQ.organization;

import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.UserItem;
import java.util.List;

/**
 * 部门下的子部门与人员。
 */
public class OrgItemsResultPacket extends BasicIQPacket {

	private static final long serialVersionUID = -3011726484485728914L;

	private String parentId;

	private String parentName;

	private List<OrgItemEntity> orgItems;

	private List<UserItem> userItems;

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public List<OrgItemEntity> getOrgItems() {
		return orgItems;
	}

	public void setOrgItems(List<OrgItemEntity> orgItems) {
		this.orgItems = orgItems;
	}

	public List<UserItem> getUserItems() {
		return userItems;
	}

	public void setUserItems(List<UserItem> userItems) {
		this.userItems = userItems;
	}

}
