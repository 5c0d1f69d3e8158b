/*
 * ViewPager that sums absolute x and y movement since each down. Once total horizontal movement
 * exceeds total vertical movement, it stops its parent from intercepting. Interception itself is
 * left to ViewPager.
 */
package com.brarirex.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollAwareViewPager extends ViewPager {
	private float lastX;
	private float lastY;
	private float totalDx;
	private float totalDy;

	public ScrollAwareViewPager(Context context) {
		super(context);
	}

	public ScrollAwareViewPager(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			totalDy = 0f;
			totalDx = 0f;
			lastX = ev.getX();
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float currentX = ev.getX();
			float currentY = ev.getY();
			float dx = currentX - lastX;
			float dy = currentY - lastY;

			dx = Math.abs(dx);
			dy = Math.abs(dy);
			totalDx += dx;
			totalDy += dy;

			lastX = currentX;
			lastY = currentY;
			// Totals decide, and nothing here allows intercepting again. A first move of dx 5, dy
			// 1 keeps the parent out for the rest of the gesture, even if later moves are
			// vertical.
			if (totalDx > totalDy) {
				getParent().requestDisallowInterceptTouchEvent(true);
			} 
			break;
		}
		return super.onTouchEvent(ev);
	}

}
