/*
 * Holds one inquiry still waiting for a quote; every field, remainTime and dtcreate included, is a
 * string, so no time arithmetic happens here.
 */
package com.brarirex.bean;

/**
 * Inquiry waiting for a quote.
 */
public class UnRespondPriceBean {

	/**
	 * inquiryId, remainTime, logoUrl and dtcreate have no setters, so only reflection can fill
	 * them.
	 */
	private String inquiryId;
	private String state;
	private String remainTime;
	private String logoUrl;
	private String dtcreate;
	private String title;

	public String getInquiryId() {
		return inquiryId;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getRemainTime() {
		return remainTime;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public String getDtcreate() {
		return dtcreate;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
