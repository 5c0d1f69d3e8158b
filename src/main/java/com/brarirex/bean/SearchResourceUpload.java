/*
 * Describes one uploaded picture by an id string and two URLs. The class is Serializable with a
 * fixed version id, so instances can be passed in serialized form.
 */
package com.brarirex.bean;

import java.io.Serializable;

/**
 * One uploaded picture: id and urls returned by the upload service.
 */
public class SearchResourceUpload implements Serializable {

	private static final long serialVersionUID = 1L;

	private String iconId;
	/**
	 * fileUrl has no setter, while iconId and iconUrl do, so only fileUrl keeps whatever value it
	 * was filled with.
	 */
	private String fileUrl;
	private String iconUrl;

	public String getIconId() {
		return iconId;
	}

	public void setIconId(String iconId) {
		this.iconId = iconId;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
}
