package com.brarirex.view.emoji.util;

import android.content.Context;
import android.text.SpannableString;

/**
 * Turns message text into displayable text. Emoji are stored as their Unicode characters (that is
 * what EmojiKeyboard inserts), which the platform font draws, so the text is kept as it is.
 */
public class EmojiParser {

	public static CharSequence parse(Context context, String text) {
		// Null becomes empty text, so callers always get a non-null value.
		return new SpannableString(text == null ? "" : text);
	}
}
