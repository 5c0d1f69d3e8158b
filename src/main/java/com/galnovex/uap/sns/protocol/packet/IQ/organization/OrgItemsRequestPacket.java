/*
 * The no-argument constructor leaves parentId null. The other constructor sets it, and the
 * inherited id is assigned either way.
 */
package com.galnovex.uap.sns.protocol.packet.IQ.organization;

import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;

/**
 * 请求某部门下的部门和人员。
 */
public class OrgItemsRequestPacket extends BasicIQPacket {

	private static final long serialVersionUID = 2636157889755704019L;

	private String parentId;

	public OrgItemsRequestPacket() {
	}

	public OrgItemsRequestPacket(String parentId) {
		this.parentId = parentId;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

}
