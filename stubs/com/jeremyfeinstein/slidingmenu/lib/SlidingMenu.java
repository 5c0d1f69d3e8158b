// Stand-in for the outside library SlidingMenu: holds a content view above a menu view; dragging the content
// sideways (from anywhere with TOUCHMODE_FULLSCREEN, else from the left edge) uncovers the menu, which stays
// open past half way; a tap on the uncovered content or showContent() covers it again.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Only a left-side menu exists, unlike the library, which also has right and two-sided modes. Just
 * the content container moves, clamped to the width minus the behind offset, and the menu fades by
 * the fade degree as it closes.
 */
public class SlidingMenu extends FrameLayout {
	public static final int TOUCHMODE_FULLSCREEN = 1;

	private final FrameLayout behindContainer, aboveContainer;
	private final int touchSlop, edgeWidth;
	private int touchModeAbove;
	private int behindOffset, shadowWidth;
	private Drawable shadowDrawable;
	private float fadeDegree;
	private float downX, downY, startOffset;
	private boolean dragging;

	public SlidingMenu(Context context) {
		super(context);
		behindContainer = new FrameLayout(context);
		aboveContainer = new FrameLayout(context);
		aboveContainer.setClickable(true);
		behindContainer.setVisibility(INVISIBLE);
		addView(behindContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(aboveContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		edgeWidth = (int) (24 * getResources().getDisplayMetrics().density);
		setWillNotDraw(false);
	}

	public void setContent(View view) {
		aboveContainer.removeAllViews();
		aboveContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(View view) {
		behindContainer.removeAllViews();
		behindContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setTouchModeAbove(int mode) {
		touchModeAbove = mode;
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
		invalidate();
	}

	public void setShadowDrawable(int resId) {
		shadowDrawable = getResources().getDrawable(resId);
		invalidate();
	}

	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		LayoutParams params = (LayoutParams) behindContainer.getLayoutParams();
		params.rightMargin = behindOffset;
		behindContainer.setLayoutParams(params);
	}

	public void setFadeDegree(float degree) {
		fadeDegree = degree;
		setOffset(aboveContainer.getTranslationX());
	}

	public void showContent() {
		setOffset(0);
	}

	public void toggle() {
		setOffset(isMenuShowing() ? 0 : menuWidth());
	}

	public boolean isMenuShowing() {
		return aboveContainer.getTranslationX() > 0;
	}

	private int menuWidth() {
		return Math.max(getWidth() - behindOffset, 0);
	}

	private void setOffset(float offset) {
		offset = Math.max(0, Math.min(offset, menuWidth()));
		aboveContainer.setTranslationX(offset);
		behindContainer.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
		float open = menuWidth() == 0 ? 0 : offset / menuWidth();
		behindContainer.setAlpha(1 - fadeDegree * (1 - open));
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		setOffset(isMenuShowing() ? menuWidth() : 0);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int left = (int) aboveContainer.getTranslationX();
		if (shadowDrawable != null && shadowWidth > 0 && left > 0) {
			shadowDrawable.setBounds(left - shadowWidth, 0, left, getHeight());
			shadowDrawable.draw(canvas);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			startOffset = aboveContainer.getTranslationX();
			dragging = false;
			return isMenuShowing() && downX >= startOffset;
		case MotionEvent.ACTION_MOVE:
			float dx = event.getX() - downX;
			// Any touch mode other than TOUCHMODE_FULLSCREEN acts as edge dragging here. The
			// library's TOUCHMODE_NONE, which turns dragging off, has no counterpart.
			boolean allowed = isMenuShowing() || touchModeAbove == TOUCHMODE_FULLSCREEN || downX < edgeWidth;
			dragging = allowed && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY);
			return dragging;
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(event.getX() - downX) > touchSlop) {
				dragging = true;
			}
			if (dragging) {
				setOffset(startOffset + event.getX() - downX);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				setOffset(aboveContainer.getTranslationX() > menuWidth() / 2f ? menuWidth() : 0);
			} else if (isMenuShowing()) {
				showContent();
			}
			dragging = false;
			return true;
		default:
			return true;
		}
	}
}
