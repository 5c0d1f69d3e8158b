/*
 * When the slide animation ends, this pulls the roster content up by the search bar height. It
 * then shows the search popup and schedules the search reset.
 */
package com.brarirex.im.sns.activity.fragment;

import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class RosterPopupAnimationListener implements Animation.AnimationListener {

	final RosterFragment fragment;

	RosterPopupAnimationListener(RosterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		TranslateAnimation resetAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, 0.0F);
		fragment.contentView.setAnimation(resetAnimation);
		// Negative top padding equal to searchHeight shifts the content up; for example, a
		// searchHeight of 120 gives a top padding of -120.
		fragment.contentView.setPadding(0, -fragment.searchHeight, 0, 0);
		// statusBarHeight is the y offset, so the popup is placed below the status bar.
		fragment.searchPopup.showAtLocation(fragment.contentView, Gravity.CLIP_VERTICAL, 0, fragment.statusBarHeight);
		fragment.scheduleSearchReset();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

}
