/*
 * Closes MessageDetailActivity's share popup once hidePopup's slide-out animation ends, so the
 * popup window stays on screen while its contents animate away. Start and repeat events are
 * ignored.
 */
package com.brarirex.homepager.activity;

import android.view.animation.Animation;

class PopupDismissListener implements Animation.AnimationListener {

	final MessageDetailActivity activity;

	PopupDismissListener(MessageDetailActivity messageDetailActivity) {
		super();
		this.activity = messageDetailActivity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The null and isShowing checks make an animation end do nothing when there is no popup or
		// it is already closed.
		if (null != activity.sharePopup && activity.sharePopup.isShowing()) {
			activity.sharePopup.dismiss();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.view.animation.Animation.AnimationListener#onAnimationRepeat(
	 * android.view.animation.Animation)
	 */
	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.animation.Animation.AnimationListener#onAnimationStart(
	 * android.view.animation.Animation)
	 */
	@Override
	public void onAnimationStart(Animation animation) {

	}

}
