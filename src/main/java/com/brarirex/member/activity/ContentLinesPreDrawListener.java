/*
 * Pre-draw hook that measures the intro text once it has been laid out. When the text runs past
 * three lines, the hook clips it to three with a trailing ellipsis and makes contentView visible.
 * The measured count is kept in activity.introLineCount so ExpandContentClickListener can restore
 * it.
 */
package com.brarirex.member.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.brarirex.im.sns.log.AppLog;

class ContentLinesPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	final TextView contentView;
	final BrowseUserInfoActivity activity;
	/**
	 * Makes the measurement run on the first pre-draw only; the listener stays registered and
	 * keeps returning true afterwards.
	 */
	boolean linesChecked;
	ContentLinesPreDrawListener(BrowseUserInfoActivity activity, TextView contentView) {
		this.activity = activity;
		this.contentView = contentView;
		linesChecked = false;
	}

	@Override
	public boolean onPreDraw() {
		if (!linesChecked) {
			activity.introLineCount = activity.introText.getLineCount();
			AppLog.logInfo(getClass(), "lines:" + activity.introText.getLineCount());
			// For example, 5 lines are clipped to 3 and 5 is kept for expanding; 3 or fewer lines
			// leave the text and contentView untouched.
			if (activity.introLineCount > 3) {
				activity.introText.setLines(3);
				activity.introText.setEllipsize(TextUtils.TruncateAt.END);
				contentView.setVisibility(View.VISIBLE);
			}
			linesChecked = true;
		}
		// Returning true lets each frame draw, including the first one after clipping.
		return true;
	}

}
