package com.brarirex.im.sns.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Picture view that fits its picture to the view, zooms it with two fingers (1x to 4x), drags it
 * while zoomed and hands taps and long presses to the gesture listener given.
 */
public class ZoomImageView extends ImageView {

	/**
	 * This is the upper zoom bound relative to the fitted size. The lower bound is 1x.
	 */
	static final float MAX_SCALE = 4f;

	final Matrix matrix = new Matrix();
	/**
	 * This is the zoom relative to the fitted picture, kept between 1 and MAX_SCALE. fit() resets
	 * it to 1.
	 */
	float scale = 1f;
	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;
	GestureDetector.SimpleOnGestureListener gestureListener;

	public ZoomImageView(Context context) {
		this(context, null);
	}

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The MATRIX scale type makes the view draw through setImageMatrix, which all fitting and
		// zooming relies on.
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));
		gestureDetector = new GestureDetector(context, new ZoomGestureListener(this));
	}

	public void setGestureListener(GestureDetector.SimpleOnGestureListener listener) {
		gestureListener = listener;
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		fit();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit();
	}

	/** Centres the picture at the largest size that fits the view. */
	private void fit() {
		Drawable d = getDrawable();
		scale = 1f;
		matrix.reset();
		// With no drawable, no laid-out size or no intrinsic size, the identity matrix stays in
		// place.
		if (d != null && getWidth() > 0 && getHeight() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
			// For example, a 2000x1000 picture in a 1000x1000 view gives s = min(0.5, 1) = 0.5. It
			// is drawn at 1000x500 and moved down by 250.
			float s = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
			matrix.postScale(s, s);
			matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * s) / 2, (getHeight() - d.getIntrinsicHeight() * s) / 2);
		}
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		// Both detectors see every event, so pinch, drag and tap work together. Returning true
		// keeps the rest of the gesture coming here.
		return true;
	}

	/** Lets go of the picture's bitmap once the page is gone. */
	public void release() {
		Drawable d = getDrawable();
		// The drawable is detached before its bitmap is recycled, so the view never draws a
		// recycled bitmap.
		setImageDrawable(null);
		if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null) {
			((BitmapDrawable) d).getBitmap().recycle();
		}
	}
}
