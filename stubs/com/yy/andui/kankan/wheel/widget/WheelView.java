// Stand-in for the outside library com.yy.andui (wheel widget): a vertical picker showing visibleItems rows of its
// adapter around the current item, which it draws centred in its own height; dragging or tapping a row moves the
// current item and tells the changing listeners.
package com.yy.andui.kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.yy.andui.kankan.wheel.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends LinearLayout {
	private WheelViewAdapter viewAdapter;
	private int currentItem = 0;
	private int visibleItems = 5;
	private final int itemHeight;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private float downY, lastY;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// Rows are a fixed 40dp in this stub, whatever the adapter's views measure; the real
		// WheelView takes the row height from its first item view.
		itemHeight = (int) (40 * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		rebuild();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		rebuild();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * The animated flag is ignored in this stub, which always jumps straight to the item and
	 * redraws; the real WheelView scrolls to the item when animated is true.
	 */
	public void setCurrentItem(int index, boolean animated) {
		if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount() || index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		rebuild();
		for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
			listener.onChanged(this, old, currentItem);
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private void rebuild() {
		removeAllViews();
		int half = visibleItems / 2;
		int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
		for (int i = currentItem - half; i < currentItem - half + visibleItems; i++) {
			View item = i >= 0 && i < count ? viewAdapter.getItem(i, null, this) : null;
			if (item == null) {
				item = new View(getContext());
			}
			item.setAlpha(i == currentItem ? 1f : 0.45f);
			addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
		}
	}

	/** Where the first row starts, so that the current row sits in the middle of the wheel's height. */
	private int firstRowTop() {
		return (getHeight() - itemHeight) / 2 - visibleItems / 2 * itemHeight;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).offsetTopAndBottom(firstRowTop() + i * itemHeight - getChildAt(i).getTop());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || viewAdapter == null) {
			return false;
		}
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = y;
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			while (y - lastY >= itemHeight && currentItem > 0) {
				setCurrentItem(currentItem - 1);
				lastY += itemHeight;
			}
			while (lastY - y >= itemHeight && currentItem < viewAdapter.getItemsCount() - 1) {
				setCurrentItem(currentItem + 1);
				lastY -= itemHeight;
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (Math.abs(y - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
				setCurrentItem(currentItem + (int) Math.floor((y - firstRowTop()) / itemHeight) - visibleItems / 2);
			}
			return true;
		default:
			return true;
		}
	}
}
