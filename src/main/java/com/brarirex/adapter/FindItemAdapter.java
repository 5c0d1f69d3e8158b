/*
 * List adapter that renders each FindItem as an icon, a label and a toggle, and writes toggle
 * changes back into that same FindItem through FindItemCheckedListener. Rows are recycled through
 * a view holder stored as the view's tag, and ids are the positions. The caller's list is held by
 * reference, so the switch state read here and stored by the listener lives in the caller's items.
 */
package com.brarirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.brarirex.R;
import com.brarirex.bean.FindItem;

import java.util.List;

public class FindItemAdapter extends BaseAdapter {

	private Context context;
	private List<FindItem> items;

	public FindItemAdapter(Context context, List<FindItem> items) {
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
		FindItemViewHolder holder;
		// A new row inflates find_item and caches its three child views in the holder; a recycled
		// row reuses the holder from its tag instead of searching the views again.
		if (convertView == null) {
			holder = new FindItemViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.find_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_item);
			holder.text = (TextView) convertView.findViewById(R.id.tv_item);
			holder.switchButton = (ToggleButton) convertView.findViewById(R.id.tb_item);
			convertView.setTag(holder);
		}else {
			holder = (FindItemViewHolder) convertView.getTag();
		}
		FindItem findItem = items.get(position);
		holder.icon.setImageResource(findItem.getResId());
		holder.text.setText(findItem.getText());
		System.out.println("findItem.isSwitchState():"+findItem.isSwitchState());
		// The old listener is cleared before the checked state is set, so a recycled row does not
		// write this change into that row's previous item.
		holder.switchButton.setOnCheckedChangeListener(null);
		holder.switchButton.setChecked(findItem.isSwitchState());
		// The new listener is bound to this position's item, so taps on this row update that item
		// until the row is rebound for another position.
		holder.switchButton.setOnCheckedChangeListener(new FindItemCheckedListener(this, findItem));
		return convertView;
	}
	
	class FindItemViewHolder {
		ImageView icon;
		TextView text;
		ToggleButton switchButton;
	}

}
