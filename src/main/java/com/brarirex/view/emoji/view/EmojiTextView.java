/*
 * TextView that sends every text it is given through EmojiParser before it is shown.
 */
package com.brarirex.view.emoji.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brarirex.view.emoji.util.EmojiParser;

/**
 * TextView whose text goes through EmojiParser before it is shown.
 */
public class EmojiTextView extends TextView {

	public EmojiTextView(Context context) {
		super(context);
	}

	public EmojiTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		// Null stays null; any other CharSequence is turned into a String, so spans it carried are
		// dropped before parsing.
		super.setText(text == null ? null : EmojiParser.parse(getContext(), text.toString()), type);
	}
}
