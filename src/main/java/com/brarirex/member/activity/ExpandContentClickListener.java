/*
 * Expands the clipped intro text to the full line count measured by ContentLinesPreDrawListener
 * and drops the ellipsis. It then hides the clicked view, so expanding happens once.
 */
package com.brarirex.member.activity;

import android.view.View;

class ExpandContentClickListener implements View.OnClickListener {

	final BrowseUserInfoActivity activity;

	ExpandContentClickListener(BrowseUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.introText.setLines(activity.introLineCount);
		activity.introText.setEllipsize(null);
		v.setVisibility(View.GONE);
	}

}
