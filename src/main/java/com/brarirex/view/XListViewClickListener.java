/*
 * Click handler that calls startLoadMore on its XListView.
 */
package com.brarirex.view;

import android.view.View;

class XListViewClickListener implements View.OnClickListener {
	final XListView listView;

	public void onClick(View view) {
		this.listView.startLoadMore();
	}

	XListViewClickListener(XListView listView) {
		super();
		this.listView = listView;
	}

}
