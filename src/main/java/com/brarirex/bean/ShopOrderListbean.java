/*
 * Holds the error description plus the identifier, number and total payable amount of one shop
 * order, each read and written through plain accessors.
 */
package com.brarirex.bean;

import java.io.Serializable;

/**
 * Implements Serializable without a serialVersionUID. The runtime therefore derives one from the
 * class structure, and any field change alters it.
 */
public class ShopOrderListbean implements Serializable {
	// 错误消息
	private String errDesc;
	private String shippingId;
	private String shippingNo;
	private String amountArTotal;// 订单应付金额合计

	public String getErrDesc() {
		return errDesc;
	}

	public void setErrDesc(String errDesc) {
		this.errDesc = errDesc;
	}

	public String getShippingId() {
		return shippingId;
	}

	public void setShippingId(String shippingId) {
		this.shippingId = shippingId;
	}

	public String getShippingNo() {
		return shippingNo;
	}

	public void setShippingNo(String shippingNo) {
		this.shippingNo = shippingNo;
	}

	public String getAmountArTotal() {
		return amountArTotal;
	}

	public void setAmountArTotal(String amountArTotal) {
		this.amountArTotal = amountArTotal;
	}

}
