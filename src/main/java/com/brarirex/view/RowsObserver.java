package com.brarirex.view;

import android.database.DataSetObserver;

/**
 * Rebuilds the rows of a ListViewForScrollView when its adapter's data changes.
 */
class RowsObserver extends DataSetObserver {
	final ListViewForScrollView listView;

	RowsObserver(ListViewForScrollView listView) {
		this.listView = listView;
	}

	@Override
	public void onChanged() {
		listView.bindRows();
	}

	@Override
	public void onInvalidated() {
		listView.bindRows();
	}
}
