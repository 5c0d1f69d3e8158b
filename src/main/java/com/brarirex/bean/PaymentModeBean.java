/*
 * Carries one shop key with two payment way strings, all with plain getters and setters. Nothing
 * validates or defaults them, so any field left unset reads null.
 */
package com.brarirex.bean;

/**
 * Payment way chosen per shop (stock / futures), posted with the order.
 */
public class PaymentModeBean {

	private String pkShop;
	private String paymentWay0;
	private String paymentWay1;

	public String getPkShop() {
		return pkShop;
	}

	public void setPkShop(String pkShop) {
		this.pkShop = pkShop;
	}

	public String getPaymentWay0() {
		return paymentWay0;
	}

	public void setPaymentWay0(String paymentWay0) {
		this.paymentWay0 = paymentWay0;
	}

	public String getPaymentWay1() {
		return paymentWay1;
	}

	public void setPaymentWay1(String paymentWay1) {
		this.paymentWay1 = paymentWay1;
	}
}
