package com.brarirex.shop.activity.fragment;

import com.yy.andui.pulltorefresh.PullToRefreshBase;

import android.widget.ListView;

/**
 * Pull down reloads the first page, pull up loads the next one.
 */
class EvaluateRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final EvaluateFragment fragment;

	EvaluateRefreshListener(EvaluateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.filterByCategory(fragment.classId, 1);
		fragment.new RefreshTask().execute();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadPage(fragment.pageIndex);
		fragment.new RefreshTask().execute();
	}
}
