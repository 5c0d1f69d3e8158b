/*
 * Pairs a shop id with a supplier name; being Serializable, it can be written with Java
 * serialization and read back.
 */
package com.brarirex.bean;

import java.io.Serializable;

/**
 * Supplier that can be designated for an inquiry.
 */
public class SupplierBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String shopId;
	private String name;

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
