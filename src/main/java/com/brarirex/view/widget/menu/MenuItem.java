package com.brarirex.view.widget.menu;

import android.graphics.drawable.Drawable;

/**
 * One entry of a MenuDialog: its id, title and icon.
 */
public class MenuItem {
	/**
	 * All three values are fixed at construction; there are no setters, so an item never changes.
	 */
	private final int id;
	private final String title;
	private final Drawable icon;

	public MenuItem(int id, String title, Drawable icon) {
		this.id = id;
		this.title = title;
		this.icon = icon;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public Drawable getIcon() {
		return icon;
	}
}
