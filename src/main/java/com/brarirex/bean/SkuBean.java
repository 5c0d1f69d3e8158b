/*
 * Holds one SKU's identifier, two name and pk pairs, stock and unit price, all as Strings with
 * plain accessors.
 */
package com.brarirex.bean;

public class SkuBean {
	private String skuId;
	/**
	 * These four fields start as empty strings rather than null. A caller can concatenate or
	 * display them without a null check until a setter stores null.
	 */
	private String sp_name_1 = "";
	private String sp_name_2 = "";
	private String pk_sp_1 = "";
	private String pk_sp_2 = "";
	/**
	 * Stock defaults to the text "0" and the price to "". Only skuId starts as null.
	 */
	private String inventoryActual = "0";
	private String unitPrice = "";

	public String getSkuId() {
		return skuId;
	}

	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}

	public String getSp_name_1() {
		return sp_name_1;
	}

	public void setSp_name_1(String sp_name_1) {
		this.sp_name_1 = sp_name_1;
	}

	public String getSp_name_2() {
		return sp_name_2;
	}

	public void setSp_name_2(String sp_name_2) {
		this.sp_name_2 = sp_name_2;
	}

	public String getPk_sp_1() {
		return pk_sp_1;
	}

	public void setPk_sp_1(String pk_sp_1) {
		this.pk_sp_1 = pk_sp_1;
	}

	public String getPk_sp_2() {
		return pk_sp_2;
	}

	public void setPk_sp_2(String pk_sp_2) {
		this.pk_sp_2 = pk_sp_2;
	}

	public String getInventoryActual() {
		return inventoryActual;
	}

	public void setInventoryActual(String inventoryActual) {
		this.inventoryActual = inventoryActual;
	}

	public String getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(String unitPrice) {
		this.unitPrice = unitPrice;
	}

}
