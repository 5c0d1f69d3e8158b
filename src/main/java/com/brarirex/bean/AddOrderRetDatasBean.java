/*
 * Holds the add-order data: the order id, the shipping and payment names and the shipping options.
 * Being Serializable lets it travel as an intent extra, which works only if each
 * AddOrderShippingListBean in the list is serializable too.
 */
package com.brarirex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * retDatas of the add-order response; passed to the checkout screens as a Serializable extra.
 */
public class AddOrderRetDatasBean implements Serializable {

	/**
	 * Fixed so that serialized forms stay readable as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String orderId;
	private String shippingName;
	private String payWayName;
	private List<AddOrderShippingListBean> shippingList;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getShippingName() {
		return shippingName;
	}

	public void setShippingName(String shippingName) {
		this.shippingName = shippingName;
	}

	public String getPayWayName() {
		return payWayName;
	}

	public void setPayWayName(String payWayName) {
		this.payWayName = payWayName;
	}

	public List<AddOrderShippingListBean> getShippingList() {
		return shippingList;
	}

	public void setShippingList(List<AddOrderShippingListBean> shippingList) {
		this.shippingList = shippingList;
	}
}
