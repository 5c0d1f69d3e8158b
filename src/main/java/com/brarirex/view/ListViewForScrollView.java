package com.brarirex.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * Vertical LinearLayout that lays out one row per adapter item, so the whole list scrolls with an
 * enclosing ScrollView. Rows are rebuilt when the adapter's data changes.
 */
public class ListViewForScrollView extends LinearLayout {
	BaseAdapter adapter;
	OnItemClickListener onItemClickListener;
	private final DataSetObserver observer = new RowsObserver(this);

	public ListViewForScrollView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public ListViewForScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public BaseAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(BaseAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		bindRows();
	}

	void bindRows() {
		removeAllViews();
		if (adapter == null)
			return;
		for (int i = 0; i < adapter.getCount(); i++) {
			LinearLayout row = new LinearLayout(getContext());
			View view = adapter.getView(i, null, row);
			row.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			row.setOnClickListener(new ItemClickListener(this, row, i));
			addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	/**
	 * Receives a tap on one row with the row's layout, position and adapter item.
	 */
	public interface OnItemClickListener {
		void onItemClick(ListViewForScrollView listView, LinearLayout layout, int position, Object item);
	}
}
