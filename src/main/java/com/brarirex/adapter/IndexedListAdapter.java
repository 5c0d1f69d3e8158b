package com.brarirex.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a list grouped under index letters. setItems() takes entries already grouped by
 * the initial of their text and puts a letter row before each group.
 */
public abstract class IndexedListAdapter extends BaseAdapter {
	private static final int TYPE_LETTER = 0;
	private static final int TYPE_ITEM = 1;
	/** GB2312 codes where each pinyin initial's first-level characters start, ending with the limit. */
	private static final int[] GB_BOUNDS = { 45217, 45253, 45761, 46318, 46826, 47010, 47297,
			47614, 48119, 49062, 49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218,
			52698, 52980, 53689, 54481, 55290 };
	/**
	 * There are 23 letters with no I, U or V. GB_BOUNDS has one more entry, so letter i covers
	 * codes from GB_BOUNDS[i] up to but not including GB_BOUNDS[i + 1].
	 */
	private static final char[] GB_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ".toCharArray();

	public List<Object> items = new ArrayList<Object>();

	public abstract String getItemText(Object item);

	public abstract Object createLetterItem(char c);

	public abstract boolean isLetterItem(Object item);

	public abstract View getLetterView(int position, View convertView, ViewGroup parent);

	public abstract View getItemView(int position, View convertView, ViewGroup parent);

	public void setItems(List<?> list) {
		items.clear();
		// 0 never matches a returned initial, so the first entry always gets a letter row.
		char last = 0;
		for (Object item : list) {
			char letter = getInitial(getItemText(item));
			// A letter row is added only when the initial differs from the previous entry, so the
			// input must be grouped. A, B, A gives three letter rows.
			if (letter != last) {
				items.add(createLetterItem(letter));
				last = letter;
			}
			items.add(item);
		}
		notifyDataSetChanged();
	}

	/**
	 * Index letters in list order.
	 */
	public List<Character> getLetters() {
		List<Character> letters = new ArrayList<Character>();
		for (Object item : items) {
			if (isLetterItem(item)) {
				// getItemText of a letter item must start with its letter, and
				// getPositionForLetter relies on the same rule.
				letters.add(getItemText(item).charAt(0));
			}
		}
		return letters;
	}

	/**
	 * Position of the letter row for the given letter, or -1 when there is none.
	 */
	public int getPositionForLetter(char letter) {
		for (int i = 0; i < items.size(); i++) {
			Object item = items.get(i);
			if (isLetterItem(item) && getItemText(item).charAt(0) == letter) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Upper-case initial of a text: Latin letters as they are, first-level Chinese characters by
	 * the pinyin order of GB2312, anything else '#'.
	 */
	static char getInitial(String text) {
		if (text == null || text.length() == 0)
			return '#';
		char c = text.charAt(0);
		// ASCII letters are upper-cased. Digits, punctuation and spaces go under '#'.
		if (c < 128) {
			return Character.isLetter(c) ? Character.toUpperCase(c) : '#';
		}
		try {
			byte[] bytes = String.valueOf(c).getBytes("GB2312");
			// A character that does not encode to exactly two GB2312 bytes falls through to '#'.
			if (bytes.length == 2) {
				// The mask undoes Java's signed bytes, so 0xC0 is read as 192 rather than -64. For
				// example, bytes 0xC0 0x10 give 192 * 256 + 16 = 49168.
				int code = (bytes[0] & 0xff) * 256 + (bytes[1] & 0xff);
				for (int i = 0; i < GB_LETTERS.length; i++) {
					// Codes below the first bound or at or after the last one match no letter and
					// end as '#'.
					if (code >= GB_BOUNDS[i] && code < GB_BOUNDS[i + 1])
						return GB_LETTERS[i];
				}
			}
		} catch (UnsupportedEncodingException e) {
			// Without the charset the entry goes under '#'.
		}
		return '#';
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public int getViewTypeCount() {
		// There are two view types so a letter row is never recycled as an item row or the other
		// way round.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return isLetterItem(items.get(position)) ? TYPE_LETTER : TYPE_ITEM;
	}

	@Override
	public boolean isEnabled(int position) {
		// Letter rows are headers and cannot be clicked.
		return !isLetterItem(items.get(position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (getItemViewType(position) == TYPE_LETTER) {
			return getLetterView(position, convertView, parent);
		}
		return getItemView(position, convertView, parent);
	}
}
