/*
 * onTouchEvent tracks vertical drags. At the top a drag grows the header's visible height; at the
 * bottom it grows the footer's bottom margin. Both move at 1/1.8 of the finger's travel. When the
 * finger lifts past a threshold, a refresh or load starts and the IXListViewListener is called.
 * computeScroll then animates the header or footer back with a Scroller. The host must call
 * stopRefresh or stopLoadMore when its data arrives. headerViewHeight starts at 0 in this class
 * and is the height a pull must pass.
 */
package com.brarirex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

import com.brarirex.R;

/**
 * ListView with a pull-down refresh header and a pull-up / tap load-more footer.
 */
public class XListView extends ListView {
	/**
	 * Records which row the running Scroller animation applies to; computeScroll reads it.
	 */
	private final static int SCROLL_BACK_HEADER = 0;
	private final static int SCROLL_BACK_FOOTER = 1;
	private final static int SCROLL_DURATION = 400;
	/**
	 * The footer's bottom margin must exceed this many pixels before the footer is ready to load.
	 */
	private final static int PULL_LOAD_MORE_DELTA = 50;
	/**
	 * Drag distance is divided by this, so a 90px finger move changes the header by 50px.
	 */
	private final static float OFFSET_RADIO = 1.8f;

	/**
	 * -1 means no gesture is in progress, and onTouchEvent then takes the current y as the
	 * starting point.
	 */
	private float lastY = -1;
	private Scroller scroller;
	private int scrollBack;
	private IXListViewListener listViewListener;

	private Header headerView;
	View headerViewContent;
	private TextView headerTimeView;
	/**
	 * Used both as the refresh threshold and as the height the header rests at while refreshing.
	 */
	int headerViewHeight;
	private boolean enablePullRefresh = true;
	private boolean pullRefreshing = false;

	private Footer footerView;
	private boolean enablePullLoad;
	private boolean pullLoading;
	private boolean footerAdded = false;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		headerView = newHeader(context);
		// Header and Footer are interfaces, so the rows they return must also be Views to be added
		// to the list.
		View header = (View) headerView;
		headerViewContent = header.findViewById(R.id.xlistview_header_content);
		headerTimeView = (TextView) header.findViewById(R.id.xlistview_header_time);
		addHeaderView(header);
		footerView = newFooter(context);
		getViewTreeObserver().addOnGlobalLayoutListener(new XListViewLayoutListener(this));
	}

	/**
	 * The header and footer rows; YYListView swaps in its own.
	 */
	Header newHeader(Context context) {
		return new XListViewHeader(context);
	}

	Footer newFooter(Context context) {
		return new XListViewFooter(context);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer is added once, before the adapter, so it is always the last row.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView((View) footerView);
		}
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		// Only the header content is hidden. The header can still be pulled open, but it never
		// changes state or starts a refresh.
		enablePullRefresh = enable;
		headerViewContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		if (!enablePullLoad) {
			footerView.hide();
			footerView.setOnClickListener(null);
		} else {
			// Clears any leftover loading flag so that a new load can start.
			pullLoading = false;
			footerView.show();
			footerView.setState(XListViewFooter.STATE_NORMAL);
			footerView.setOnClickListener(new XListViewClickListener(this));
		}
	}

	public void stopRefresh() {
		if (pullRefreshing) {
			pullRefreshing = false;
			// Animates the header fully closed, because pullRefreshing is now false.
			resetHeaderHeight();
		}
	}

	public void stopLoadMore() {
		if (pullLoading) {
			pullLoading = false;
			footerView.setState(XListViewFooter.STATE_NORMAL);
		}
	}

	/**
	 * Marks the list as having no further pages.
	 */
	public void showNoMoreData() {
		// This does not block loads: a later pull past the threshold still calls startLoadMore.
		pullLoading = false;
		footerView.setState(XListViewFooter.STATE_NODATA);
	}

	public void setRefreshTime(String time) {
		headerTimeView.setText(time);
	}

	public void setXListViewListener(IXListViewListener listener) {
		listViewListener = listener;
	}

	private void updateHeaderHeight(float delta) {
		// Adds the delta to the current visible height; a negative delta shrinks it.
		headerView.setVisiableHeight((int) delta + headerView.getVisiableHeight());
		if (enablePullRefresh && !pullRefreshing) {
			if (headerView.getVisiableHeight() > headerViewHeight) {
				headerView.setState(XListViewHeader.STATE_READY);
			} else {
				headerView.setState(XListViewHeader.STATE_NORMAL);
			}
		}
		// Keeps the list on its first row while the header grows.
		setSelection(0);
	}

	private void resetHeaderHeight() {
		int height = headerView.getVisiableHeight();
		if (height == 0)
			return;
		// While refreshing and pulled no further than the full header, it stays where it is.
		if (pullRefreshing && height <= headerViewHeight)
			return;
		// When not refreshing, the header closes fully. When refreshing and pulled past full
		// height, it settles at headerViewHeight. Example: height 180 and headerViewHeight 120
		// while refreshing scroll by -60.
		int finalHeight = 0;
		if (pullRefreshing && height > headerViewHeight) {
			finalHeight = headerViewHeight;
		}
		scrollBack = SCROLL_BACK_HEADER;
		scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
	}

	private void updateFooterHeight(float delta) {
		// For the footer, the bottom margin is the pull distance.
		int height = footerView.getBottomMargin() + (int) delta;
		if (enablePullLoad && !pullLoading) {
			if (height > PULL_LOAD_MORE_DELTA) {
				footerView.setState(XListViewFooter.STATE_READY);
			} else {
				footerView.setState(XListViewFooter.STATE_NORMAL);
			}
		}
		footerView.setBottomMargin(height);
	}

	private void resetFooterHeight() {
		int bottomMargin = footerView.getBottomMargin();
		if (bottomMargin > 0) {
			scrollBack = SCROLL_BACK_FOOTER;
			// Animates the margin back to 0 over SCROLL_DURATION ms.
			scroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
			invalidate();
		}
	}

	void startLoadMore() {
		// The flag is set before the callback, so repeated pulls or taps during the load do not
		// start another load.
		pullLoading = true;
		footerView.setState(XListViewFooter.STATE_LOADING);
		if (listViewListener != null) {
			listViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Raw screen y is used, so the list scrolling itself does not shift the reference
			// point.
			final float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// The header takes the drag when the first row is visible and the header is open or
			// the finger moves down. Otherwise the footer takes it when the last row is visible
			// and the margin is open or the finger moves up.
			if (getFirstVisiblePosition() == 0
					&& (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
				updateHeaderHeight(deltaY / OFFSET_RADIO);
			} else if (getLastVisiblePosition() == getCount() - 1
					&& (footerView.getBottomMargin() > 0 || deltaY < 0)) {
				// The delta is negated so that an upward drag (negative deltaY) grows the margin.
				updateFooterHeight(-deltaY / OFFSET_RADIO);
			}
			break;
		// Any other action, such as UP or CANCEL, ends the gesture.
		default:
			lastY = -1;
			if (getFirstVisiblePosition() == 0) {
				if (enablePullRefresh && !pullRefreshing
						&& headerView.getVisiableHeight() > headerViewHeight) {
					pullRefreshing = true;
					headerView.setState(XListViewHeader.STATE_LOADING);
					if (listViewListener != null) {
						listViewListener.onRefresh();
					}
				}
				// Runs even when a refresh has just started, so an overpulled header settles at
				// full height.
				resetHeaderHeight();
			} else if (getLastVisiblePosition() == getCount() - 1) {
				if (enablePullLoad && !pullLoading
						&& footerView.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
					startLoadMore();
				}
				resetFooterHeight();
			}
			break;
		}
		// The event still goes to ListView, so normal scrolling continues.
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		// Runs each frame while the Scroller is active; postInvalidate schedules the next frame.
		if (scroller.computeScrollOffset()) {
			if (scrollBack == SCROLL_BACK_HEADER) {
				headerView.setVisiableHeight(scroller.getCurrY());
				// The header returns to the normal state only when a close finishes and no refresh
				// is running.
				if (!pullRefreshing && scroller.isFinished()) {
					headerView.setState(XListViewHeader.STATE_NORMAL);
				}
			} else {
				footerView.setBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
		}
		super.computeScroll();
	}

	/**
	 * Receives the refresh and load-more requests of the list.
	 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * XListViewListener and XListListener add no methods; they are other names for
	 * IXListViewListener.
	 */
	public interface XListViewListener extends IXListViewListener {
	}

	public interface XListListener extends IXListViewListener {
	}

	/**
	 * What the list drives of its header row (XListViewHeader, YYListViewHeader).
	 */
	interface Header {
		void setState(int state);

		void setVisiableHeight(int height);

		int getVisiableHeight();
	}

	/**
	 * What the list drives of its footer row (XListViewFooter, YYListViewFooter).
	 */
	interface Footer {
		void setState(int state);

		void setBottomMargin(int height);

		int getBottomMargin();

		void hide();

		void show();

		void setOnClickListener(OnClickListener listener);
	}
}
