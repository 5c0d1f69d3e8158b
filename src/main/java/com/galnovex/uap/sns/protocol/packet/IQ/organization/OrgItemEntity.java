/*
 * Serializable bean naming one organization unit by id and name; OrgItemsRequestPacket takes such
 * an id as its parentId.
 */
package com.galnovex.uap.sns.protocol.packet.IQ.organization;

/**
 * 组织结构中的部门条目。
 */
public class OrgItemEntity implements java.io.Serializable {

	private static final long serialVersionUID = 821750869299223463L;

	private String id;

	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
