/*
 * Global-layout callback that draws the tag cloud once, on the first layout pass. initialized is
 * set before drawTags, so every later layout skips it.
 */
package com.brarirex.view;

import android.view.ViewTreeObserver;

class TagCloudLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final TagCloudLinkView view;
	@Override
	public void onGlobalLayout() {
		if(!view.initialized) {
			view.initialized = true;
			view.drawTags();
		}
	}
	
	TagCloudLayoutListener(TagCloudLinkView view) {
		super();
		this.view = view;
	}
}
