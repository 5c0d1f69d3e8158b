/*
 * Adapter that fills each row from a map: for each index i, the view with id toIds[i] gets the
 * value stored under fromKeys[i]. Only TextViews are filled, and other view types are left as
 * inflated.
 */
package com.brarirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public class SimpleMapAdapter extends BaseAdapter {
	private List<? extends Map<String, ?>> data;

	private LayoutInflater inflater;

	private String[] fromKeys;

	private int[] toIds;

	private int layoutId;

	public SimpleMapAdapter(Context context, List<? extends Map<String, ?>> data,
			int layoutId, String[] fromKeys, int[] toIds) {
		this.data = data;
		this.layoutId = layoutId;
		this.data = data;
		this.fromKeys = fromKeys;
		this.toIds = toIds;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	/**
	 * Casts the row to a map and returns the string form of the value under tag; the key must be
	 * present, because toString is called on the value directly.
	 */
	public String getStringValue(int position, Object tag) {
		Map<String, ?> map = (Map<String, ?>) getItem(position);
		return map.get(tag).toString();
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every call inflates a fresh row and ignores convertView, so no state carries over from
		// one row to the next.
		convertView = inflater.inflate(layoutId, null);

		final Map<String, ?> rowData = data.get(position);
		// The loop follows toIds, so fromKeys must be at least as long; for example, two ids bind
		// only the first two keys.
		final int count = toIds.length;
		for (int i = 0; i < count; i++) {
			View boundView = convertView.findViewById(toIds[i]);
			bindView(boundView, rowData, fromKeys[i]);
		}

		// The row's tag holds its position as an Integer.
		convertView.setTag(position);
		
		return convertView;
	}

	private void bindView(View boundView, Map<String, ?> rowData, String key) {
		Object fieldValue = rowData.get(key);
		if (boundView instanceof TextView) {
			((TextView) boundView).setText(fieldValue == null ? "" : fieldValue.toString());
		}
	}
}
