/*
 * Abstract base adapter that maps a section character to a list position. Subclasses share the '#'
 * and '+' section characters.
 */
package com.brarirex.adapter;

import android.widget.BaseAdapter;

public abstract class SectionIndexAdapter extends BaseAdapter {

	protected static final char HASH_INDEX = '#';
	protected static final char PLUS_INDEX = '+';
	
	public abstract int getPositionForSection(char caseInsensitiveSectionIndex);
	
	public abstract boolean isSectionEnabled();
}
