/*
 * Holds a single picture id string with a getter and setter; it is null until set.
 */
package com.brarirex.bean;

/**
 * Uploaded comment picture.
 */
public class PicBean {

	private String iconId;

	public String getIconId() {
		return iconId;
	}

	public void setIconId(String iconId) {
		this.iconId = iconId;
	}
}
