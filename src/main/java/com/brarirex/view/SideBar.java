package com.brarirex.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The letter bar with '#' after Z; it reports the touched letter as a section to scroll to.
 */
public class SideBar extends MyLetterListView {
	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
			"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	public SideBar(Context context) {
		super(context);
		letters = LETTERS;
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		letters = LETTERS;
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		letters = LETTERS;
	}

	public void setOnTouchingLetterChangedListener(SideBarListener listener) {
		setOnTouchingLetterChangedListener(new SideBarLetterListener(listener));
	}

	public interface SideBarListener {
		void scrollToSection(String s);
	}
}
