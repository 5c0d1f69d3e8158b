/*
 * Click handler bound to one row layout. If the list has an item click listener, it receives the
 * list, the row, the row's position and the adapter's item at that position.
 */
package com.brarirex.view;

import android.view.View;
import android.widget.LinearLayout;

class ItemClickListener implements View.OnClickListener {
	final ListViewForScrollView listView;
	final LinearLayout layout;
	final int position;

	ItemClickListener(ListViewForScrollView listView, LinearLayout layout,
			int position) {
		super();
		this.listView = listView;
		this.layout = layout;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (listView.onItemClickListener != null) {
			listView.onItemClickListener.onItemClick(listView, layout,
					position, listView.adapter.getItem(position));
		}
	}
}
