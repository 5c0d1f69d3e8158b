/*
 * Shows Baidu map points of interest in a list, each row giving a place's name and address.
 * Callers hand in a new list through updateItems, which refills the base adapter's own list and
 * refreshes the view. getView then reads rows from that base list, reusing recycled row views.
 */
package com.brarirex.member.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brarirex.R;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchAdapter extends ArrayAdapter<PoiInfo> {

	private Context context;
	private List<PoiInfo> items;

	public PoiSearchAdapter(Context context, int resource,
			int textViewResourceId, List<PoiInfo> items) {
		super(context, resource, textViewResourceId, items);

		this.context = context;
		this.items = items;
	}

	public void updateItems(List<PoiInfo> items) {
		this.items = items;
		// the base adapter's list is what getItem and getCount read; copied first, as the
		// caller may hand in that same list
		List<PoiInfo> shown = new ArrayList<PoiInfo>(items);
		clear();
		addAll(shown);
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// With no recycled row, one is inflated and its two text views are looked up once and
		// cached in the tag; recycled rows take the cached holder instead.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.poi_search_list_item, null);
			holder = new ViewHolder();

			holder.nameText = (TextView) convertView
					.findViewById(R.id.address_name);
			holder.addressText = (TextView) convertView
					.findViewById(R.id.address_detail);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Reads the base adapter's list, so the row shows what updateItems last filled in.
		PoiInfo data = getItem(position);
		holder.nameText.setText(data.name);
		holder.addressText.setText(data.address);

		return convertView;
	}

	/**
	 * Caches one row's text views so findViewById runs only when that row is first inflated.
	 */
	class ViewHolder {
		TextView nameText;
		TextView addressText;
	}

}
