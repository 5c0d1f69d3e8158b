/*
 * Holds one entry of an unanswered sourcing request list: request id, title, creation and end
 * times, state, order code, a quotation bill id, a picture id, a favourite flag and a picture
 * status. Every accessor passes its value through unchanged.
 */
package com.brarirex.bean;

public class UnRespondSourceBean {
	private String requestId;
	private String title;
	private String dtcreate;
	private String logoUrl;
	private String remainTime;
	/**
	 * endDate, endTime and endDateTime are three independent Strings. None is built from the
	 * others here, so each must be set on its own.
	 */
	private String endDate;
	private String state;
	private String orderCode;
	private String endTime;
	/**
	 * Starts as an empty string while the other Strings start as null. Callers can test it with
	 * isEmpty() before any setter runs.
	 */
	private String quotationbillId = "";
	private String picId;
	private String endDateTime;
	/**
	 * The accessors are isFavorite and setFavorite, so JavaBeans introspection names the property
	 * favorite rather than isFavorite.
	 */
	private boolean isFavorite; // 收藏
	/**
	 * An int that reads 0 until set. No status values are defined in this class.
	 */
	private int picsourceStatus;// 求购图片管理列表状态

	public int getPicsourceStatus() {
		return picsourceStatus;
	}

	public void setPicsourceStatus(int picsourceStatus) {
		this.picsourceStatus = picsourceStatus;
	}

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getDtcreate() {
		return dtcreate;
	}

	public void setDtcreate(String dtcreate) {
		this.dtcreate = dtcreate;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getEndDateTime() {
		return endDateTime;
	}

	public void setEndDateTime(String endDateTime) {
		this.endDateTime = endDateTime;
	}

	public String getRemainTime() {
		return remainTime;
	}

	public void setRemainTime(String remainTime) {
		this.remainTime = remainTime;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public String getPicId() {
		return picId;
	}

	public void setPicId(String picId) {
		this.picId = picId;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getQuotationbillId() {
		return quotationbillId;
	}

	public void setQuotationbillId(String quotationbillId) {
		this.quotationbillId = quotationbillId;
	}

	public boolean isFavorite() {
		return isFavorite;
	}

	public void setFavorite(boolean isFavorite) {
		this.isFavorite = isFavorite;
	}

}
