/*
 * One information row: link address, title and time. All three are strings with plain getters and
 * setters and no checks or formatting.
 */
package com.brarirex.bean;

/**
 * Information (news) row.
 */
public class InformationBean {

	private String url;
	private String title;
	/**
	 * The time is stored as text and never parsed here.
	 */
	private String time;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
