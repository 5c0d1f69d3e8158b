package com.brarirex.view;

import android.view.View;

/**
 * Hides the large letter shown in the middle of a LetterListView.
 */
class HideOverlayRunnable implements Runnable {
	final LetterListView letterListView;

	HideOverlayRunnable(LetterListView letterListView) {
		this.letterListView = letterListView;
	}

	@Override
	public void run() {
		letterListView.overlayText.setVisibility(View.GONE);
	}
}
