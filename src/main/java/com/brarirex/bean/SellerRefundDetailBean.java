/*
 * Carries the details of one seller-side refund record: buyer, shop and shipping identifiers,
 * amounts, the reason and status, submit time and transaction type. All sixteen fields are Strings
 * that start as null, and each getter and setter pair only passes its field through, so the class
 * neither validates nor computes anything.
 */
package com.brarirex.bean;

public class SellerRefundDetailBean {
	private String buyUserId;
	private String corpName;
	/**
	 * freight, gsAmount, payAmount, refundAmount and totalFreight are money values held as text.
	 * No sum, rounding or consistency check between them happens here, so a caller comparing or
	 * adding them must first parse them, for example turning "12.50" into a decimal.
	 */
	private String freight;
	private String gsAmount;
	private String payAmount;
	private String refundAmount;
	private String refundReason;
	/**
	 * The status is free text rather than a numeric code or enum, so any comparison with expected
	 * values is done by the caller.
	 */
	private String refundStatus;
	private String refundformId;
	/**
	 * refundformId and refundformNo are two separate fields, and setting one never fills in the
	 * other.
	 */
	private String refundformNo;
	private String shippingId;
	private String shippingNo;
	private String shopId;
	private String submitTime;
	private String totalFreight;
	private String transactionType;

	public String getBuyUserId() {
		return buyUserId;
	}

	public void setBuyUserId(String buyUserId) {
		this.buyUserId = buyUserId;
	}

	public String getSubmitTime() {
		return submitTime;
	}

	public void setSubmitTime(String submitTime) {
		this.submitTime = submitTime;
	}

	public String getCorpName() {
		return corpName;
	}

	public void setCorpName(String corpName) {
		this.corpName = corpName;
	}

	public String getFreight() {
		return freight;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}

	public String getGsAmount() {
		return gsAmount;
	}

	public void setGsAmount(String gsAmount) {
		this.gsAmount = gsAmount;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public String getRefundAmount() {
		return refundAmount;
	}

	public void setRefundAmount(String refundAmount) {
		this.refundAmount = refundAmount;
	}

	public String getRefundReason() {
		return refundReason;
	}

	public void setRefundReason(String refundReason) {
		this.refundReason = refundReason;
	}

	public String getRefundStatus() {
		return refundStatus;
	}

	public void setRefundStatus(String refundStatus) {
		this.refundStatus = refundStatus;
	}

	public String getRefundformId() {
		return refundformId;
	}

	public void setRefundformId(String refundformId) {
		this.refundformId = refundformId;
	}

	public String getRefundformNo() {
		return refundformNo;
	}

	public void setRefundformNo(String refundformNo) {
		this.refundformNo = refundformNo;
	}

	public String getShippingId() {
		return shippingId;
	}

	public void setShippingId(String shippingId) {
		this.shippingId = shippingId;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getTotalFreight() {
		return totalFreight;
	}

	public void setTotalFreight(String totalFreight) {
		this.totalFreight = totalFreight;
	}

	public String getShippingNo() {
		return shippingNo;
	}

	public void setShippingNo(String shippingNo) {
		this.shippingNo = shippingNo;
	}

	public String getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}
}
