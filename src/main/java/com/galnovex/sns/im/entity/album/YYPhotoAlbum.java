package com.galnovex.sns.im.entity.album;

import java.util.ArrayList;
import java.util.List;

/**
 * One folder (bucket) of the media store's pictures, or the "all pictures" entry when total is set.
 * bitmap is a drawable id for the total entry and the cover picture's media id otherwise.
 */
public class YYPhotoAlbum {

	private String name;
	private int bitmap;
	private boolean total;
	private boolean currentChoice;
	private List<YYPhotoItem> photoList = new ArrayList<YYPhotoItem>();

	public YYPhotoAlbum(String name, int bitmap, boolean total) {
		this.name = name;
		this.bitmap = bitmap;
		this.total = total;
	}

	public String getName() {
		return name;
	}

	public int getBitmap() {
		return bitmap;
	}

	public boolean isTotal() {
		return total;
	}

	public boolean isCurrentChoice() {
		return currentChoice;
	}

	public void setCurrentChoice(boolean currentChoice) {
		this.currentChoice = currentChoice;
	}

	/**
	 * Returns the album's own list, not a copy, so adding to it changes count().
	 */
	public List<YYPhotoItem> getPhotoList() {
		return photoList;
	}

	public int count() {
		return photoList.size();
	}
}
