/*
 * Holds one pay way offered for an order as plain fields. Only name and payModeTag have setters,
 * so within the shown code payWayId and desc are never assigned and read null unless filled by
 * other means, such as deserialization.
 */
package com.brarirex.bean;

import java.io.Serializable;

/**
 * A pay way offered for an order.
 */
public class PayModeBean implements Serializable {

	/**
	 * A fixed serial version id keeps saved instances readable while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String payWayId;
	private String name;
	private String desc;
	private boolean payModeTag;

	public String getPayWayId() {
		return payWayId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public boolean isPayModeTag() {
		return payModeTag;
	}

	public void setPayModeTag(boolean payModeTag) {
		this.payModeTag = payModeTag;
	}
}
