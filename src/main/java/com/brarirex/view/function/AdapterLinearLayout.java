/*
 * LinearLayout that fills itself from a SimpleMapAdapter without recycling views, wiring each
 * child to an ItemClickHandler that forwards taps to the registered listener.
 */
package com.brarirex.view.function;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.brarirex.adapter.SimpleMapAdapter;

public class AdapterLinearLayout extends LinearLayout {
	private SimpleMapAdapter adapter;
	 /**
	  * Package-private so ItemClickHandler reads it at click time; a listener set after populate
	  * still receives taps.
	  */
	 OnItemClickListener itemClickListener;

	public OnItemClickListener getOnItemClickListener() {
		return itemClickListener;
	}

	public void setOnItemClickListener(
			final OnItemClickListener onItemClickListener) {
		this.itemClickListener = onItemClickListener;
	}

	/**
	 * Rebuilds every child: each position gets a fresh view (no convertView, no parent) added at
	 * index i, so 3 items give children 0 to 2. The adapter must be non-null.
	 */
	public void populate() {
		removeAllViews();
		int size = adapter.getCount();
		for (int i = 0; i < size; i++) {
			final Object item = adapter.getItem(i);
			View view = adapter.getView(i, null, null);
			view.setOnClickListener(new ItemClickHandler(this, item, i));
			this.addView(view, i);
		}
		Log.v("countTAG",""+size);
	}

	public interface OnItemClickListener {
		public void onItemClick(View view, Object obj, int position);
	}

	public AdapterLinearLayout(Context context) {
		super(context);

	}

	public AdapterLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SimpleMapAdapter getAdpater() {
		return adapter;
	}

	public void setAdapter(SimpleMapAdapter adapter) {
		this.adapter = adapter;
		populate();
	}
}
