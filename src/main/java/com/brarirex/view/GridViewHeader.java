package com.brarirex.view;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView that can show header views above its items. Each header takes a whole row: it fills
 * the first cell, drawn across the grid's full width, and the rest of the row is left empty.
 */
public class GridViewHeader extends GridView {
	private final List<View> headerViews = new ArrayList<View>();
	private HeaderAdapter headerAdapter;

	public GridViewHeader(Context context) {
		super(context);
	}

	public GridViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addHeaderView(View view) {
		FrameLayout row = new FullWidthLayout(getContext());
		row.addView(view);
		headerViews.add(row);
		if (headerAdapter != null) {
			headerAdapter.notifyChanged();
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		headerAdapter = new HeaderAdapter(adapter);
		super.setAdapter(headerAdapter);
	}

	private int columns() {
		return Math.max(getNumColumns(), 1);
	}

	/**
	 * Lays its child out across the whole grid width, not just its cell.
	 */
	private class FullWidthLayout extends FrameLayout {
		FullWidthLayout(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int width = GridViewHeader.this.getMeasuredWidth() - GridViewHeader.this.getPaddingLeft()
					- GridViewHeader.this.getPaddingRight();
			super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
		}
	}

	/**
	 * Puts one row per header before the wrapped adapter's items.
	 */
	private class HeaderAdapter implements ListAdapter {
		private final ListAdapter adapter;
		private final DataSetObservable observable = new DataSetObservable();

		HeaderAdapter(ListAdapter adapter) {
			this.adapter = adapter;
			if (adapter != null) {
				adapter.registerDataSetObserver(new ForwardingDataSetObserver(observable));
			}
		}

		void notifyChanged() {
			observable.notifyChanged();
		}

		private int headerCells() {
			return headerViews.size() * columns();
		}

		@Override
		public int getCount() {
			return headerCells() + (adapter == null ? 0 : adapter.getCount());
		}

		@Override
		public Object getItem(int position) {
			int cells = headerCells();
			return position < cells ? null : adapter.getItem(position - cells);
		}

		@Override
		public long getItemId(int position) {
			int cells = headerCells();
			return position < cells ? -1 : adapter.getItemId(position - cells);
		}

		@Override
		public boolean hasStableIds() {
			return adapter != null && adapter.hasStableIds();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int cells = headerCells();
			if (position < cells) {
				View header = headerViews.get(position / columns());
				if (position % columns() == 0) {
					return header;
				}
				// The other cells of a header row are blank and as tall as the header.
				View filler = convertView != null && !(convertView instanceof FullWidthLayout) ? convertView
						: new View(parent.getContext());
				filler.setMinimumHeight(header.getHeight());
				filler.setVisibility(View.INVISIBLE);
				return filler;
			}
			return adapter.getView(position - cells, convertView, parent);
		}

		@Override
		public int getItemViewType(int position) {
			int cells = headerCells();
			if (position < cells) {
				return TYPE_HEADER;
			}
			return adapter.getItemViewType(position - cells);
		}

		@Override
		public int getViewTypeCount() {
			return adapter == null ? 1 : adapter.getViewTypeCount();
		}

		@Override
		public boolean isEmpty() {
			return getCount() == 0;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			int cells = headerCells();
			return position >= cells && adapter.isEnabled(position - cells);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			observable.registerObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			observable.unregisterObserver(observer);
		}
	}

	/** Views of this type are never recycled by the grid. */
	private static final int TYPE_HEADER = android.widget.AdapterView.ITEM_VIEW_TYPE_IGNORE;
}
