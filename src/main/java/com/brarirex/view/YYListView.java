package com.brarirex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ListAdapter;
import android.widget.Scroller;
import android.widget.TextView;

import com.brarirex.R;

/**
 * ListView with a pull-down refresh header and a pull-up / tap load-more footer whose arrow turns
 * when a release would load more. It stands in for an XListView too, so a layout holding it serves
 * callers of either class.
 */
public class YYListView extends XListView {
	private final static int SCROLL_BACK_HEADER = 0;
	private final static int SCROLL_BACK_FOOTER = 1;
	private final static int SCROLL_DURATION = 400;
	private final static int PULL_LOAD_MORE_DELTA = 50;
	private final static float OFFSET_RADIO = 1.8f;

	private float lastY = -1;
	private Scroller scroller;
	private int scrollBack;
	private IXListViewListener listViewListener;

	private YYListViewHeader headerView;
	View headerContent;
	private TextView headerTimeView;
	int headerHeight;
	private boolean enablePullRefresh = true;
	private boolean pullRefreshing = false;

	private YYListViewFooter footerView;
	private boolean enablePullLoad;
	private boolean pullLoading;
	private boolean footerAdded = false;

	public YYListView(Context context) {
		this(context, null);
	}

	public YYListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public YYListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle, true);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		headerView = new YYListViewHeader(context);
		headerContent = headerView.findViewById(R.id.xlistview_header_content);
		headerTimeView = (TextView) headerView.findViewById(R.id.xlistview_header_time);
		addHeaderView(headerView);
		footerView = new YYListViewFooter(context);
		getViewTreeObserver().addOnGlobalLayoutListener(new HeaderHeightListener(this));
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer is added once, before the adapter, so it is always the last row.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
		headerContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		if (!enablePullLoad) {
			footerView.hide();
			footerView.setOnClickListener(null);
		} else {
			pullLoading = false;
			footerView.show();
			footerView.setState(YYListViewFooter.STATE_NORMAL);
			footerView.setOnClickListener(new FooterClickListener(this));
		}
	}

	public void stopRefresh() {
		if (pullRefreshing) {
			pullRefreshing = false;
			resetHeaderHeight();
		}
	}

	public void stopLoadMore() {
		if (pullLoading) {
			pullLoading = false;
			footerView.setState(YYListViewFooter.STATE_NORMAL);
		}
	}

	/**
	 * Marks the list as having no further pages.
	 */
	public void showNoMoreData() {
		pullLoading = false;
		footerView.setState(YYListViewFooter.STATE_NODATA);
	}

	public void setRefreshTime(String time) {
		headerTimeView.setText(time);
	}

	public void setRefreshTime(long time) {
		setRefreshTime(new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date(time)));
	}

	public void setXListViewListener(IXListViewListener listener) {
		listViewListener = listener;
	}

	private void updateHeaderHeight(float delta) {
		headerView.setVisiableHeight((int) delta + headerView.getVisiableHeight());
		if (enablePullRefresh && !pullRefreshing) {
			if (headerView.getVisiableHeight() > headerHeight) {
				headerView.setState(YYListViewHeader.STATE_READY);
			} else {
				headerView.setState(YYListViewHeader.STATE_NORMAL);
			}
		}
		setSelection(0);
	}

	private void resetHeaderHeight() {
		int height = headerView.getVisiableHeight();
		if (height == 0)
			return;
		// While refreshing and pulled no further than the full header, it stays where it is.
		if (pullRefreshing && height <= headerHeight)
			return;
		int finalHeight = 0;
		if (pullRefreshing && height > headerHeight) {
			finalHeight = headerHeight;
		}
		scrollBack = SCROLL_BACK_HEADER;
		scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
	}

	private void updateFooterHeight(float delta) {
		int height = footerView.getBottomMargin() + (int) delta;
		if (enablePullLoad && !pullLoading) {
			if (height > PULL_LOAD_MORE_DELTA) {
				footerView.setState(YYListViewFooter.STATE_READY);
			} else {
				footerView.setState(YYListViewFooter.STATE_NORMAL);
			}
		}
		footerView.setBottomMargin(height);
	}

	private void resetFooterHeight() {
		int bottomMargin = footerView.getBottomMargin();
		if (bottomMargin > 0) {
			scrollBack = SCROLL_BACK_FOOTER;
			scroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
			invalidate();
		}
	}

	void startLoadMore() {
		pullLoading = true;
		footerView.setState(YYListViewFooter.STATE_LOADING);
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
			final float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (getFirstVisiblePosition() == 0
					&& (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
				updateHeaderHeight(deltaY / OFFSET_RADIO);
			} else if (getLastVisiblePosition() == getCount() - 1
					&& (footerView.getBottomMargin() > 0 || deltaY < 0)) {
				updateFooterHeight(-deltaY / OFFSET_RADIO);
			}
			break;
		default:
			lastY = -1;
			if (getFirstVisiblePosition() == 0) {
				if (enablePullRefresh && !pullRefreshing
						&& headerView.getVisiableHeight() > headerHeight) {
					pullRefreshing = true;
					headerView.setState(YYListViewHeader.STATE_LOADING);
					if (listViewListener != null) {
						listViewListener.onRefresh();
					}
				}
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
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			if (scrollBack == SCROLL_BACK_HEADER) {
				headerView.setVisiableHeight(scroller.getCurrY());
				if (!pullRefreshing && scroller.isFinished()) {
					headerView.setState(YYListViewHeader.STATE_NORMAL);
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
	public interface XListViewListener extends IXListViewListener {
	}
}
