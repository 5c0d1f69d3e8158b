package com.brarirex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.yy.andui.pulltorefresh.PullToRefreshBase;

/**
 * Pull-to-refresh wrapper around a GridViewHeader.
 */
public class PullToRefreshGridViewHead extends PullToRefreshBase<GridViewHeader> {

	public PullToRefreshGridViewHead(Context context) {
		super(context);
	}

	public PullToRefreshGridViewHead(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected GridViewHeader createRefreshableView(Context context, AttributeSet attrs) {
		GridViewHeader gridView = new GridViewHeader(context, attrs);
		gridView.setId(android.R.id.list);
		return gridView;
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}
}
