/*
 * Routes taps in the emoji grid. The final cell of the array acts as delete, and any other cell
 * inserts its own string through the listener.
 */
package com.brarirex.im.sns.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brarirex.view.emoji.view.EmojiKeyboard;

/**
 * Emoji panel cells: the last cell deletes, every other one inserts its character.
 */
class EmojiItemClickListener implements AdapterView.OnItemClickListener {
	final EmojiKeyboard.OnEmojiClickListener listener;
	final String[] emojis;

	EmojiItemClickListener(EmojiKeyboard.OnEmojiClickListener listener, String[] emojis) {
		this.listener = listener;
		this.emojis = emojis;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// E.g. with 21 entries, position 20 deletes and positions 0 to 19 insert.
		if (position == emojis.length - 1) {
			listener.deleteEmoji();
		} else {
			listener.insertEmoji(emojis[position]);
		}
	}
}
