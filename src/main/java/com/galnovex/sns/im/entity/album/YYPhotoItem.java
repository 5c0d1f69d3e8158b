package com.galnovex.sns.im.entity.album;

import java.io.Serializable;

/**
 * One picture of the media store: its id, file path and whether the album screen has it selected.
 */
public class YYPhotoItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private int photoId;
	private String photoPath;
	/**
	 * Starts unselected. Only setSelect changes it, and it is not derived from the media store.
	 */
	private boolean select;

	public YYPhotoItem(int photoId, String photoPath) {
		this.photoId = photoId;
		this.photoPath = photoPath;
	}

	public int getPhotoId() {
		return photoId;
	}

	public String getPhotoPath() {
		return photoPath;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
