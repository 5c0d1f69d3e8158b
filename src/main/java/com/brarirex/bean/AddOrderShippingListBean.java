/*
 * Serializable record of one shipping entry for an order: shop and shipping identifiers, a
 * shipping number, a total amount and an available balance, each with a getter and setter.
 */
package com.brarirex.bean;

import java.io.Serializable;

public class AddOrderShippingListBean implements Serializable {

	private static final long serialVersionUID = 405230703349586241L;
	/**
	 * Kept as a String while totalAmount is a double, so comparing the two needs this one parsed
	 * first.
	 */
	private String availableBalance;

	public String getAvailableBalance() {
		return availableBalance;
	}

	public void setAvailableBalance(String availableBalance) {
		this.availableBalance = availableBalance;
	}

	public AddOrderShippingListBean() {
	}

	private String shopId;
	private String shippingId;
	private String shippingNo;
	private double totalAmount;

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public void setShippingId(String shippingId) {
		this.shippingId = shippingId;
	}

	public String getShippingId() {
		return this.shippingId;
	}

	public void setShippingNo(String shippingNo) {
		this.shippingNo = shippingNo;
	}

	public String getShippingNo() {
		return this.shippingNo;
	}

	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}

	public double getTotalAmount() {
		return this.totalAmount;
	}

}
