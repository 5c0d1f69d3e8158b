package com.brarirex.bean;

/**
 * Picture attachment of a sourcing request.
 */
public class IconBean {

	/**
	 * Stays null until setIconUrl is called.
	 */
	private String iconUrl;

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
}
