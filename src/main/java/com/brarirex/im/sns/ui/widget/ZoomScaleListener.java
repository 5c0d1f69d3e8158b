/*
 * Turns pinch gestures into zoom steps on the view's shared matrix, keeping the view's running
 * scale between 1 and MAX_SCALE.
 */
package com.brarirex.im.sns.ui.widget;

import android.view.ScaleGestureDetector;

/**
 * Zooms the picture about the fingers' focus, between 1x and 4x.
 */
class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	final ZoomImageView view;

	ZoomScaleListener(ZoomImageView view) {
		this.view = view;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		// Clamps the step so scale times factor stays in 1..4: at scale 3 a pinch factor of 2
		// becomes 4/3, giving 4; at scale 1 a factor of 0.5 becomes 1.
		float factor = Math.max(1f / view.scale, Math.min(detector.getScaleFactor(), ZoomImageView.MAX_SCALE / view.scale));
		view.scale *= factor;
		view.matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
		view.setImageMatrix(view.matrix);
		return true;
	}
}
