/*
 * Holds one SKU of a goods detail as private fields behind plain getters and setters, with no
 * checks, so any value, null included, is kept as given.
 */
package com.brarirex.bean;

/**
 * One sku of a goods detail.
 */
public class SkuNewBean {

	/**
	 * Numeric id, kept apart from the string skuId below; nothing here ties the two together.
	 */
	private int id;
	private String skuId;
	private String skuCode;
	private String skuAttrName;
	private String skuDesc;
	/**
	 * Stock and prices are strings, so a reader must parse them before any arithmetic and handle
	 * null or non-numeric text itself.
	 */
	private String inventoryActual;
	private String unitPrice;
	private String priceladderMark;
	/**
	 * The three ladder prices have no setter here, so only reflection, such as a JSON mapper, can
	 * fill them; each pairs by its number with a threshold.
	 */
	private String ladderPrice1;
	private String ladderPrice2;
	private String ladderPrice3;
	private String threshold1;
	private String threshold2;
	private String threshold3;
	/**
	 * An int that starts at 0 and is not checked against inventoryActual.
	 */
	private int count;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSkuId() {
		return skuId;
	}

	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}

	public String getSkuCode() {
		return skuCode;
	}

	public String getSkuAttrName() {
		return skuAttrName;
	}

	public String getSkuDesc() {
		return skuDesc;
	}

	public void setSkuDesc(String skuDesc) {
		this.skuDesc = skuDesc;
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

	public String getPriceladderMark() {
		return priceladderMark;
	}

	public String getLadderPrice1() {
		return ladderPrice1;
	}

	public String getLadderPrice2() {
		return ladderPrice2;
	}

	public String getLadderPrice3() {
		return ladderPrice3;
	}

	public String getThreshold1() {
		return threshold1;
	}

	public void setThreshold1(String threshold1) {
		this.threshold1 = threshold1;
	}

	public String getThreshold2() {
		return threshold2;
	}

	public void setThreshold2(String threshold2) {
		this.threshold2 = threshold2;
	}

	public String getThreshold3() {
		return threshold3;
	}

	public void setThreshold3(String threshold3) {
		this.threshold3 = threshold3;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
