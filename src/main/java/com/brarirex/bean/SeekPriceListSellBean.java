/*
 * Holds one row of an inquiry list as plain data: identifiers, order number, creation and deadline
 * times, counts, a logo URL, status codes and a favourite flag. Every accessor only reads or
 * writes its own field, with no checks or conversion, so whatever text or number a caller stores
 * comes back unchanged.
 */
package com.brarirex.bean;

public class SeekPriceListSellBean {
	private String inquiryId;
	private String inquiryName;// 询价求购
	private String orderNo;// 询价单号
	/**
	 * Times such as dtcreate, priceDeadline and remainTime are kept as text. Nothing here parses
	 * or compares them, so any date arithmetic falls to the caller.
	 */
	private String dtcreate;// 创建时间
	private String quotationId;// 竟价id
	private String requestId;// 询盘id
	private String priceDeadline; // 失效时间
	/**
	 * The count is a String, not a number. A caller that needs arithmetic must parse it and handle
	 * null or non-numeric text itself.
	 */
	private String inquiryNum;// 询盘数
	private String progress;
	private String logoUrl;// 图片url
	/**
	 * state and inquirybillStatus are primitives that read as 0 until set. This class gives no
	 * meaning to any of their values.
	 */
	private int state;// 状态
	private String title;
	private String remainTime;
	private String inquiryBuyLevel;
	/**
	 * Starts false. Its accessors are isFavoriteinq and setFavoriteinq, so JavaBeans introspection
	 * names the property favoriteinq rather than the field name.
	 */
	private boolean isFavoriteinq = false;
	private int inquirybillStatus;// 询价单状态

	public int getInquirybillStatus() {
		return inquirybillStatus;
	}

	public void setInquirybillStatus(int inquirybillStatus) {
		this.inquirybillStatus = inquirybillStatus;
	}

	public String getInquiryBuyLevel() {
		return inquiryBuyLevel;
	}

	public void setInquiryBuyLevel(String inquiryBuyLevel) {
		this.inquiryBuyLevel = inquiryBuyLevel;
	}

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getInquiryId() {
		return inquiryId;
	}

	public void setInquiryId(String inquiryId) {
		this.inquiryId = inquiryId;
	}

	public String getDtcreate() {
		return dtcreate;
	}

	public void setDtcreate(String dtcreate) {
		this.dtcreate = dtcreate;
	}

	public String getPriceDeadline() {
		return priceDeadline;
	}

	public void setPriceDeadline(String priceDeadline) {
		this.priceDeadline = priceDeadline;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getRemainTime() {
		return remainTime;
	}

	public void setRemainTime(String remainTime) {
		this.remainTime = remainTime;
	}

	public String getInquiryName() {
		return inquiryName;
	}

	public void setInquiryName(String inquiryName) {
		this.inquiryName = inquiryName;
	}

	public String getProgress() {
		return progress;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}

	public String getInquiryNum() {
		return inquiryNum;
	}

	public void setInquiryNum(String inquiryNum) {
		this.inquiryNum = inquiryNum;
	}

	public String getQuotationId() {
		return quotationId;
	}

	public void setQuotationId(String quotationId) {
		this.quotationId = quotationId;
	}

	public boolean isFavoriteinq() {
		return isFavoriteinq;
	}

	public void setFavoriteinq(boolean isFavoriteinq) {
		this.isFavoriteinq = isFavoriteinq;
	}
}
