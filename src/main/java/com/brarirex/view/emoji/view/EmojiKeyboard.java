package com.brarirex.view.emoji.view;

import android.view.KeyEvent;
import android.widget.EditText;

/**
 * Edits an input box for the emoji keyboard: inserting an emoji character and deleting backwards.
 */
public class EmojiKeyboard {

	/**
	 * Replaces the selection (or inserts at the cursor) with the emoji character.
	 */
	public static void input(EditText editText, String emojiCharacter) {
		if (editText == null || emojiCharacter == null)
			return;
		// A missing selection reads as -1, so it is clamped to 0 and the emoji then goes at the
		// start.
		int start = Math.max(editText.getSelectionStart(), 0);
		int end = Math.max(editText.getSelectionEnd(), 0);
		// Start is after end when selecting backwards; min and max put them in order for replace.
		editText.getText().replace(Math.min(start, end), Math.max(start, end), emojiCharacter);
	}

	/**
	 * Deletes like the keyboard's delete key, so a whole emoji (surrogate pair) goes at once.
	 */
	public static void backspace(EditText editText) {
		KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
		editText.dispatchKeyEvent(event);
	}

	/**
	 * Receives the emoji keyboard's key presses.
	 */
	public interface OnEmojiClickListener {
		void insertEmoji(String emojiCharacter);

		void deleteEmoji();
	}
}
