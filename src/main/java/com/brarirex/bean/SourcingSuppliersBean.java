package com.brarirex.bean;

/**
 * Supplier of a sourcing request.
 */
public class SourcingSuppliersBean {

	/**
	 * Holds only a name. Unlike SupplierBean it has no shopId and is not Serializable.
	 */
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
