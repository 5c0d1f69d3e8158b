/*
 * Implements the InputFilter contract. For each edit it measures the text that stays outside the
 * replaced range. When the new input fits the remaining room, the edit is accepted unchanged;
 * otherwise a shortened replacement is returned. applyLengthFilter installs it as the field's only
 * filter.
 */
package com.brarirex.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Limits an input field to maxBytes as counted by AppUtils.getByteLength (a Chinese character
 * counts 2); input beyond that is cut and message, when not empty, is shown.
 */
public class ByteLengthFilter implements InputFilter {

	private final Context context;
	private final int maxBytes;
	private final String message;

	ByteLengthFilter(Context context, int maxBytes, String message) {
		this.context = context;
		this.maxBytes = maxBytes;
		this.message = message;
	}

	public static void applyLengthFilter(Context context, EditText editText, int maxBytes, String message) {
		// Replaces any filters already set on the field, including a character max-length filter.
		editText.setFilters(new InputFilter[] { new ByteLengthFilter(context, maxBytes, message) });
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// The field's text as it would be without the range dest[dstart, dend) that this edit
		// replaces.
		String kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length());
		int room = maxBytes - AppUtils.getByteLength(kept);
		String input = source.subSequence(start, end).toString();
		if (AppUtils.getByteLength(input) <= room) {
			// Returning null tells the framework to accept the source unchanged.
			return null;
		}
		if (!TextUtils.isEmpty(message)) {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
		// Example: maxBytes 10, kept text "abcdefgh" (8) and input "中文" (4) give room 2, and
		// truncateByBytes keeps "中". When room is 0 or less, the input is dropped.
		return room <= 0 ? "" : AppUtils.truncateByBytes(input, room);
	}
}
