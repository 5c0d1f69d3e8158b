package com.brarirex.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler for the letter index column: maps a touch position to a letter, then jumps the
 * content list to that letter.
 */
class LetterListTouchListener implements View.OnTouchListener {
	final LetterListView letterListView;

	LetterListTouchListener(LetterListView letterListView) {
		super();
		this.letterListView = letterListView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Uses the event y, which is already relative to the touched view's top, to look up the
		// letter.
		int y = (int) event.getY();
		int itemPosition = letterListView.letterAdapter.getLetterIndex(y);
		// A negative index means the touch is not on a letter; the event is then left unconsumed.
		if (itemPosition >= 0) {
			char character = (Character) letterListView.letterAdapter.getItem(itemPosition);
			letterListView.showLetter(String.valueOf(character));
			int contentPosition = letterListView.contentAdapter.getPositionForLetter(character);
			// The jump happens only when the content adapter returns a position of 0 or more for
			// the letter.
			if (contentPosition >= 0) {
				letterListView.contentListView.setSelection(contentPosition);
			}
			return true;
		}
		return false;
	}
}
