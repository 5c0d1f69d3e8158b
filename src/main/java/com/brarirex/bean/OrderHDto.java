/*
 * Order head with its lines (OrderBDto). Code, state, creation time and total all arrive as
 * strings, and only the total has a setter.
 */
package com.brarirex.bean;

import java.util.List;

/**
 * Order head with its order lines.
 */
public class OrderHDto {

	private String vcode;
	private String orderState;
	private String dcreate;
	private String amountArTotal;
	/**
	 * Has no setter, and stays null when the order carries no line list.
	 */
	private List<OrderBDto> orderBList;

	public String getVcode() {
		return vcode;
	}

	public String getOrderState() {
		return orderState;
	}

	public String getDcreate() {
		return dcreate;
	}

	public String getAmountArTotal() {
		return amountArTotal;
	}

	public void setAmountArTotal(String amountArTotal) {
		this.amountArTotal = amountArTotal;
	}

	public List<OrderBDto> getOrderBList() {
		return orderBList;
	}
}
