/*
 * One-shot layout listener. After the first layout it copies the header content's height into
 * headerViewHeight, then unregisters itself so later layouts leave the value unchanged.
 */
package com.brarirex.view;

import android.view.ViewTreeObserver;

class XListViewLayoutListener implements
		ViewTreeObserver.OnGlobalLayoutListener {
	final XListView listView;

	@Override
	public void onGlobalLayout() {
		listView.headerViewHeight = listView.headerViewContent.getHeight();
		// 移除监听
		this.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

	XListViewLayoutListener(XListView listView) {
		super();
		this.listView = listView;
	}

}
