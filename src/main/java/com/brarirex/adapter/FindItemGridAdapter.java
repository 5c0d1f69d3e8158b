/*
 * Grid adapter that shows each FindItem as an icon and label, and adds a count badge to two
 * specific labels. The sourcing and inquiry counts are set from outside, and each setter calls
 * notifyDataSetChanged, so getView runs again and the badges are re-evaluated with the new values.
 */
package com.brarirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.FindItem;

import java.util.List;

public class FindItemGridAdapter extends BaseAdapter {

	private Context context;
	private List<FindItem> items;
	/**
	 * Counts are kept as text and shown verbatim; both are null until set, and a null count keeps
	 * its badge hidden.
	 */
	private String sourcingCount;
	private String inquiryCount;

	public FindItemGridAdapter(Context context, List<FindItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FindItemGridViewHolder holder;
		if (convertView == null) {
			holder = new FindItemGridViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.grid_item,
					null);
			holder.icon = (ImageView) convertView.findViewById(R.id.item_image);
			holder.text = (TextView) convertView.findViewById(R.id.item_text);
			holder.countView = (TextView) convertView.findViewById(R.id.count);
			convertView.setTag(holder);
		} else {
			holder = (FindItemGridViewHolder) convertView.getTag();
		}
		FindItem findItem = items.get(position);
		holder.icon.setImageResource(findItem.getResId());
		holder.text.setText(findItem.getText());

		// A badge shows only when the label matches and its count is non-null, non-empty and not
		// "0"; for example, a sourcing count of "3" shows "3", while "0" or null falls through to
		// the hidden branch.
		if (findItem.getText().equals("寻源中") && sourcingCount != null && sourcingCount.length() > 0 && !sourcingCount.equals("0")) {
			holder.countView.setVisibility(View.VISIBLE);
			holder.countView.setText(sourcingCount);
		} else if (findItem.getText().equals("询价中") && inquiryCount != null && inquiryCount.length() > 0 && !inquiryCount.equals("0")) {
			holder.countView.setVisibility(View.VISIBLE);
			holder.countView.setText(inquiryCount);
		} else {
			// INVISIBLE keeps the badge's space in the layout, and resetting it here stops a
			// recycled cell from keeping a badge set for another cell.
			holder.countView.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	public String getSourcingCount() {
		return sourcingCount;
	}

	public void setSourcingCount(String sourcingCount) {
		this.sourcingCount = sourcingCount;
		notifyDataSetChanged();
	}

	public String getInquiryCount() {
		return inquiryCount;
	}

	public void setInquiryCount(String inquiryCount) {
		this.inquiryCount = inquiryCount;
		notifyDataSetChanged();
	}

	class FindItemGridViewHolder {
		ImageView icon;
		TextView text;
		TextView countView;
		boolean highlighted;
	}

}
