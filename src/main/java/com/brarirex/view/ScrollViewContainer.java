package com.brarirex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Timer;

/**
 * Holds two scroll views stacked one page apart. Pulling up past the end of the first slides the
 * second in; pulling down at the top of the second slides back. On release the move finishes (or
 * springs back) in animation steps.
 */
public class ScrollViewContainer extends RelativeLayout {
	private static final float SWITCH_FRACTION = 0.125f;
	Context context;
	boolean canPullUp;
	boolean canPullDown;
	int touchState;
	int currentViewIndex = 0;
	float moveLength;
	int scrollState;
	int viewHeight;
	Timer animTimer;
	private final ScrollAnimHandler animHandler = new ScrollAnimHandler(this);
	private boolean listenersSet;
	private float lastY;
	private View topView;
	private View bottomView;

	public ScrollViewContainer(Context context) {
		super(context);
		this.context = context;
	}

	public ScrollViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (!listenersSet) {
			listenersSet = true;
			topView = getChildAt(0);
			bottomView = getChildAt(1);
			topView.setOnTouchListener(new ScrollViewTouchListener(this));
			bottomView.setOnTouchListener(new ScrollContainerTouchListener(this));
		}
		viewHeight = getMeasuredHeight();
		int width = getMeasuredWidth();
		int top = (int) moveLength;
		topView.layout(0, top, width, top + topView.getMeasuredHeight());
		bottomView.layout(0, top + topView.getMeasuredHeight(), width,
				top + topView.getMeasuredHeight() + bottomView.getMeasuredHeight());
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			stopAnim();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - lastY;
			lastY = ev.getY();
			boolean moving = false;
			if (currentViewIndex == 0 && canPullUp) {
				moveLength = Math.min(0, Math.max(-viewHeight, moveLength + dy));
				moving = moveLength < 0;
			} else if (currentViewIndex == 1 && canPullDown) {
				moveLength = Math.min(0, Math.max(-viewHeight, moveLength + dy));
				moving = moveLength > -viewHeight;
			}
			if (moving) {
				requestLayout();
				// The children stop scrolling while the container moves.
				ev.setAction(MotionEvent.ACTION_CANCEL);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (moveLength != 0 && moveLength != -viewHeight) {
				if (currentViewIndex == 0) {
					scrollState = moveLength <= -viewHeight * SWITCH_FRACTION ? 0 : 1;
				} else {
					scrollState = moveLength >= -viewHeight * (1 - SWITCH_FRACTION) ? 1 : 0;
				}
				startAnim();
			}
			break;
		default:
			break;
		}
		super.dispatchTouchEvent(ev);
		return true;
	}

	private void startAnim() {
		stopAnim();
		animTimer = new Timer();
		animTimer.schedule(new ScrollAnimTask(animHandler), 0, 2);
	}

	private void stopAnim() {
		if (animTimer != null) {
			animTimer.cancel();
		}
	}
}
