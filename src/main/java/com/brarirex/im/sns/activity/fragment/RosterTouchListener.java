/*
 * On every touch event, starts the roster search animation and returns false, so the view still
 * handles the touch normally.
 */
package com.brarirex.im.sns.activity.fragment;

import android.view.MotionEvent;
import android.view.View;

class RosterTouchListener implements View.OnTouchListener {

	final RosterFragment fragment;

	RosterTouchListener(RosterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		fragment.showSearchAnimation();
		return false;
	}

}
