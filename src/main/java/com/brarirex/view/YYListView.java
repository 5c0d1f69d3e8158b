package com.brarirex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * XListView with the YY header, which shows a time text, and the YY footer, whose arrow turns
 * when a release would load more. A layout holding it serves callers of either class.
 */
public class YYListView extends XListView {
	// Named by HeaderHeightListener; XListView measures the header itself.
	View headerContent;
	int headerHeight;

	public YYListView(Context context) {
		super(context);
	}

	public YYListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public YYListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	Header newHeader(Context context) {
		return new YYListViewHeader(context);
	}

	@Override
	Footer newFooter(Context context) {
		return new YYListViewFooter(context);
	}

	/**
	 * Expects epoch milliseconds and formats them in the default time zone without a year, e.g.
	 * 03-07 14:05.
	 */
	public void setRefreshTime(long time) {
		setRefreshTime(new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date(time)));
	}
}
