/*
 * Shows up to two specification groups, each as a title plus a grid of option values backed by
 * SizeOptionAdapter. A group counts when its value list is non-empty and its first value is
 * non-null and non-empty. getCount and getView apply the same test, so when only the second group
 * counts it moves up to row 0. updateSpecValues swaps both lists and refreshes, and the row count
 * is recomputed from them.
 */
package com.brarirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.SkuBean;
import com.brarirex.goods.adapter.SizeOptionAdapter;

import java.util.ArrayList;
import java.util.List;

public class SpecGroupAdapter extends BaseAdapter {

	private Context context;
	private List<SkuBean> skus = new ArrayList<SkuBean>();
	private List<String> firstSpecValues;
	private List<String> secondSpecValues;

	public SpecGroupAdapter(Context context, List<SkuBean> skus, List<String> firstSpecValues,
			List<String> secondSpecValues) {
		this.context = context;
		this.skus = skus;
		this.firstSpecValues = firstSpecValues;
		this.secondSpecValues = secondSpecValues;
	}

	@Override
	public int getCount() {
		int count = 0;
		// Both lists must be non-null. For example, first ["S","M"] with second [""] gives 1 row,
		// and both lists filled give 2 rows.
		if (firstSpecValues.size() != 0 && firstSpecValues.get(0) != null && firstSpecValues.get(0).length() != 0) {
			count++;
		}
		
		if (secondSpecValues.size() != 0 && secondSpecValues.get(0) != null && secondSpecValues.get(0).length() != 0) {
			count++;
		}
		
		return count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SpecGroupViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_goodsdetails_drawer, null);
			holder = new SpecGroupViewHolder();
			holder.titleView = (TextView)convertView.findViewById(R.id.title);
			holder.gridView = (GridView)convertView.findViewById(R.id.gv);
			convertView.setTag(holder);
		} else {
			holder = (SpecGroupViewHolder)convertView.getTag();
		}
		
		// Recomputed here with the same test as getCount, so row placement always agrees with the
		// row count.
		boolean firstCounts = firstSpecValues.size() != 0 && firstSpecValues.get(0) != null && firstSpecValues.get(0).length() != 0;
		// Row 0 uses the first spec title and values, tagged 0, when the first group counts. Titles
		// always come from the first SKU.
		if (position == 0 && firstCounts) {
			// Titles read skus.get(0), so the SKU list must hold at least one entry whenever a row
			// is shown.
			holder.titleView.setText(skus.get(0).getPk_sp_1());
			// A new grid adapter is set on each bind, so a recycled row never keeps another
			// group's values.
			holder.gridView.setAdapter(new SizeOptionAdapter(context, firstSpecValues, 0));
		}
		
		// The second spec, tagged 1, is on row 1 when both groups count, otherwise on row 0.
		if ((getCount() == 2 && position == 1) || (position == 0 && !firstCounts)) {
			holder.titleView.setText(skus.get(0).getPk_sp_2());
			holder.gridView.setAdapter(new SizeOptionAdapter(context, secondSpecValues, 1));
		}
		
		return convertView;
	}

	/**
	 * Only the value lists change. The SKU list, and with it the titles, stays as constructed.
	 */
	public void updateSpecValues(List<String> firstSpecValues, List<String> secondSpecValues) {
		this.firstSpecValues = firstSpecValues;
		this.secondSpecValues = secondSpecValues;
		notifyDataSetChanged();
	}
	
	class SpecGroupViewHolder{
		TextView titleView;
		GridView gridView;
	}
}
