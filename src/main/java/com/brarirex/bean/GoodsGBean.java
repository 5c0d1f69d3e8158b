/*
 * One goods row of a product search: id, name, unit price, icon and shop name, all as strings.
 * Only goodsId has a setter.
 */
package com.brarirex.bean;

/**
 * Goods row of a product search result.
 */
public class GoodsGBean {

	private String goodsId;
	private String gsName;
	/**
	 * The price is kept as text, exactly as received.
	 */
	private String unitPrice;
	private String gsIcon;
	private String shopName;

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getGsName() {
		return gsName;
	}

	public String getUnitPrice() {
		return unitPrice;
	}

	public String getGsIcon() {
		return gsIcon;
	}

	public String getShopName() {
		return shopName;
	}
}
