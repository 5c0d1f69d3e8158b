package com.brarirex.im.sns.ui.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Drags the picture while it is zoomed and hands taps and long presses to the view's gesture
 * listener.
 */
class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
	final ZoomImageView view;

	ZoomGestureListener(ZoomImageView view) {
		this.view = view;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// Dragging only happens while zoomed in, so at 1x the fitted picture stays centred.
		if (view.scale > 1f) {
			// distanceX and distanceY are the old position minus the new one, so they are negated
			// to move the picture with the finger.
			view.matrix.postTranslate(-distanceX, -distanceY);
			view.setImageMatrix(view.matrix);
		}
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		// With no listener set, the tap is reported as not handled.
		return view.gestureListener != null && view.gestureListener.onSingleTapConfirmed(e);
	}

	@Override
	public void onLongPress(MotionEvent e) {
		if (view.gestureListener != null) {
			view.gestureListener.onLongPress(e);
		}
	}
}
