// Stand-in for the outside library com.yy.andui (pull to refresh): wraps a scrollable view; pulling it down at its
// top (or up at its bottom, as the Mode allows) past a threshold shows the refreshing label and tells the refresh
// listener, until onRefreshComplete hides the header/footer again.
package com.yy.andui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
	/**
	 * Only three modes exist in this stub; the real Mode also has PULL_FROM_END and
	 * MANUAL_REFRESH_ONLY.
	 */
	public enum Mode {
		DISABLED, PULL_FROM_START, BOTH
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** Header or footer of the wrapped view, showing the label for the current pull state. */
	static class LoadingLayout extends TextView implements ILoadingLayout {
		CharSequence pullLabel = "Pull to refresh", releaseLabel = "Release to refresh", refreshingLabel = "Loading...";

		LoadingLayout(Context context) {
			super(context);
			setGravity(Gravity.CENTER);
			setVisibility(GONE);
		}

		public void setPullLabel(CharSequence label) {
			pullLabel = label;
		}

		public void setRefreshingLabel(CharSequence label) {
			refreshingLabel = label;
		}

		public void setReleaseLabel(CharSequence label) {
			releaseLabel = label;
		}

		void show(CharSequence label, int height) {
			setText(label);
			getLayoutParams().height = height;
			setVisibility(VISIBLE);
			requestLayout();
		}
	}

	private final T refreshableView;
	private final LoadingLayout header, footer;
	private final int threshold, touchSlop;
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> onRefreshListener;
	private OnRefreshListener2<T> onRefreshListener2;
	private LoadingLayout pulling;
	private boolean refreshing;
	private float downY;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = new LoadingLayout(context);
		footer = new LoadingLayout(context);
		refreshableView = createRefreshableView(context, attrs);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public final T getRefreshableView() {
		return refreshableView;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
		return new ILoadingLayout() {
			public void setPullLabel(CharSequence label) {
				if (includeStart) header.setPullLabel(label);
				if (includeEnd) footer.setPullLabel(label);
			}

			public void setRefreshingLabel(CharSequence label) {
				if (includeStart) header.setRefreshingLabel(label);
				if (includeEnd) footer.setRefreshingLabel(label);
			}

			public void setReleaseLabel(CharSequence label) {
				if (includeStart) header.setReleaseLabel(label);
				if (includeEnd) footer.setReleaseLabel(label);
			}
		};
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
	}

	/**
	 * Both kinds of listener can be set here and both are told of a refresh; in the real library
	 * setting one kind of refresh listener clears the other, so only one is called.
	 */
	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		onRefreshListener2 = listener;
	}

	/**
	 * The header or footer is hidden at once in this stub; the real library scrolls it back out of
	 * view.
	 */
	public void onRefreshComplete() {
		refreshing = false;
		header.setVisibility(GONE);
		footer.setVisibility(GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return checkPull(event);
	}

	/** Records the down position and, on a move, whether the pull starts at the header or the footer. */
	private boolean checkPull(MotionEvent event) {
		if (mode == Mode.DISABLED || refreshing) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
			pulling = null;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && pulling == null) {
			float dy = event.getY() - downY;
			if (dy > touchSlop && !refreshableView.canScrollVertically(-1)) {
				pulling = header;
			} else if (dy < -touchSlop && mode == Mode.BOTH && !refreshableView.canScrollVertically(1)) {
				pulling = footer;
			}
		}
		return pulling != null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (pulling == null) {
			// reached when no child took the gesture
			return checkPull(event) || event.getAction() == MotionEvent.ACTION_DOWN && mode != Mode.DISABLED && !refreshing;
		}
		int distance = (int) Math.abs(event.getY() - downY) / 2;
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			pulling.show(distance >= threshold ? pulling.releaseLabel : pulling.pullLabel, distance);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			LoadingLayout layout = pulling;
			pulling = null;
			if (distance >= threshold && event.getAction() == MotionEvent.ACTION_UP) {
				refreshing = true;
				layout.show(layout.refreshingLabel, threshold);
				if (onRefreshListener != null) {
					onRefreshListener.onRefresh(this);
				}
				if (onRefreshListener2 != null) {
					if (layout == header) {
						onRefreshListener2.onPullDownToRefresh(this);
					} else {
						onRefreshListener2.onPullUpToRefresh(this);
					}
				}
			} else {
				layout.setVisibility(GONE);
			}
			return true;
		default:
			return true;
		}
	}
}
